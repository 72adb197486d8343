/*
 * Shows a list of artist names and turns a pick into a music search. The constructor fills an
 * implicit List, adds Cancel, Help and Exit, and registers itself as listener. commandAction sends
 * Cancel, Help and Exit to shift.history. On selection it starts a SearchMusic worker for the
 * chosen name, then adds a splash screen to the history.
 */
package com.elrivel.shift.display.list;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.search.SearchMusic;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ArtistList extends List implements CommandListener {

    private Shift shift;
    private Command commandBack;
    private Command commandHelp;
    private Command commandExit;

    public ArtistList(Shift shift, String title, String[] artists) {
        super(title, List.IMPLICIT, artists, null);
        this.shift = shift;

        this.addCommand(setCommandBack("Cancel"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        // The list is its own listener; without this, neither the added commands nor row selection
        // reach commandAction.
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Matching is by identity against the instances stored by the setters, so each command
        // must be created once and kept in its field.
        if (command == this.commandBack) {
            this.shift.history.back();
        } else if (command == this.commandHelp) {
            this.shift.history.add(
                    new HelpScreen(
                    this.shift,
                    Constants.HELP_ARTIST_LIST_TITLE,
                    Constants.HELP_ARTIST_LIST_HEADINGS,
                    Constants.HELP_ARTIST_LIST_CONTENT));
        } else if (command == this.commandExit) {
            this.shift.history.exit();
        } else if (command == List.SELECT_COMMAND) {
            // Kept off the UI event thread, which must not block. The artist search starts at
            // page 1.
            Thread t = new Thread(
                    new SearchMusic(
                    this.shift,
                    this.getString(this.getSelectedIndex()),
                    1));
            t.start();
            this.shift.history.add(
                    new SplashScreen(
                    "/shift.gif",
                    "searching"));
        }
    }

    private Command setCommandBack(String value) {
        // BACK with priority 1 hints the device to put Cancel on its back key. Help and Exit are
        // SCREEN commands with priority 2, so they rank below it.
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
