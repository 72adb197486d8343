/*
 * Shows one category of the collection as a selectable list and sends menu commands to other
 * screens through shift.history. The constructor picks rows and commands by the choice code. The
 * loading codes fill the list from one DatabaseFunctions query and keep the returned
 * ListCollection array in lc, so list row i maps to lc[i]. Each setter creates a Command, stores
 * it in its field and returns it for addCommand, and commandAction tells commands apart by
 * comparing against those fields. Opening an entry pushes a detail screen with that entry's id,
 * except the basket, which starts a background search and pushes a splash screen.
 */
package com.elrivel.shift.display;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.ListCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.detail.displayBookDetail;
import com.elrivel.shift.display.detail.displayGameDetail;
import com.elrivel.shift.display.detail.displayMovieDetail;
import com.elrivel.shift.display.detail.displayMusicDetail;
import com.elrivel.shift.display.detail.displayWishlistDetail;
import com.elrivel.shift.display.search.SearchBasketList;
import com.elrivel.shift.functions.DatabaseFunctions;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * A full-screen list for one category, picked by the constructor's choice code. The basket, book,
 * game, movie, music and wishlist codes load rows from DatabaseFunctions and offer an open
 * command. The actor, artist, author and director codes only offer a search command and a back
 * command.
 */
public class ListScreen extends List implements CommandListener
{
	/**
	 * Application object whose history field is the screen stack that every command here pushes
	 * onto, pops or exits.
	 */
	private Shift shift;
	/**
	 * Category code from Index, kept so the select handler can branch the same way the constructor
	 * did.
	 */
	private int choice;
	/**
	 * Rows loaded for this screen, in display order. It stays null for the actor, artist, author
	 * and director codes, which load nothing.
	 */
	private ListCollection lc[];
	
	//commands
	private Command commandBack;
	/**
	 * Command fields start null and are set only by the setter calls the constructor makes for
	 * this choice. A null field never equals a delivered command, so its branch in commandAction
	 * never runs.
	 */
	private Command searchActor;
	private Command searchArtist;
	private Command searchAuthor;
	private Command searchBook;
	private Command searchDirector;
	private Command searchGame;
	private Command searchIsbn;
	private Command searchMovie;
	private Command searchMusic;
	/**
	 * Source of the category rows; each loading case makes one query through it.
	 */
	DatabaseFunctions db = new DatabaseFunctions();
	private Command commandOpenBook;
	private Command commandOpenBasket;
	private Command commandOpenGame;
	private Command commandOpenMovie;
	private Command commandOpenMusic;
	private Command commandOpenItem;
	private Command helpBookCommand;
	private Command helpBasketCommand;
	private Command helpGameCommand;
	private Command helpMovieCommand;
	private Command helpMusicCommand;
	private Command helpWishlistCommand;
	private Command exitCommand;

