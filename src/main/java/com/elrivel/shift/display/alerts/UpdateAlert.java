/*
 * Asks the user whether to refresh all stored data. Choosing Yes starts an UpdateAll task on its
 * own thread, given the current value from getNow() as an int. Whichever command is chosen, the
 * alert then moves on to the main collections screen through the shared history.
 */
package com.elrivel.shift.display.alerts;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.MainScreen;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.UpdateAll;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/*
 * 	Update Alert
 *  Class asking the user whether to update all stored data
 *  used in History
 * 
 */
public class UpdateAlert extends Alert implements CommandListener {

    private Shift shift;
    private Command commandNo;
    private Command commandYes;
    /**
     * Used only to read the current value passed to UpdateAll.
     */
    DatabaseFunctions db = new DatabaseFunctions();

    /* 	Constructor
     *
     * 	create the alert with the Yes and No commands
     */
    public UpdateAlert(Shift shift){
        super("Amazon Alert","Due to the Amazon.com license we are using, you must update all your data every 30 days. Do you want to update your data now?", null, AlertType.ERROR);
        this.shift = shift;

        addCommand(setCommandNo("No"));
        addCommand(setCommandYes("Yes"));
        setCommandListener(this);
    }

    /*
     * Standard Java command, listens for commands pressed
     *
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == commandYes) {
            // getNow() must return only digits, or parseInt throws NumberFormatException before
            // the thread starts and the screen change below is skipped.
            Thread thread = new Thread(new UpdateAll(shift, Integer.parseInt(db.getNow())));
            thread.start();
        }
        // Runs for No as well as Yes, so the update carries on in the background while the main
        // list is shown.
        shift.history.next(new MainScreen(shift, "My Collections", Index.LIST_MAIN));
    }

    /*
     * set the commands
     * 
     */
    private Command setCommandNo(String value) {
        // The BACK type only decides where the button is placed. commandAction treats this command
        // like any other command that is not Yes.
        commandNo = new Command(value, Command.BACK, 1);
        return commandNo;
    }
    private Command setCommandYes(String value) {
        commandYes = new Command(value, Command.SCREEN, 2);
        return commandYes;
    }
}
