/*
 * Builds a search input form whose text fields and commands depend on a choice index, then turns
 * the user's commands into navigation, help screens or background searches. The constructor
 * appends text fields in a fixed order, adds one search and one help command for the chosen kind,
 * and adds Cancel and Exit for every choice. Each setter stores its Command in a field, and
 * commandAction matches the incoming command against those fields by identity. A search reads the
 * field strings by position, runs a search object on a new Thread and pushes a SplashScreen onto
 * shift.history.
 */
package com.elrivel.shift.display;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.search.SearchBook;
import com.elrivel.shift.display.search.SearchGame;
import com.elrivel.shift.display.search.SearchIsbn;
import com.elrivel.shift.display.search.SearchMovie;
import com.elrivel.shift.display.search.SearchMusic;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class SearchForms extends Form implements CommandListener {
	/**
	 * Shared application object: its history handles back, exit and new screens, and it is handed
	 * to every search runnable and HelpScreen.
	 */
	private Shift shift;
	private int choice;
	/**
	 * Each Command field is assigned only by its set method; fields for search kinds not chosen
	 * stay null, so they can never equal an incoming command in commandAction.
	 */
	private Command commandBack;
	private Command searchActor;
	private Command searchArtist;
	private Command searchAuthor;
	private Command searchBook;
	private Command searchDirector;
	private Command searchGame;
	private Command searchIsbn;
	private Command searchMovie;
	private Command searchMusic;
	SearchFunctions sf = new SearchFunctions();
	/**
	 * Help commands follow the same pattern, each mapping to its own title, headings and content
	 * constants for a HelpScreen.
	 */
	private Command helpActorCommand;
	private Command helpArtistCommand;
	private Command helpAuthorCommand;
	private Command helpBookCommand;
	private Command helpDirectorCommand;
	private Command helpGamesCommand;
	private Command helpIsbnCommand;
	private Command helpMoviesCommand;
	private Command helpMusicCommand;
	private Command exitCommand;
	
	/**
	 * The title goes to the Form; every path through the switch ends with Cancel and Exit added
	 * and this form registered as its own listener.
	 */
	public SearchForms (Shift shift, String title, int choice) {
		super(title);
		this.shift = shift;
		this.choice = choice;
		
		// A choice outside SEARCH_ACTOR to SEARCH_MUSIC builds a form with no text fields and only
		// the Cancel and Exit commands.
		switch (choice) {
			// Each case appends its fields before adding commands; the append order fixes the
			// get() indices that commandAction reads.
			case Index.SEARCH_ACTOR:
				// Every field allows up to 50 characters of any input.
				append(new TextField("Actor:", "", 50, TextField.ANY));
				addCommand(setSearchActor("Search Actor"));
				addCommand(setHelpActor("Help"));
				break;
			
			case Index.SEARCH_ARTIST:
				append(new TextField("Artist:", "", 50, TextField.ANY));
				addCommand(setSearchArtist("Search Artist"));
				addCommand(setHelpArtist("Help"));
				break;
			
			case Index.SEARCH_AUTHOR:
				append(new TextField("Author:", "", 50, TextField.ANY));
				addCommand(setSearchAuthor("Search Author"));
				addCommand(setHelpAuthor("Help"));
				break;
				
			case Index.SEARCH_BOOK:
				append(new TextField("Title:", "", 50, TextField.ANY));
				append(new TextField("Author:", "", 50, TextField.ANY));
				addCommand(setSearchBook("Search Books"));
				addCommand(setHelpBook("Help"));
				break;
				
			case Index.SEARCH_DIRECTOR:
				append(new TextField("Director:", "", 50, TextField.ANY));
				addCommand(setSearchDirector("Search Director"));
				addCommand(setHelpDirector("Help"));
				break;
				
			case Index.SEARCH_GAMES:
				append(new TextField("Game:", "", 50, TextField.ANY));
				addCommand(setSearchGame("Search Games"));
				addCommand(setHelpGames("Help"));
				break;
				
			case Index.SEARCH_ISBN:
				append(new TextField("Isbn:", "", 50, TextField.ANY));
				addCommand(setSearchIsbn("Search Isbn"));
				addCommand(setHelpIsbn("Help"));
				break;
							
			// Movies is the widest form, with three fields at indices 0, 1 and 2.
			case Index.SEARCH_MOVIES:
				append(new TextField("Title:", "", 50, TextField.ANY));
				append(new TextField("Actor:", "", 50, TextField.ANY));
				append(new TextField("Director:", "", 50, TextField.ANY));
				addCommand(setSearchMovie("Search Movies"));
				addCommand(setHelpMovies("Help"));
				break;
			
			case Index.SEARCH_MUSIC:
				append(new TextField("Title:", "", 50, TextField.ANY));
				append(new TextField("Artist:", "", 50, TextField.ANY));
				addCommand(setSearchMusic("Search Music"));
				addCommand(setHelpMusic("Help"));
				break;
		}

		// Cancel and Exit come after the case-specific commands, so they exist for every choice,
		// including an unknown one.
		addCommand(setBackCommand(Constants.COMMAND_CANCEL));
		addCommand(setExitCommand("Exit"));
		
		// Registering this form routes all of its commands to commandAction below.
		setCommandListener(this);
	}

	/**
	 * Compares by reference in a fixed order, so at most one branch runs; a command matching no
	 * field is ignored.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == commandBack) {
			// Cancel and Exit both go through shift.history rather than changing the display
			// directly.
			shift.history.back();
		} else if (command == exitCommand) {
			shift.history.exit();
		} else if (command == helpActorCommand) {
			// Each Help press builds a fresh HelpScreen and pushes it onto the history.
			shift.history.add(new HelpScreen(shift, Constants.HELP_ACTOR_SEARCH_TITLE, Constants.HELP_ACTOR_SEARCH_HEADINGS,	Constants.HELP_ACTOR_SEARCH_CONTENT));
		} else if (command == helpArtistCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_ARTIST_SEARCH_TITLE, Constants.HELP_ARTIST_SEARCH_HEADINGS,	Constants.HELP_ARTIST_SEARCH_CONTENT));
		} else if (command == helpAuthorCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_AUTHOR_SEARCH_TITLE, Constants.HELP_AUTHOR_SEARCH_HEADINGS,	Constants.HELP_AUTHOR_SEARCH_CONTENT));
		} else if (command == helpBookCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_BOOK_SEARCH_TITLE, Constants.HELP_BOOK_SEARCH_HEADINGS,	Constants.HELP_BOOK_SEARCH_CONTENT));
		} else if (command == helpDirectorCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_DIRECTOR_SEARCH_TITLE, Constants.HELP_DIRECTOR_SEARCH_HEADINGS,	Constants.HELP_DIRECTOR_SEARCH_CONTENT));
		} else if (command == helpGamesCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_GAMES_SEARCH_TITLE, Constants.HELP_GAMES_SEARCH_HEADINGS,	Constants.HELP_GAMES_SEARCH_CONTENT));
		} else if (command == helpIsbnCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_ISBN_SEARCH_TITLE, Constants.HELP_ISBN_SEARCH_HEADINGS,	Constants.HELP_ISBN_SEARCH_CONTENT));
		} else if (command == helpMoviesCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_MOVIES_SEARCH_TITLE, Constants.HELP_MOVIES_SEARCH_HEADINGS,	Constants.HELP_MOVIES_SEARCH_CONTENT));
		} else if (command == helpMusicCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_MUSIC_SEARCH_TITLE, Constants.HELP_MUSIC_SEARCH_HEADINGS,	Constants.HELP_MUSIC_SEARCH_CONTENT));
		} else if (command == searchActor) {
			// Only reached when choice was SEARCH_ACTOR, where item 0 is the Actor field.
			String actor = ((TextField) get(0)).getString();
			// The actor fills the first string slot of SearchMovie and the second is empty; the
			// director search below uses the same constructor with the slots swapped.
			Thread t = new Thread(new SearchMovie(shift, actor, "", 1));
			// Starting a thread keeps the search off the command callback, so commandAction
			// returns at once.
			t.start();
			// The splash screen is pushed right after the thread starts, so it shows while the
			// search runs.
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchArtist) {
			String artist = ((TextField) get(0)).getString();
			Thread t = new Thread(new SearchMusic(shift, artist, 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchAuthor) {
			String author = ((TextField) get(0)).getString();
			// An author-only search uses the single-string SearchBook constructor; the two-string
			// form below takes title then author.
			Thread t = new Thread(new SearchBook(shift, author, 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchBook) {
			// For SEARCH_BOOK, item 0 is Title and item 1 is Author, matching the append order.
			String title = ((TextField) get(0)).getString();
			String author = ((TextField) get(1)).getString();
			Thread t = new Thread(new SearchBook(shift, title, author, 1));
			t.start();
			// This is the only splash text with a trailing ellipsis.
			shift.history.add(new SplashScreen("/shift.gif", "searching ..."));
		} else if (command == searchDirector) {
			String director = ((TextField) get(0)).getString();
			Thread t = new Thread(new SearchMovie(shift, "", director, 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchGame) {
			String title = ((TextField) get(0)).getString();
			Thread t = new Thread(new SearchGame(shift, title, 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchIsbn) {
			String isbn = ((TextField) get(0)).getString();
			// Unlike the other searches, SearchIsbn is built without a trailing int argument.
			Thread t = new Thread(new SearchIsbn(shift, isbn));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchMovie) {
			// For SEARCH_MOVIES the order is Title, Actor, Director; a fourth field would need to be
			// appended after these to keep the indices valid.
			String title = ((TextField) get(0)).getString();
			String actor = ((TextField) get(1)).getString();
			String director = ((TextField) get(2)).getString();
			// All three strings are passed as typed, including empty ones.
			Thread t = new Thread(new SearchMovie(shift, title, actor, director, 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		} else if (command == searchMusic) {
			String title = ((TextField) get(0)).getString();
			String artist = ((TextField) get(1)).getString();
			// Title and artist go in the same order as their fields.
			Thread t = new Thread(new SearchMusic(shift, title, artist, 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif", "searching"));
		}
	}

	/**
	 * Search commands are BACK type with priority 1; in MIDP a lower number means higher priority,
	 * so they rank ahead of the priority-2 commands.
	 */
	private Command setSearchActor(String label) {
		// The field keeps the exact instance returned here so the identity test in commandAction
		// matches it.
		searchActor = new Command(label, Command.BACK, 1);
		return searchActor;
	}
	
	private Command setSearchArtist(String label) {
		searchArtist = new Command(label, Command.BACK, 1);
		return searchArtist;
	}
	
	private Command setSearchAuthor(String label) {
		searchAuthor = new Command(label, Command.BACK, 1);
		return searchAuthor;
	}
	
	private Command setSearchBook(String label) {
		searchBook = new Command(label, Command.BACK, 1);
		return searchBook;
	}

	private Command setSearchDirector(String label) {
		searchDirector = new Command(label, Command.BACK, 1);
		return searchDirector;
	}

	private Command setSearchGame(String label) {
		searchGame = new Command(label, Command.BACK, 1);
		return searchGame;
	}
	
	private Command setSearchIsbn(String label) {
		searchIsbn = new Command(label, Command.BACK, 1);
		return searchIsbn;
	}

	private Command setSearchMovie(String label) {
		searchMovie = new Command(label, Command.BACK, 1);
		return searchMovie;
	}

	private Command setSearchMusic(String label) {
		searchMusic = new Command(label, Command.BACK, 1);
		return searchMusic;
	}

	/**
	 * Cancel, Help and Exit are SCREEN type with priority 2, placing them after the search
	 * command.
	 */
	private Command setBackCommand(String label) {
		commandBack = new Command(label, Command.SCREEN ,2);
		return commandBack;
	}
	
	/**
	 * Every help setter replaces its field and returns the same instance for addCommand.
	 */
	private Command setHelpActor(String label) {
		helpActorCommand = new Command(label, Command.SCREEN ,2);
		return helpActorCommand;
	}
	
	private Command setHelpArtist(String label) {
		helpArtistCommand = new Command(label, Command.SCREEN ,2);
		return helpArtistCommand;
	}
	
	private Command setHelpAuthor(String label) {
		helpAuthorCommand = new Command(label, Command.SCREEN ,2);
		return helpAuthorCommand;
	}

	private Command setHelpBook(String label) {
		helpBookCommand = new Command(label, Command.SCREEN ,2);
		return helpBookCommand;
	}

	private Command setHelpDirector(String label) {
		helpDirectorCommand = new Command(label, Command.SCREEN ,2);
		return helpDirectorCommand;
	}

	private Command setHelpGames(String label) {
		helpGamesCommand = new Command(label, Command.SCREEN ,2);
		return helpGamesCommand;
	}
	
	private Command setHelpIsbn(String label) {
		helpIsbnCommand = new Command(label, Command.SCREEN ,2);
		return helpIsbnCommand;
	}

	private Command setHelpMovies(String label) {
		helpMoviesCommand = new Command(label, Command.SCREEN ,2);
		return helpMoviesCommand;
	}

	private Command setHelpMusic(String label) {
		helpMusicCommand = new Command(label, Command.SCREEN ,2);
		return helpMusicCommand;
	}

	/**
	 * Exit is built the same way as Cancel; commandAction tells them apart only by which field
	 * holds the instance.
	 */
	private Command setExitCommand(String label) {
		exitCommand = new Command(label, Command.SCREEN ,2);
		return exitCommand;
	}

}
