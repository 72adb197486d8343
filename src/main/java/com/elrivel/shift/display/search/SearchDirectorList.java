/*
 * Shows one page of movie search results by director as an implicit list. Choosing a row starts
 * SearchMovie on a new thread with that row's id. Next and Previous start SearchMovie with the
 * stored director and an empty actor for the neighbouring page. Each action then adds a splash
 * screen to history while the thread runs.
 */
package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class SearchDirectorList extends List implements CommandListener {
	
	private Shift shift;
	private int pageNum;
	
	private String[] isbn;
	private String[] label;
	private String searchActor;
	private String searchDirector;
		
	private Command commandBack;
	private Command commandPrevious;
	private Command commandNext;
	private Command helpCommand;
	private Command exitCommand;
		
	public SearchDirectorList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchDirector) {
		super(title,List.IMPLICIT,label,image);
		this.shift = shift;
		this.pageNum = pageNum;
		// This constructor takes no actor, so the actor is set to empty and paging searches by
		// director alone.
		searchActor = "";
		this.searchDirector = searchDirector;
		this.isbn = isbn;
		this.label = label;
		// Page buttons depend on position: on page 1 of 3 only Next appears, on page 3 of 3 only
		// Previous, and on page 2 both; pageTotal is not kept after this.
		if(pageNum<(pageTotal)){
			addCommand(setCommandNext("Next Page"));
		}
		if(pageNum>1){
			addCommand(setCommandPrevious("Previous Page"));
		}
		addCommand(setCommandBack("Back to Search"));
		addCommand(setCommandHelp("Help"));	
		addCommand(setCommandExit("Exit"));		
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable){
		// Commands are matched by identity; commandNext or commandPrevious stays null when it was
		// not added, so its branch cannot match.
		if(command == commandBack){
			shift.history.back();
		}else if( command == exitCommand ) {
			shift.history.exit();		
		}else if( command == helpCommand ) {
			shift.history.add(new HelpScreen(shift,Constants.HELP_DIRECTOR_SEARCH_LIST_TITLE,Constants.HELP_DIRECTOR_SEARCH_LIST_HEADINGS,Constants.HELP_DIRECTOR_SEARCH_LIST_CONTENT));				
		}else if(command == commandPrevious){		
			// SearchMovie is started with the stored search terms and the page before this one.
			Thread t = new Thread(new SearchMovie(shift, searchActor,searchDirector,pageNum - 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}else if (command == commandNext){
			// Asks for the page after this one, e.g. page 2 requests page 3.
			Thread t = new Thread(new SearchMovie(shift, searchActor,searchDirector,pageNum + 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}else if (command == SELECT_COMMAND ) {
			// The isbn array is in the same order as the labels given to the list, so the selected
			// index picks that row's id.
			Thread t = new Thread(new SearchMovie(shift, isbn[this.getSelectedIndex()]));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}		
	}

	private Command setCommandBack(String label){
		commandBack = new Command(label, Command.SCREEN, 2);
		return commandBack;
	}
	
	private Command setCommandPrevious(String label){
		commandPrevious = new Command(label, Command.SCREEN, 2);
		return commandPrevious;
	}
	
	private Command setCommandNext(String label){
		// Next Page is a SCREEN command like Back to Search, so the device keeps it off its back
		// key.
		commandNext = new Command(label, Command.SCREEN, 1);
		return commandNext;
	}
	
	private Command setCommandHelp(String label){
		helpCommand = new Command(label,  Command.SCREEN, 2);
		return helpCommand;
	}	
	
	private Command setCommandExit(String label){
		exitCommand = new Command(label,  Command.SCREEN, 2);
		return exitCommand;
	}	

}
