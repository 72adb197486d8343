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

/**
 * The SearchBookList class  inherits from List class. This form displays
 * book under search.
 * 
 * This class also reacts to commands in the menu.
 * 
 */
public class SearchBookList extends List implements CommandListener {
	
	private Shift shift;
	private int pageNum;
	
	private String[] isbn;
	private String[] label;
	private String searchTitle;
	private String searchAuthor;
	
	/** 
	 * This is an object to go back to the search.
	 */	
	private Command commandBack;
	
	/** 
	 * This is an object to call to do page previous results.
	 */	
	private Command commandPrevious;
	
	/** 
	 * This is an object to call to do page next results.
	 */	
	private Command commandNext;
	
	/**
	 * This is an object to initiate loading of help screen.
	 */ 
	private Command helpCommand;
	
	/**
	 * This is an object to initiate exit of the midlet.
	 */ 
	private Command exitCommand;	
	
	/**
	 * This is the constructor to set up book search list.
	 * 
	 * @param shift  		This is the MIDlet.
	 * @param title  		This is the title description.
	 * @param label	 		This is array of lists labels.
	 * @param isbn 			This is the isbn corresponding to lists labels.
	 * @param image 		This is the image corresponding to list labels.
	 * @param pageTotal 	This is total number of pages.
	 * @param pageNum 		This is current number of pages.
	 * @param searchTitle 	This is title searched.
	 * @param searchAuthor 	This is author searched.	 
	 */		
	public SearchBookList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchTitle, String searchAuthor) {
		// label and image must have the same length, or the List constructor throws
		// IllegalArgumentException. A null label entry throws NullPointerException.
		super(title,List.IMPLICIT,label,image);
		this.shift = shift;
		this.pageNum = pageNum;
		this.searchTitle = searchTitle;
		this.searchAuthor = searchAuthor;
		this.isbn = isbn;
		this.label = label;
		// Next is offered only before the last page and Previous only after page 1, so page 1 of 1
		// shows neither.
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
	
	/**
	 * This is the constructor to set up book list without paging.
	 * 
	 * @param shift  		This is the MIDlet.
	 * @param title  		This is the title description.
	 * @param label	 		This is array of lists labels.
	 * @param isbn 			This is the isbn corresponding to lists labels.
	 * @param image 		This is the image corresponding to list labels.	 
	 */	
	public SearchBookList(Shift shift, String title, String[] label, String[] isbn, Image[] image) {
		// This list has only Back; pageNum stays 0 and both search terms stay null.
		super(title,List.IMPLICIT,label,image);
		this.shift = shift;		
		this.isbn = isbn;
		this.label = label;	
		addCommand(setCommandBack("Back to Search"));
		setCommandListener(this);
	}
	
	/**
	 * This function takes care of button events in the menu and executes the desired actions
	 * 
	 * @param command: trapped event based on selected button
	 * @param displayable: type of form which was being displayed at moment of button
	 */
	public void commandAction(Command command, Displayable displayable){
		if(command == commandBack){
			shift.history.back();
		}else if( command == exitCommand ) {
			shift.history.exit();		
		}else if( command == helpCommand ) {
			shift.history.add(new HelpScreen(shift,Constants.HELP_BOOK_SEARCH_LIST_TITLE,Constants.HELP_BOOK_SEARCH_LIST_HEADINGS,Constants.HELP_BOOK_SEARCH_LIST_CONTENT));				
		}else if(command == commandPrevious){		
			// This list keeps its own page and sends the one before it. For example, page 3
			// requests page 2.
			Thread t = new Thread(new SearchBook(shift, searchTitle,searchAuthor,pageNum - 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}else if (command == commandNext){
			// The same way, page 3 requests page 4.
			Thread t = new Thread(new SearchBook(shift, searchTitle,searchAuthor,pageNum + 1));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}else if (command == SELECT_COMMAND ) {
			// The selected row's index picks the isbn at the same position, so the isbn and label
			// arrays must stay aligned.
			Thread t = new Thread(new SearchBook(shift, isbn[this.getSelectedIndex()]));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}		
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandBack(String label){
		// Back to Search is a SCREEN command, so it does not take the device's back key by type.
		commandBack = new Command(label, Command.SCREEN, 2);
		return commandBack;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandPrevious(String label){
		commandPrevious = new Command(label, Command.SCREEN, 2);
		return commandPrevious;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */	
	private Command setCommandNext(String label){
		// Next Page is a SCREEN command, so the device keeps it off its back key.
		commandNext = new Command(label, Command.SCREEN, 1);
		return commandNext;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandHelp(String label){
		helpCommand = new Command(label,  Command.SCREEN, 2);
		return helpCommand;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandExit(String label){
		exitCommand = new Command(label,  Command.SCREEN, 2);
		return exitCommand;
	}	
}
