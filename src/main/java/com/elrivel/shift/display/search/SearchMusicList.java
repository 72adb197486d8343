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
 * File: SearchMusicList.java 
 * Description: Creates an SearchMusicList object
 */
public class SearchMusicList extends List implements CommandListener {
    
    //Pointer to the midlet
    private Shift shift;
    
    //Variables
    private int pageNum;
    private String searchTitle;
    private String searchArtist;
    private String[] isbn;
    private String[] label;
    
    //Commands
    private Command commandBack;
    private Command commandPrevious;
    private Command commandNext;
    private Command helpCommand;
    private Command exitCommand;

    /**
     * The entry point to SearchMusicList
     * 
     * @param shift The MIDlet
     * @param title The selected List type
     * @param label The results fetched from the data
     * @param isbn The isbn numbers
     * @param image The image associated with the isbn number
     * @param pageTotal The total number of pages
     * @param pageNum The current page number
     * @param searchTitle The search terms
     * @param searchArtist The artist search terms
     */
    public SearchMusicList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchTitle, String searchArtist) {
        // The MIDP List constructor requires that the image array be null or the same length as
        // label, and that no label be null; each image is shown beside the label at the same
        // index.
        super(title, List.IMPLICIT, label, image);
        
        // isbn and label are kept in the same order as the list rows, so a selected row index also
        // indexes isbn.
        this.shift = shift;
        this.pageNum = pageNum;
        this.searchTitle = searchTitle;
        this.searchArtist = searchArtist;
        this.isbn = isbn;
        this.label = label;
        
        // Pages are numbered from 1. Next is offered only before the last page and Previous only
        // after the first. For example, page 1 of 3 shows only Next, and page 3 of 3 shows only
        // Previous.
        if (pageNum < pageTotal) {
	        addCommand(setCommandNext("Next Page"));
	    }
	    if (pageNum > 1) {
	        addCommand(setCommandPrevious("Previous Page"));
	    } 
	    addCommand(setCommandBack("Back to Search"));
	    addCommand(setCommandHelp("Help"));
	    addCommand(setCommandExit("Exit"));
        setCommandListener(this);   
    }
        
    /**
     * The entry point to SearchMusicList
     *
     * @param shift The Midlet
     * @param title The selected list item
     * @param label The results fetched from the data
     * @param isbn The isbn numbers
     * @param image The image associated with the isbn number
     */
    public SearchMusicList(Shift shift, String title, String[] label, String[] isbn, Image[] image) {
        // This list has no paging: pageNum stays 0, the search terms stay null, and only the Back
        // command is added.
        super(title, List.IMPLICIT, label, image);
        
        this.shift = shift;
        this.isbn = isbn;
        this.label = label;
        
        addCommand(setCommandBack("Back to Search"));
        setCommandListener(this); 
    }
    
    /**
     * The commandAction method defines events and actions if the 
     * user selects a command or item
     *
     * @param c the command
     * @param d the displayable
     */ 
    public void commandAction(Command c, Displayable d) {
        // Commands are matched by identity against the fields set by the helpers below. A command
        // that was never created leaves its field null and so never matches.
        if (c == commandBack) {
            shift.history.back();
            
        } else if (c == exitCommand) {
            shift.history.exit();
            
        } else if (c == helpCommand) {
            shift.history.add(new HelpScreen(shift, Constants.HELP_MUSIC_SEARCH_LIST_TITLE, Constants.HELP_MUSIC_SEARCH_LIST_HEADINGS, Constants.HELP_MUSIC_SEARCH_LIST_CONTENT));
            
        } else if (c == commandPrevious) {
            // The page before this list's own pageNum is searched, and pageNum stays. The search
            // runs on its own thread so this method returns while the splash screen is pushed.
            Thread t = new Thread(new SearchMusic(shift, searchTitle, searchArtist, pageNum - 1));
            t.start();
     	    shift.history.add(new SplashScreen("/shift.gif", "searching"));
           
        } else if (c == commandNext) {
            // Same as Previous, but it asks for the page after this one.
            Thread t = new Thread(new SearchMusic(shift, searchTitle, searchArtist, pageNum + 1));
            t.start();
     	    shift.history.add(new SplashScreen("/shift.gif", "searching"));
        
        } else if (c == SELECT_COMMAND) {
            // SELECT_COMMAND is sent when a row of this IMPLICIT list is chosen. The selected
            // index picks the matching isbn for a detail search.
            Thread t = new Thread(new SearchMusic(shift, isbn[this.getSelectedIndex()]));
            t.start();
     	    shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
    } 
    
    /**
     * Sets the BACK command
     */
     private Command setCommandBack(String labelm) {
        // The command is kept in a field so commandAction can compare against it.
        commandBack = new Command(labelm, Command.SCREEN, 2);
        return commandBack;
    }
    
    /**
     * Sets the PREVIOUS command
     */
     private Command setCommandPrevious(String labelm) {
        commandPrevious = new Command(labelm, Command.SCREEN, 2);
        return commandPrevious;
    }
    
    /**
     * Sets the NEXT command
     */
    private Command setCommandNext(String labelm) {
        commandNext = new Command(labelm, Command.SCREEN, 2);
        return commandNext;
    }
    
    /**
     * Sets the HELP command
     */
     private Command setCommandHelp(String labelm) {
        helpCommand = new Command(labelm, Command.SCREEN, 2);
        return helpCommand;
    }
    
    /**
     * Sets the EXIT command
     */
     private Command setCommandExit(String labelm) {
        exitCommand = new Command(labelm, Command.SCREEN, 2);
        return exitCommand;
    }
}
