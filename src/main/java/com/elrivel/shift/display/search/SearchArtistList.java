/*
 * Shows one page of music results for an artist search and lets the user page through them or open
 * one result. The constructor keeps the labels, parallel isbn keys and images for the page, along
 * with pageNum and the search term. It adds Next and Previous only where such a page exists.
 * Paging starts a SearchMusic thread for the stored artist at the neighbouring page, while a
 * selection passes the row's key to the two-argument SearchMusic constructor. Each of these then
 * adds a splash screen to the history.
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

public class SearchArtistList extends List implements CommandListener {

    private Shift shift;
    /**
     * The 1-based page shown; Previous and Next send pageNum minus one and plus one.
     */
    private int pageNum;
    private String searchArtist;
    /**
     * Entry i is the key of row i, read at the selected index when a row is chosen, so it must
     * stay parallel to label.
     */
    private String[] isbn;
    private String[] label;
    private Command commandBack;
    private Command commandPrevious;
    private Command commandNext;
    private Command helpCommand;
    private Command exitCommand;

    public SearchArtistList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchArtist) {
        super(title, List.IMPLICIT, label, image);
        this.shift = shift;
        this.pageNum = pageNum;
        this.searchArtist = searchArtist;
        this.isbn = isbn;
        this.label = label;
        
        // With pageTotal 4, page 1 shows only Next, pages 2 and 3 show both, and page 4 shows only
        // Previous. If pageTotal is 1 or less, page 1 shows neither.
        if(pageNum < pageTotal) {
            this.addCommand(setCommandNext("Next Page"));
        }
        if(pageNum > 1) {
            this.addCommand(setCommandPrevious ("Previous Page"));
        }
        
        this.addCommand(setCommandBack("Back to Search"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Matching is by identity. Next or Previous left unadded keep null fields and never match
        // a delivered command.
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
                    Constants.HELP_ARTIST_SEARCH_LIST_TITLE, 
                    Constants.HELP_ARTIST_SEARCH_LIST_HEADINGS, 
                    Constants.HELP_ARTIST_SEARCH_LIST_CONTENT)
            );
        }
        else if (command == this.commandPrevious) {
            // This screen keeps its own page: from page 2, the request is for page 1.
            Thread t = new Thread(
                    new SearchMusic(
                        this.shift,
                        this.searchArtist,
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
            // The same way, page 1 requests page 2.
            Thread t = new Thread(
                    new SearchMusic(
                        this.shift,
                        this.searchArtist,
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

        // search music detail screen
        else if (command == List.SELECT_COMMAND) {
            // Each selection builds a new worker, so choosing the same row twice sends two
            // separate requests.
            Thread t = new Thread(
                    new SearchMusic(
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
        // Typed SCREEN rather than BACK, like Previous, Help and Exit.
        this.commandBack = new Command(value, Command.SCREEN, 2);
        return this.commandBack;
    }

    private Command setCommandPrevious(String value) {
        this.commandPrevious = new Command(value, Command.SCREEN, 2);
        return this.commandPrevious;
    }

    private Command setCommandNext(String value) {
        // Next has priority 1 while every other command here has 2, so the device ranks Next first
        // among them.
        this.commandNext = new Command(value, Command.SCREEN, 1);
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
