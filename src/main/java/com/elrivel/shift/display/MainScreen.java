/*
 * Presents either the top-level menu or the preferences menu as a plain text list and sends
 * commands and row selections to other screens through shift.history. The constructor clears the
 * placeholder row, appends the rows for the choice code and adds its commands; some are built
 * through SetCommands and some through local setters. commandAction uses two matching styles: help
 * and the preferences exit are found by reference, while exit, back and the search commands are
 * found by comparing labels with constants. Row selection is matched by substring search on the
 * selected row's text.
 */
package com.elrivel.shift.display;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.ListCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.commands.SetCommands;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.UpdateAll;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A text-only menu list. LIST_MAIN builds the top-level menu with search commands; LIST_PREFERENCES
 * builds the preferences menu. Selecting a row pushes the screen that its label names.
 */
public class MainScreen extends List implements CommandListener
{
	private Shift shift;
	private int choice;
	private ListCollection listCollection[];
	private Command[] menuCommand;
	/**
	 * Helper that builds the back, exit and search commands added below.
	 */
	SetCommands sc = new SetCommands();
	/**
	 * Database access used by the update-all and delete-all rows.
	 */
	DatabaseFunctions db = new DatabaseFunctions();
	
	private Command commandBack;
	private Command commandExit;
	private Command commandSearchBooks;
	private Command commandSearchGames;
	private Command commandSearchIsbn;
	private Command commandSearchMovies;
	private Command commandSearchMusic;
	private Command helpMainCommand;
	private Command helpPreferencesCommand;
	private Command exitCommand;

	public MainScreen(Shift shift, String title, int choice)
	{
		super(title ,List.IMPLICIT, new String[]{"Collection Emtpy"}, null);
		this.shift = shift;
		this.choice = choice;
		// deleteAll() removes the placeholder row passed to super, so only the rows appended below
		// appear. A choice that matches no case leaves an empty list.
		deleteAll();
		switch(choice){
		case Index.LIST_MAIN:	append(Constants.LABEL_BOOKS, null);
				append(Constants.LABEL_GAMES, null);
				append(Constants.LABEL_MOVIES, null);
				append(Constants.LABEL_MUSIC, null);
				append(Constants.LABEL_WISHLIST, null);
				append(Constants.LABEL_BASKET, null);
				append(Constants.LABEL_PREFERENCES, null);
				// The command fields passed here are null, and Java passes references by value, so
				// these calls cannot set the fields. commandAction therefore recognises these
				// commands by their labels.
				addCommand(sc.setScreenCommand(commandSearchBooks, Constants.COMMAND_SEARCH_BOOKS));
				addCommand(sc.setScreenCommand(commandSearchGames, Constants.COMMAND_SEARCH_GAMES));
				addCommand(sc.setScreenCommand(commandSearchIsbn, Constants.COMMAND_SEARCH_ISBN));
				addCommand(sc.setScreenCommand(commandSearchMovies, Constants.COMMAND_SEARCH_MOVIES));
				addCommand(sc.setScreenCommand(commandSearchMusic, Constants.COMMAND_SEARCH_MUSIC));
				addCommand(setCommandHelpMain("Help"));
				addCommand(sc.setExitCommand(commandExit, Constants.COMMAND_EXIT));
				break;			
		case Index.LIST_PREFERENCES:	append(Constants.LABEL_PREFERENCES_IMAGE, null);
				append(Constants.LABEL_PREFERENCES_STORE, null);
				append(Constants.LABEL_PREFERENCES_UPDATE_ALL, null);
				addCommand(sc.setBackCommand(commandBack, Constants.COMMAND_BACK));
				addCommand(setCommandHelpPreferences("Help"));
				addCommand(setCommandExit("Exit"));
				break;
		}		
		this.setCommandListener(this);
	}

