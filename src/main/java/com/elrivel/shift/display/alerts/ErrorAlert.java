package com.elrivel.shift.display.alerts;

import com.elrivel.shift.Shift;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/*
 * 	Error Alert 
 *  Class to display an error message with the error image
 *  used in History
 * 
 */

public class ErrorAlert extends Alert implements CommandListener {

    Shift shift = null;
    private Command commandBack;

    /* 	Constructor
     *
     * 	create the alert showing the error message and the error image
     */
    public ErrorAlert(Shift shift, String error) {
        super("", error, null, AlertType.ERROR);
        this.shift = shift;
        // FOREVER keeps the alert on screen until the user picks Back, so the error cannot time
        // out unread.
        setTimeout(Alert.FOREVER);
        try {
            // A missing or unreadable image is only logged, and the alert still shows its text
            // without an image.
            Image img = Image.createImage("/error.png");
            setImage(Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), 0));
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        addCommand(setCommandBack("Back"));
        setCommandListener(this);
    }

    /*
     * Standard Java command, listens for commands pressed
     * 
     */
    public void commandAction(Command command, Displayable displayable) {
        // Commands are compared by identity, so commandBack must be the same instance that was
        // passed to addCommand.
        if (command == commandBack) {
            // Back returns to the screen that was shown before this alert in shift.history.
            shift.history.back();
        }
    }

    /*
     * set the commands
     * 
     */
    private Command setCommandBack(String value) {
        commandBack = new Command(value, Command.BACK, 1);
        return commandBack;
    }
}
