/*
 * Shows a read-only help form, with one StringItem for each heading and its content, and a single
 * Continue command that returns through Shift's history.
 */
package com.elrivel.shift.display;

import com.elrivel.shift.Shift;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class HelpScreen extends Form implements CommandListener {
	
	//*** Fields ***
	Shift shift;
	Command backCommand;
	
	//*** Constrcuter ***
	public HelpScreen(Shift shift, String title, String headings[], String content[]) {
		super(title);
		backCommand = new Command("Continue", Command.BACK, 1);
		this.shift = shift;
		
		// Pairs are cut to the shorter array: three headings and two contents give two items.
		// Empty headings give a placeholder, and null arrays throw NullPointerException.
		if (headings.length > 0) {
			int count = headings.length;
			if (content.length < count) {
				count = content.length;
			}
			
			for (int i = 0; i < count; i++) {
				this.append(new StringItem(headings[i], content[i]));
			}
		} else {
			this.append(new StringItem("No help available", ""));
		}
		
		this.addCommand(backCommand);
		
		this.setCommandListener(this);
	}
	
	//*** Command Listener ***
	public void commandAction(Command command, Displayable displayable) {
		// Continue is the only command added, so every call here goes back.
		shift.history.back();
	}
}