	/**
	 * the commandAction method responds to menu selections
	 */
	public void commandAction(Command command, Displayable displayable)
	{
		// Label tests run before the reference tests. Any command whose label equals COMMAND_EXIT
		// therefore takes the exitMidlet branch, even a locally created one.
		if(command.getLabel().equals(Constants.COMMAND_EXIT)){
			shift.exitMidlet();
		}else if(command == helpMainCommand){
			shift.history.add(new HelpScreen(shift, Constants.HELP_MAIN_TITLE, Constants.HELP_MAIN_HEADINGS, Constants.HELP_MAIN_CONTENT));
		}else if(command == helpPreferencesCommand){
			shift.history.add(new HelpScreen(shift, Constants.HELP_PREFERENCE_TITLE, Constants.HELP_PREFERENCE_HEADINGS, Constants.HELP_PREFERENCE_CONTENT));
		}else if(command == exitCommand){
			shift.history.exit();
		}else if(command.getLabel().equals(Constants.COMMAND_BACK)){
			shift.history.back();
		}else if(command.getLabel().equals(Constants.COMMAND_SEARCH_BOOKS)){
			shift.history.add(new SearchForms(shift, Constants.SEARCH_BOOKS, Index.SEARCH_BOOK));
		}else if(command.getLabel().equals(Constants.COMMAND_SEARCH_GAMES)){
			shift.history.add(new SearchForms(shift, Constants.SEARCH_GAMES, Index.SEARCH_GAMES));
		}else if(command.getLabel().equals(Constants.COMMAND_SEARCH_ISBN)){
			shift.history.add(new SearchForms(shift, Constants.SEARCH_ISBN, Index.SEARCH_ISBN));
		}else if(command.getLabel().equals(Constants.COMMAND_SEARCH_MOVIES)){
			shift.history.add(new SearchForms(shift, Constants.SEARCH_MOVIES, Index.SEARCH_MOVIES));
		}else if(command.getLabel().equals(Constants.COMMAND_SEARCH_MUSIC)){
			shift.history.add(new SearchForms(shift, Constants.SEARCH_MUSIC, Index.SEARCH_MUSIC));
		}else if(command == List.SELECT_COMMAND){
			// Each test is a separate if that uses indexOf. A row whose text contains several
			// labels pushes one screen per match, in the order written here.
			if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_ACTOR) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_ACTOR, Index.LIST_ACTOR));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_ARTIST) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_ARTIST, Index.LIST_ARTIST));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_AUTHOR) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_AUTHOR, Index.LIST_AUTHOR));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_BASKET) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_BASKET, Index.LIST_BASKET));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_BOOKS) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_BOOKS, Index.LIST_BOOK));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_DIRECTOR) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_DIRECTOR, Index.LIST_DIRECTOR));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_GAMES) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_GAMES, Index.LIST_GAMES));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_MOVIES) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_MOVIES, Index.LIST_MOVIES));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_MUSIC) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_MUSIC, Index.LIST_MUSIC));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_PREFERENCES) > -1){
				shift.history.add(new MainScreen(this.shift, Constants.LABEL_PREFERENCES, Index.LIST_PREFERENCES));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_PREFERENCES_IMAGE) > -1){
				shift.history.add(new FormScreen(shift, Constants.LABEL_PREFERENCES_IMAGE, Index.LIST_PREFERENCES_IMAGE));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_PREFERENCES_STORE) > -1){
				shift.history.add(new FormScreen(shift, Constants.LABEL_PREFERENCES_STORE, Index.LIST_PREFERENCES_STORE));
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_PREFERENCES_UPDATE_ALL) > -1){
				// Update-all parses db.getNow() as an int, which throws NumberFormatException if
				// the text is not a decimal number. It then starts UpdateAll on its own thread and
				// leaves the history without waiting for it.
				Thread t = new Thread(new UpdateAll(shift, Integer.parseInt(db.getNow())));
				t.start();
				shift.history.exit();
			}if(getString(this.getSelectedIndex()).indexOf(Constants.LABEL_WISHLIST) > -1){
				shift.history.add(new ListScreen(shift, Constants.LABEL_WISHLIST, Index.LIST_WISHLIST));
			}if(getString(this.getSelectedIndex()).indexOf("Delete All") > -1){
				db.deleteAll();
				shift.history.exit();
			}
		}
		
	}
	
	/**
	 * Stores the main help command so commandAction can match it by reference.
	 */
	private Command setCommandHelpMain(String string)
	{
		helpMainCommand = new Command(string, Command.SCREEN, 2);
		return helpMainCommand;
	}
	
	private Command setCommandHelpPreferences(String string)
	{
		helpPreferencesCommand = new Command(string, Command.SCREEN, 2);
		return helpPreferencesCommand;
	}
	
	/**
	 * Preferences exit command, matched by reference to call history.exit(). It reaches that
	 * branch only if its label does not already pass the earlier COMMAND_EXIT label test.
	 */
	private Command setCommandExit(String string)
	{
		exitCommand = new Command(string, Command.SCREEN, 2);
		return exitCommand;
	}
}
