/*
 * Shows one page of book results for an author search and lets the user page through them or open
 * one result. The constructor keeps the labels, parallel isbn keys and images for the page, along
 * with pageNum and the author term. Next is added only when a later page exists and Previous only
 * when an earlier one does. Paging starts a SearchBook thread for the stored author at the
 * neighbouring page, while a selection passes the row's key to the two-argument SearchBook
 * constructor. Each of these then adds a splash screen to the history.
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

public class SearchAuthorList extends List implements CommandListener {

    private Shift shift;
    /**
     * The 1-based page shown, kept only to compute the neighbouring page numbers for paging.
     */
    private int pageNum;
    private String searchAuthor;
    /**
     * Entry i is the key of row i; it must stay parallel to label because the selected index reads
     * it directly.
     */
    private String[] isbn;
    private String[] label;
    private Command commandBack;
    private Command commandPrevious;
    private Command commandNext;
    private Command helpCommand;
    private Command exitCommand;

    public SearchAuthorList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchAuthor) {
        super(title, List.IMPLICIT, label, image);
        this.shift = shift;
        this.pageNum = pageNum;
        this.searchAuthor = searchAuthor;
        this.isbn = isbn;
        this.label = label;
        
        // With pageTotal 2, page 1 shows Next and page 2 shows Previous. With pageTotal 5 and
        // pageNum 3 both are shown, and with a single page neither is.
        if(pageNum < pageTotal) {
            this.addCommand(setCommandNext("Next Page"));
        }
        if(pageNum > 1) {
            this.addCommand(setCommandPrevious ("Previous Page"));
        }
        
        // Back to Search, Help and Exit are present on every page, whatever the page count.
        this.addCommand(setCommandBack("Back to Search"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Commands are matched by identity. A paging command that was never added leaves its field
        // null and so never matches.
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
                    Constants.HELP_AUTHOR_SEARCH_LIST_TITLE, 
                    Constants.HELP_AUTHOR_SEARCH_LIST_HEADINGS, 
                    Constants.HELP_AUTHOR_SEARCH_LIST_CONTENT)
            );
        }
        else if (command == this.commandPrevious) {
            // This screen keeps its own page, so from page 3 this requests page 2.
            Thread t = new Thread(
                    new SearchBook(
                        this.shift,
                        this.searchAuthor,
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
            // The same way, page 3 requests page 4.
            Thread t = new Thread(
                    new SearchBook(
                        this.shift,
                        this.searchAuthor,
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

        // search book detail screen
        else if (command == List.SELECT_COMMAND) {
            // The key, not the label, identifies the book, so two rows with equal labels still
            // open different details.
            Thread t = new Thread(
                    new SearchBook(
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
        // A SCREEN command rather than BACK, ranked with priority 2 like Previous, Help and Exit.
        this.commandBack = new Command(value, Command.SCREEN, 2);
        return this.commandBack;
    }

    private Command setCommandPrevious(String value) {
        this.commandPrevious = new Command(value, Command.SCREEN, 2);
        return this.commandPrevious;
    }

    private Command setCommandNext(String value) {
        // Next alone has priority 1, so the device ranks it ahead of the other screen commands.
        this.commandNext = new Command(value, Command.SCREEN, 1);
        return this.commandNext;
    }
    
    private Command setCommandExit(String value) {
        this.exitCommand = new Command(value, Command.SCREEN, 2);
        return this.exitCommand;
    }

    private Command setCommandHelp(String value) {
        this.helpCommand = new Command(value, Command.SCREEN, 2);
        return this.helpCommand;
    }
    
    
}
