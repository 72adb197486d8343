/*
 * Shows the basket's items with captions and images, and lets the user open the purchase page or
 * look at one item. The constructor keeps the isbn array alongside the List items and the purchase
 * address, adds Back, Purchase, Help and Exit, and registers itself as listener. Purchase hands
 * purchaseUrl to the platform. Selecting a row starts SearchBasket with that row's isbn. Its
 * String-argument constructor sets choice 1, so its run() loads the item's detail and shows a
 * displayBasketDetail screen.
 */
package com.elrivel.shift.display.list;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.search.SearchBasket;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class BasketList extends List implements CommandListener {

    private Shift shift;
    /**
     * This array runs parallel to caption: entry i holds the isbn of row i. Both arrays must keep
     * the same order, and isbn needs at least as many entries as there are rows.
     */
    private String[] isbn;
    private String purchaseUrl;
    private Command commandBack;
    private Command commandPurchase;
    private Command commandHelp;
    private Command commandExit;

    public BasketList(Shift shift, String title, String[] caption, Image[] img, String[] isbn, String purchaseUrl) {
        super(title, List.IMPLICIT, caption, img);
        this.shift = shift;
        this.isbn = isbn;
        this.purchaseUrl = purchaseUrl;
        this.addCommand(setCommandBack("Back"));
        this.addCommand(setCommandPurchase("Purchase"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.commandBack) {
            this.shift.history.back();
        } else if (command == this.commandPurchase) {
            try {
                // platformRequest asks the device to handle the URL. If it cannot, the
                // ConnectionNotFoundException is only printed, and this screen stays as it is.
                this.shift.platformRequest(this.purchaseUrl);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if (command == this.commandHelp) {
            this.shift.history.add(
                    new HelpScreen(
                    this.shift,
                    Constants.HELP_BASKET_DETAIL_TITLE,
                    Constants.HELP_BASKET_DETAIL_HEADINGS,
                    Constants.HELP_BASKET_DETAIL_CONTENT));
        } else if (command == this.commandExit) {
            this.shift.history.exit();
        } else if (command == List.SELECT_COMMAND) {
            // The empty third argument only selects the detail-view constructor of SearchBasket,
            // which does not read its value.
            Thread t = new Thread(
                    new SearchBasket(
                    this.shift,
                    this.isbn[this.getSelectedIndex()],
                    ""));
            t.start();
            this.shift.history.add(
                    new SplashScreen(
                    "/shift.gif",
                    "searching"));
        }
    }

    private Command setCommandBack(String value) {
        // Commands are matched by identity in commandAction, so each setter stores the instance it
        // returns to addCommand.
        this.commandBack = new Command(value, Command.BACK, 1);
        return this.commandBack;
    }

    private Command setCommandPurchase(String value) {
        this.commandPurchase = new Command(value, Command.SCREEN, 2);
        return this.commandPurchase;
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
