package com.elrivel.shift.display.commands;

import javax.microedition.lcdui.Command;

/*
 * 	Set Commands
 *  Class creating commonly used commands
 *
 */
public class SetCommands {

	/*
	 * Set exit command
	 *
	 */
    public Command setExitCommand(Command command, String label) {
        // Assigning to the parameter does not change the caller's variable. Only the returned
        // command is new, so callers must store the return value.
        command = new Command(label, Command.EXIT, 1);
        return command;
    }

	/*
	 * Set command
	 *
	 */
    public Command setScreenCommand(Command command, String label) {
        command = new Command(label, Command.SCREEN, 2);
        return command;
    }

	/*
	 * Set command
	 *
	 */
    public Command setBackCommand(Command command, String label) {
        command = new Command(label, Command.BACK, 1);
        return command;
    }
}
