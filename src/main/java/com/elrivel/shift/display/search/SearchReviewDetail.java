package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * File: SearchReviewDetail.java 
 * Description: Extends Form and creates the form display with command listener
 * back command
 */
public class SearchReviewDetail extends Form implements CommandListener {

    //Pointer to the MIDlet
    Shift shift;
    
    //Commands
    private Command backCommand;

    /**
     * The entry point to SearchReviewDetail
     * 
     * @param shift The MIDlet
     * @param title The selected list item
     * @param item The string items that are associated with isbn numbers
     */
    public SearchReviewDetail(Shift shift, String title, Item[] item) {
        // The Form constructor appends each item. An item that already belongs to another screen
        // is rejected, so callers pass newly created items.
        super(title, item);
        this.shift = shift;
        addCommand(setBackCommand("Back"));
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
        
        // Back is the only command this form adds, so anything else is ignored.
        if (c == backCommand) {
            shift.history.back();
        }
    }
    
    /**
     * Sets the BACK command
     */
    private Command setBackCommand(String label) {
        // A BACK-type command with priority 1 lets the device place it on its usual back key.
        backCommand = new Command(label, Command.BACK, 1);
        return backCommand;
    }
}
