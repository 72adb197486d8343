/*
 * Shows one page of movie results for an actor search and lets the user page through them or open
 * one result. The constructor takes the labels, parallel isbn keys and images for the current
 * page, together with pageNum, pageTotal and the search term. It adds Next and Previous only where
 * such a page exists. Each paging command and each selection starts a SearchMovie worker thread
 * and adds a splash screen to the history. Paging reruns the stored search with a new page number,
 * while a selection passes the row's key to the two-argument SearchMovie constructor.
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

public class SearchActorList extends List implements CommandListener {

    private Shift shift;
    /**
     * The 1-based page shown by this screen; both paging requests are computed from it.
     */
    private int pageNum;
    private String searchActor;
    /**
     * Always empty here, so paging repeats the actor search with no director term.
     */
    private String searchDirector;
    /**
     * Entry i is the key of row i; SELECT_COMMAND reads it at the selected index, so it must stay
     * in step with label.
     */
    private String[] isbn;
    private String[] label;
    private Command commandBack;
    private Command commandPrevious;
    private Command commandNext;
    private Command helpCommand;
    private Command exitCommand;
    
    public SearchActorList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchActor) {
        super(title, List.IMPLICIT, label, image);
        this.shift = shift;
        this.pageNum = pageNum;
        this.searchActor = searchActor;
        this.searchDirector = "";
        this.isbn = isbn;
        this.label = label;
        
        // Next appears only before the last page and Previous only after the first. With pageTotal
        // 3, page 1 gets Next, page 2 gets both and page 3 gets only Previous; a single page gets
        // neither.
        if(pageNum < pageTotal) {
            this.addCommand(setCommandNext("Next Page"));
        }
        if(pageNum > 1) {
            this.addCommand(setCommandPrevious ("Previous Page"));
        }
        
        // A paging command that was not added keeps a null field. Such a field never equals a
        // delivered command, so its branch in commandAction cannot run.
        this.addCommand(setCommandBack("Back to Search"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        this.setCommandListener(this);
    }
    
    public void commandAction(Command command, Displayable displayable) {
        // Commands are compared by identity with the instances stored by the setters below.
        if(command == commandBack) {
            this.shift.history.back();
        }
        else if(command == this.exitCommand) {
            this.shift.history.exit();
        }
        else if(command == this.helpCommand) {
            this.shift.history.add(
                new HelpScreen(
                    this.shift, 
                    Constants.HELP_ACTOR_SEARCH_LIST_TITLE, 
                    Constants.HELP_ACTOR_SEARCH_LIST_HEADINGS, 
                    Constants.HELP_ACTOR_SEARCH_LIST_CONTENT)
            );
        }
        else if (command == this.commandPrevious) {
            // This screen keeps its own page, so page 3 requests page 2 each time.
            Thread t = new Thread(
                    new SearchMovie(
                        this.shift,
                        this.searchActor,
                        this.searchDirector,
                        pageNum - 1
                    )
                );
            t.start();
            this.shift.history.add(
                    new SplashScreen(
                        "/shift.gif",
                        "searching"
                    )
            );
        }
        else if (command == this.commandNext) {
            // Page 2 requests page 3, however often the user comes back here.
            Thread t = new Thread(
                    new SearchMovie(
                        this.shift,
                        this.searchActor,
                        this.searchDirector,
                        pageNum + 1
                    )
                );
            t.start();
            this.shift.history.add(
                    new SplashScreen(
                        "/shift.gif", 
                        "searching"
                        )
            );
        }
        
        // search movie detail screen
        else if (command == List.SELECT_COMMAND) {
            Thread t = new Thread(
                    new SearchMovie(
                        this.shift,
                        this.isbn[this.getSelectedIndex()]
                    )
                );
            t.start();
            this.shift.history.add(
                    new SplashScreen(
                        "/shift.gif",
                        "searching"
                    )
            );
        }
    }
    
    private Command setCommandBack(String value) {
        // Back to Search is a SCREEN command with priority 2, not a BACK command, so it ranks
        // alongside Help, Exit and the paging commands.
        this.commandBack = new Command(value, Command.SCREEN, 2);
        return this.commandBack;
    }
    
    private Command setCommandPrevious(String value) {
        this.commandPrevious = new Command(value, Command.SCREEN, 2);
        return this.commandPrevious;
    }
    
    private Command setCommandNext(String value) {
        this.commandNext = new Command(value, Command.SCREEN, 2);
        return this.commandNext;
    }
    
    private Command setCommandHelp(String value) {
        this.helpCommand = new Command(value, Command.SCREEN, 2);
        return this.helpCommand;
    }

    private Command setCommandExit(String value) {
        this.exitCommand = new Command(value, Command.SCREEN, 2);
        return this.exitCommand;
    }
    
    
}
