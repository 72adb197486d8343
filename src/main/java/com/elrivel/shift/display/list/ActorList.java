/*
 * Shows a list of actor names and turns a pick into a movie search. The constructor fills an
 * implicit List, attaches Cancel, Help and Exit, and makes the list its own listener, so all input
 * arrives in commandAction. Cancel, Help and Exit go to shift.history. Choosing a row starts a
 * SearchMovie worker thread for the chosen name at page 1, then adds a splash screen to the
 * history.
 */
package com.elrivel.shift.display.list;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.search.SearchMovie;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class ActorList extends List implements CommandListener {

    private Shift shift;
    private Command commandBack;
    private Command commandHelp;
    private Command commandExit;

    public ActorList(Shift shift, String title, String[] actors) {
        super(title, List.IMPLICIT, actors, null);
        this.shift = shift;
        
        this.addCommand(setCommandBack("Cancel"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        // Without this line no command reaches commandAction, and that includes the implicit
        // select.
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Commands are matched by identity, so each field must hold the exact instance that was
        // added. The setters below ensure this by storing and returning the same object.
        if(command == this.commandBack) {
            this.shift.history.back();
        }

        else if(command == this.commandHelp) {
            this.shift.history.add(
                new HelpScreen(
                    this.shift, 
                    Constants.HELP_ACTOR_LIST_TITLE, 
                    Constants.HELP_ACTOR_LIST_HEADINGS, 
                    Constants.HELP_ACTOR_LIST_CONTENT)
            );
        }

        else if(command == this.commandExit) {
            this.shift.history.exit();
        }

        else if (command == List.SELECT_COMMAND) {
            // The chosen name is the second argument and the third is left empty. DirectorList
            // fills these two the other way round. Row text is passed on rather than an index, so
            // the name shown is exactly the search term.
            Thread t = new Thread(
                new SearchMovie(
                    this.shift,
                    this.getString(this.getSelectedIndex()),
                    "",
                    1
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
        // Cancel is typed BACK with priority 1, which hints the device to place it on its back key
        // ahead of the SCREEN commands with priority 2.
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