	/**
	 * Builds the list for one category code. A code that matches no case leaves only the
	 * placeholder row and no commands, but the listener is still set.
	 */
	public ListScreen(Shift shift, String title, int choice)
	{
		// The list starts with a single placeholder row. The loading cases call deleteAll() before
		// appending, so they replace it; the actor, artist, author and director codes keep it.
		super(title ,List.IMPLICIT, new String[]{"Collection Emtpy"}, null);
		this.shift = shift;
		this.choice = choice;
		switch(choice)
		{
		case Index.LIST_ACTOR:	addCommand(setSearchActor("Search Actor"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		case Index.LIST_ARTIST:	addCommand(setSearchArtist("Search Artist"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		case Index.LIST_AUTHOR:	addCommand(setSearchAuthor("Search Author"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		// Basket case: clear the placeholder, load the basket rows and append one list row per
		// entry in lc order, so that selection indices line up with lc.
		case Index.LIST_BASKET:	deleteAll();
				lc = db.getBasketList();
				for(int i=0; i<lc.length; i++){
					// A row with image bytes gets an icon decoded by Image.createImage, which
					// throws IllegalArgumentException if the bytes are not a decodable image. Null
					// or zero-length bytes give a text-only row.
					if(lc[i].getImage() != null && lc[i].getImage().length != 0)
						append(lc[i].getCaption(), Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length));
					else
						append(lc[i].getCaption(), null);
				}
				// Open is offered only when the first entry has a non-negative id, that is, when
				// real entries were loaded rather than the placeholder entry.
				if(lc[0].getId() > -1)
					addCommand(setOpenBasket("Open Basket"));
				addCommand(setHelpBasket("Help"));
				addCommand(setExitCommand("Exit"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		// Book case uses the same load-and-append pattern, then adds ISBN, title and author
		// searches alongside open, help, exit and back.
		case Index.LIST_BOOK:	deleteAll();
				lc = db.getBookList();
				for(int i=0; i<lc.length; i++){
					if(lc[i].getImage() != null && lc[i].getImage().length != 0)
						append(lc[i].getCaption(), Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length));
					else
						append(lc[i].getCaption(), null);
				}
				if(lc[0].getId() > -1)
					addCommand(setOpenBook("Open Book"));
				addCommand(setSearchIsbn("Search Isbn"));
				addCommand(setSearchBook("Search Book"));
				addCommand(setSearchAuthor("Search Author"));
				addCommand(setHelpBook("Help"));
				addCommand(setExitCommand("Exit"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		case Index.LIST_DIRECTOR:	addCommand(setSearchDirector("Search Director"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		// Games use the same pattern and add ISBN and game searches.
		case Index.LIST_GAMES:	deleteAll();
				lc = db.getGameList();
				for(int i=0; i<lc.length; i++){
					if(lc[i].getImage() != null && lc[i].getImage().length != 0)
						append(lc[i].getCaption(), Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length));
					else
						append(lc[i].getCaption(), null);
				}
				if(lc[0].getId() > -1)
					addCommand(setOpenGame("Open Game"));
				addCommand(setSearchIsbn("Search Isbn"));
				addCommand(setSearchGame("Search Games"));
				addCommand(setHelpGame("Help"));
				addCommand(setExitCommand("Exit"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		// Movies add actor and director searches besides the ISBN and title searches.
		case Index.LIST_MOVIES:	deleteAll();
				lc = db.getMovieList();
				for(int i=0; i<lc.length; i++){
					if(lc[i].getImage() != null && lc[i].getImage().length != 0)
						append(lc[i].getCaption(), Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length));
					else
						append(lc[i].getCaption(), null);
				}
				if(lc[0].getId() > -1)
					addCommand(setOpenMovies("Open Movie"));
				addCommand(setSearchIsbn("Search Isbn"));
				addCommand(setSearchMovie("Search Movies"));
				addCommand(setSearchActor("Search Actor"));
				addCommand(setSearchDirector("Search Director"));
				addCommand(setHelpMovie("Help"));
				addCommand(setExitCommand("Exit"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		// Music adds an artist search besides the ISBN and title searches.
		case Index.LIST_MUSIC:	deleteAll();
				lc = db.getMusicList();
				for(int i=0; i<lc.length; i++){
					if(lc[i].getImage() != null && lc[i].getImage().length != 0)
						append(lc[i].getCaption(), Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length));
					else
						append(lc[i].getCaption(), null);
				}
				if(lc[0].getId() > -1)
					addCommand(setOpenMusic("Open Music"));
				addCommand(setSearchIsbn("Search Isbn"));
				addCommand(setSearchMusic("Search Music"));
				addCommand(setSearchArtist("Search Artist"));
				addCommand(setHelpMusic("Help"));
				addCommand(setExitCommand("Exit"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		// Wishlist offers only open, help, exit and back, and its open command is the generic item
		// command.
		case Index.LIST_WISHLIST:	deleteAll();
				lc = db.getWishlist();
				for(int i=0; i<lc.length; i++){
					if(lc[i].getImage() != null && lc[i].getImage().length != 0)
						append(lc[i].getCaption(), Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length));
					else
						append(lc[i].getCaption(), null);
				}
				if(lc[0].getId() > -1)
					addCommand(setOpenItem("Open Item"));
				addCommand(setHelpWishlist("Help"));
				addCommand(setExitCommand("Exit"));
				addCommand(setBackCommand(Constants.COMMAND_BACK));
				break;
		}
		// The listener is registered after all commands exist. It then receives both the added
		// commands and the implicit List.SELECT_COMMAND.
		this.setCommandListener(this);
	}
	
	/**
	 * the commandAction method responds to menu selections
	 */
	public void commandAction(Command command, Displayable displayable)
	{
		// Commands are matched by reference against the fields filled by the setters, so a
		// different Command object with the same label does not match.
		if(command == commandBack)
			shift.history.back();						
		 else if(command == exitCommand)
			shift.history.exit();
		 else if(command == searchActor)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_ACTOR, Index.SEARCH_ACTOR));
		 else if(command == searchArtist)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_ARTIST, Index.SEARCH_ARTIST));
		 else if(command == searchAuthor)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_AUTHOR, Index.SEARCH_AUTHOR));
		 else if(command == searchBook)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_BOOKS, Index.SEARCH_BOOK));
		 else if(command == searchDirector)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_DIRECTOR, Index.SEARCH_DIRECTOR));
		 else if(command == searchGame)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_GAMES, Index.SEARCH_GAMES));
		 else if(command == searchIsbn)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_ISBN, Index.SEARCH_ISBN));
		 else if(command == searchMovie)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_MOVIES, Index.SEARCH_MOVIES));
		 else if(command == searchMusic)
			 shift.history.add(new SearchForms(shift, Constants.SEARCH_MUSIC, Index.SEARCH_MUSIC));
		 else if(command == commandOpenBasket){
			 // Opening a basket runs SearchBasketList on its own thread with the selected entry's
			 // id and, without waiting for it, pushes a splash screen. lc[getSelectedIndex()]
			 // depends on the list rows matching lc order.
			 Thread t = new Thread(new SearchBasketList(shift, lc[getSelectedIndex()].getId()));
			 t.start();
			 shift.history.add(new SplashScreen("/shift.gif", "searching"));
		 }else if(command == commandOpenBook){
			 // Detail screens receive only the id of the selected entry, found through the same
			 // index into lc.
			 shift.history.add(new displayBookDetail(shift, lc[getSelectedIndex()].getId()));
		 }else if(command == commandOpenGame){
			 shift.history.add(new displayGameDetail(shift, lc[getSelectedIndex()].getId()));
		 }else if(command == commandOpenMovie){
			 shift.history.add(new displayMovieDetail(shift, lc[getSelectedIndex()].getId()));
		 }else if(command == commandOpenMusic){
			 shift.history.add(new displayMusicDetail(shift, lc[getSelectedIndex()].getId()));
		 }else if(command == commandOpenItem){
			 shift.history.add(new displayWishlistDetail(shift, lc[getSelectedIndex()].getId()));
		 }else if(command == helpBasketCommand){
			 shift.history.add(new HelpScreen(shift, Constants.HELP_BASKET_LIST_TITLE, Constants.HELP_BASKET_LIST_HEADINGS, Constants.HELP_BASKET_LIST_CONTENT));
		 }else if(command == helpBookCommand){
			 shift.history.add(new HelpScreen(shift, Constants.HELP_BOOK_LIST_TITLE, Constants.HELP_BOOK_LIST_HEADINGS, Constants.HELP_BOOK_LIST_CONTENT));
		 }else if(command == helpGameCommand){
			 shift.history.add(new HelpScreen(shift, Constants.HELP_GAME_LIST_TITLE, Constants.HELP_GAME_LIST_HEADINGS, Constants.HELP_GAME_LIST_CONTENT));
		 }else if(command == helpMovieCommand){
			 shift.history.add(new HelpScreen(shift, Constants.HELP_MOVIE_LIST_TITLE, Constants.HELP_MOVIE_LIST_HEADINGS, Constants.HELP_MOVIE_LIST_CONTENT));
		 }else if(command == helpMusicCommand){
			 shift.history.add(new HelpScreen(shift, Constants.HELP_MUSIC_LIST_TITLE, Constants.HELP_MUSIC_LIST_HEADINGS, Constants.HELP_MUSIC_LIST_CONTENT));
		 }else if(command == helpWishlistCommand){
			 shift.history.add(new HelpScreen(shift, Constants.HELP_WISHLIST_LIST_TITLE, Constants.HELP_WISHLIST_LIST_HEADINGS, Constants.HELP_WISHLIST_LIST_CONTENT));
		 }else if(command == List.SELECT_COMMAND){
			 // When the collection holds real entries, selecting a row opens that entry's detail
			 // screen. When the first id is negative, the only row is a placeholder, so a search
			 // form opens instead. Choices not listed here, and the actor, artist, author and
			 // director codes, which load no rows, do nothing on select.
			 if(lc != null && lc[0].getId() > -1){
				 switch(choice){
				 // Same as the Open Basket command: a background search thread plus a splash
				 // screen.
				 case Index.LIST_BASKET:	Thread t = new Thread(new SearchBasketList(shift, lc[getSelectedIndex()].getId()));
					 		t.start();
					 		shift.history.add(new SplashScreen("/shift.gif", "searching"));
					 		break;
				 case Index.LIST_BOOK:	shift.history.add(new displayBookDetail(shift, lc[getSelectedIndex()].getId()));
				 			break;
				 case Index.LIST_GAMES:	shift.history.add(new displayGameDetail(shift, lc[getSelectedIndex()].getId()));
							break;
				 case Index.LIST_MOVIES:	shift.history.add(new displayMovieDetail(shift, lc[getSelectedIndex()].getId()));
							break;
				 case Index.LIST_MUSIC:	shift.history.add(new displayMusicDetail(shift, lc[getSelectedIndex()].getId()));
						    break;
				 case Index.LIST_WISHLIST:	shift.history.add(new displayWishlistDetail(shift, lc[getSelectedIndex()].getId()));
						    break;
				 }
			 }else{
				 switch(choice){
				 // With only the placeholder loaded, basket and wishlist fall back to the ISBN
				 // search form, while the other categories open their own title search.
				 case Index.LIST_BASKET:	shift.history.add(new SearchForms(shift, Constants.SEARCH_ISBN, Index.SEARCH_ISBN));
				 			break;
				 case Index.LIST_BOOK:	shift.history.add(new SearchForms(shift, Constants.SEARCH_BOOKS, Index.SEARCH_BOOK));
			 				break;
				 case Index.LIST_GAMES:	shift.history.add(new SearchForms(shift, Constants.SEARCH_GAMES, Index.SEARCH_GAMES));
       						break;
				 case Index.LIST_MOVIES:	shift.history.add(new SearchForms(shift, Constants.SEARCH_MOVIES, Index.SEARCH_MOVIES));
           					break;
				 case Index.LIST_MUSIC:	shift.history.add(new SearchForms(shift, Constants.SEARCH_MUSIC, Index.SEARCH_MUSIC));
         					break;
				 case Index.LIST_WISHLIST:	shift.history.add(new SearchForms(shift, Constants.SEARCH_ISBN, Index.SEARCH_ISBN));
				 			break;
				 }
			 }
		 }
	}

	/**
	 * Creates the actor search command, keeps it in searchActor for the reference test in
	 * commandAction and returns it for addCommand. Calling it again replaces the stored object.
	 */
	private Command setSearchActor(String string)
	{
		searchActor = new Command(string, Command.SCREEN, 2);
		return searchActor;
	}

	private Command setSearchArtist(String string)
	{
		searchArtist = new Command(string, Command.SCREEN, 2);
		return searchArtist;
	}

	private Command setSearchAuthor(String string)
	{
		searchAuthor = new Command(string, Command.SCREEN, 2);
		return searchAuthor;
	}

	private Command setSearchBook(String string)
	{
		searchBook = new Command(string, Command.SCREEN, 2);
		return searchBook;
	}

	private Command setSearchDirector(String string)
	{
		searchDirector = new Command(string, Command.SCREEN, 2);
		return searchDirector;
	}

	private Command setSearchGame(String string)
	{
		searchGame = new Command(string, Command.SCREEN, 2);
		return searchGame;
	}

	private Command setSearchIsbn(String string)
	{
		searchIsbn = new Command(string, Command.SCREEN, 2);
		return searchIsbn;
	}

	private Command setSearchMovie(String string)
	{
		searchMovie = new Command(string, Command.SCREEN, 2);
		return searchMovie;
	}

	private Command setSearchMusic(String string)
	{
		searchMusic = new Command(string, Command.SCREEN, 2);
		return searchMusic;
	}

	/**
	 * the setBackCommand method sets the 'back' menu item
	 * @param string the back command label
	 * @return returns the back menu item
	 */
	private Command setBackCommand(String string)
	{
		// Back uses Command.BACK with priority 1, so the platform can place it as the back action
		// and rank it ahead of the priority-2 screen commands.
		commandBack = new Command(string, Command.BACK, 1);
		return commandBack;
	}
	
	private Command setOpenBook(String string)
	{
		commandOpenBook = new Command(string, Command.SCREEN, 2);
		return commandOpenBook;
	}
	
	/**
	 * Each open setter follows the same store-and-return pattern; the stored field is what
	 * commandAction compares against.
	 */
	private Command setOpenBasket(String string)
	{
		commandOpenBasket = new Command(string, Command.SCREEN, 2);
		return commandOpenBasket;
	}
	
	private Command setOpenGame(String string)
	{
		commandOpenGame = new Command(string, Command.SCREEN, 2);
		return commandOpenGame;
	}
	
	private Command setOpenMovies(String string)
	{
		commandOpenMovie = new Command(string, Command.SCREEN, 2);
		return commandOpenMovie;
	}
	
	private Command setOpenMusic(String string)
	{
		commandOpenMusic = new Command(string, Command.SCREEN, 2);
		return commandOpenMusic;
	}
	
	private Command setOpenItem(String string)
	{
		commandOpenItem = new Command(string, Command.SCREEN, 2);
		return commandOpenItem;
	}
	
	/**
	 * Help setters store a separate command per category, so commandAction can pick the matching
	 * help content.
	 */
	private Command setHelpBook(String string){
		helpBookCommand = new Command(string, Command.SCREEN, 2);
		return helpBookCommand;		
	}
	
	private Command setHelpBasket(String string){
		helpBasketCommand = new Command(string, Command.SCREEN, 2);
		return helpBasketCommand;		
	}
	
	private Command setHelpGame(String string){
		helpGameCommand = new Command(string, Command.SCREEN, 2);
		return helpGameCommand;		
	}
	
	private Command setHelpMovie(String string){
		helpMovieCommand = new Command(string, Command.SCREEN, 2);
		return helpMovieCommand;		
	}
	
	private Command setHelpMusic(String string){
		helpMusicCommand = new Command(string, Command.SCREEN, 2);
		return helpMusicCommand;		
	}
	
	private Command setHelpWishlist(String string){
		helpWishlistCommand = new Command(string, Command.SCREEN, 2);
		return helpWishlistCommand;		
	}
	
	/**
	 * the setExitCommand method sets the 'exit' menu item
	 * @param string the exit command label
	 * @return returns the exit menu item
	 */
	private Command setExitCommand(String string)
	{
		// Exit is a plain SCREEN command with priority 2, not a Command.EXIT type, and
		// commandAction routes it to history.exit().
		exitCommand = new Command(string, Command.SCREEN, 2);
		return exitCommand;
	}
}
