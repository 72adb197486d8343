/*
 * Shows a list of author names whose selected row drives an action chosen by the caller. The
 * constructor takes the List items and an int choice, adds Back, Help and Exit, and becomes its
 * own listener. In commandAction, Back, Help and Exit go to shift.history. A selection is
 * dispatched on choice; for Index.SEARCH_AUTHOR it starts a SearchBook thread for the chosen name
 * at page 1, then adds a splash screen to the history.
 */
package com.elrivel.shift.display.list;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.search.SearchBook;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class AuthorList extends List implements CommandListener {

    private Shift shift;
    private int choice;
    private Command commandBack;
    private Command commandHelp;
    private Command commandExit;

    public AuthorList(Shift shift, String title, String[] authors, int choice) {
        super(title, List.IMPLICIT, authors, null);
        this.shift = shift;
        // Only SEARCH_AUTHOR and SORT_AUTHOR act on a selection; any other choice leaves
        // SELECT_COMMAND without effect.
        this.choice = choice;
        this.addCommand(setCommandBack("Back"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        // Registering itself makes commandAction receive both the added commands and the implicit
        // SELECT_COMMAND.
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.commandBack) {
            this.shift.history.back();
        } else if (command == this.commandHelp) {
            this.shift.history.add(
                    new HelpScreen(
                    this.shift,
                    Constants.HELP_AUTHOR_LIST_TITLE,
                    Constants.HELP_AUTHOR_LIST_HEADINGS,
                    Constants.HELP_AUTHOR_LIST_CONTENT));
        } else if (command == this.commandExit) {
            this.shift.history.exit();
        } else if (command == List.SELECT_COMMAND) {
            // choice is fixed for the screen's whole life, so one AuthorList always reacts to a
            // selection in the same way. A different action needs a new list built with another
            // choice.
            switch (this.choice) {
                case Index.SEARCH_AUTHOR: {
                    // Row text, not an index, is passed on, so the name shown in the list is
                    // exactly the search term.
                    Thread t = new Thread(
                            new SearchBook(
                            this.shift,
                            this.getString(this.getSelectedIndex()),
                            1));
                    t.start();
                    this.shift.history.add(
                            new SplashScreen(
                            "/shift.gif",
                            "searching"));
                    break;
                }

                case Index.SORT_AUTHOR: {
                    break;
                }
            }
        }
    }

    private Command setCommandBack(String value) {
        // Back is typed BACK with priority 1, which hints the device to map it to its back key.
        // Help and Exit are SCREEN commands with priority 2.
        this.commandBack = new Command(value, Command.BACK, 1);
        return this.commandBack;
    }

    private Command setCommandHelp(String value) {
        this.commandHelp = new Command(value, Command.SCREEN, 2);
        return this.commandHelp;
    }

    private Command setCommandExit(String value) {
        this.commandExit = new Command(value, Command.SCREEN, 2);
        return this.commandExit;
    }
}
