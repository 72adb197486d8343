package com.elrivel.shift.display.detail;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.search.SearchBasket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/*
 * 	Display Basket Detail
 *  Class to show the details of a basket item
 *  used in History
 *
 */
public class displayBasketDetail extends Form implements CommandListener {

    private Shift shift;
    private String isbn;
    private Command commandBack;
    private Command commandHelp;
    private Command commandExit;
    private Command commandDelete;

    /* 	Constructor
     *
     * 	creates and displays item information in basket
     *
     */
    public displayBasketDetail(Shift shift, String title, Item[] array, String ident){
        // The items passed in are shown as given. This class adds only the commands.
        super(title, array);
        this.shift = shift;
        // The identifier is kept for the basket request that commandDelete starts.
        isbn = ident;
        //create the commands
        addCommand(setCommandBack("Back"));
        addCommand(setCommandDelete("Delete from basket"));
        addCommand(setCommandHelp("Help"));
        addCommand(setCommandExit("Exit"));

        // create the listener
        setCommandListener(this);
    }

    /*
     * Standard Java command, listens for commands pressed
     * 
     */
    public void commandAction(Command command, Displayable displayable) {

        // Commands are matched by identity, so each field must hold the exact instance passed to
        // addCommand.
        if (command == commandBack) {

            // get the previous screen
            shift.history.back();
        } else if (command == commandDelete) {

            // start the basket request for this item
            Thread thread = new Thread(new SearchBasket(shift, isbn, Index.DELETE_BASKET));
            // The request runs off the UI thread so the splash screen added next can be shown
            // while it works. DELETE_BASKET is passed to SearchBasket unchanged.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if (command == commandHelp) {

            // create help screen and add to history
            shift.history.add(new HelpScreen(shift, Constants.HELP_BASKET_DETAIL_TITLE, Constants.HELP_BASKET_DETAIL_HEADINGS, Constants.HELP_BASKET_DETAIL_CONTENT));
        } else if (command == commandExit) {

            // finish application
            shift.history.exit();
        }
    }

    //set the commands
    private Command setCommandBack(String value) {
        // Back gets priority 1 and the screen commands get 2. The lower value ranks Back ahead
        // when the device orders commands.
        commandBack = new Command(value, Command.BACK, 1);
        return commandBack;
    }
    private Command setCommandHelp(String value) {
        commandHelp = new Command(value, Command.SCREEN, 2);
        return commandHelp;
    }
    private Command setCommandExit(String value) {
        commandExit = new Command(value, Command.SCREEN, 2);
        return commandExit;
    }
    private Command setCommandDelete(String value) {
        commandDelete = new Command(value, Command.SCREEN, 2);
        return commandDelete;
    }
}
