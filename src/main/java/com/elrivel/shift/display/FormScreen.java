/*
 * Builds a preferences form for one of two choices, image options or store locale, and handles its
 * commands. The constructor fills the form from the current settings in Shift. commandAction
 * writes the chosen values to the database through updatePreferences, copies them into Shift, then
 * returns through the shared history. Help and exit commands are matched by identity against
 * fields the private helpers set, while back and save commands are matched by label.
 */
package com.elrivel.shift.display;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.commands.SetCommands;
import com.elrivel.shift.functions.DatabaseFunctions;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class FormScreen extends Form implements CommandListener {
	
	//*** Fields ***
	private Shift shift;
	/**
	 * Only LIST_PREFERENCES_IMAGE and LIST_PREFERENCES_STORE build content; any other value gives
	 * an empty form that has only Back.
	 */
	private int choice;
	private ChoiceGroup localeGroup;
	private ChoiceGroup searchGroup;
	private ChoiceGroup saveGroup;
	/**
	 * Parallel to bases: the same selected index is used to read from both arrays when saving.
	 */
	private String locales[];
	private String bases[];
	private Thread thread;
	DatabaseFunctions db = new DatabaseFunctions();
	SetCommands sc = new SetCommands();
	private Command commandBack;
	private Command commandSave;
	private Command helpImageCommand;
	private Command exitCommand;
	private Command helpStoreCommand;
	
	//*** Constructer ***
	public FormScreen(Shift shift, String title, int choice) {
		super(title);
		this.shift = shift;
		this.choice = choice;
		
		switch (this.choice) {
		
		//*** Display Image Options ***
		case Index.LIST_PREFERENCES_IMAGE:
				searchGroup = new ChoiceGroup("Display images with search:", Choice.EXCLUSIVE, new String[] {"Yes", "No"}, null);
				saveGroup = new ChoiceGroup("Save images to database:", Choice.EXCLUSIVE, new String[] {"Yes", "No"}, null);
				
				// An EXCLUSIVE group starts with its first element, "Yes", selected, so only a
				// false setting needs a change.
				if (!shift.getSearch()) {
					searchGroup.setSelectedIndex(1, true);
				}
				if (!shift.getSave()) {
					saveGroup.setSelectedIndex(1, true);
				}
				
				this.append(searchGroup);
				this.append(saveGroup);
				// The command built by sc is found later by its label, because commandAction never
				// compares it with the commandSave field.
				this.addCommand(sc.setScreenCommand(commandSave, Constants.COMMAND_SAVE_IMAGE_OPTIONS));
				this.addCommand(setImageHelp("Help"));
				this.addCommand(setExitCommand("Exit"));
				break;
				
		//*** Store Options ***
		case Index.LIST_PREFERENCES_STORE:
				locales = db.getLocaleNames();
				bases = db.getBases();
				localeGroup = new ChoiceGroup("", Choice.EXCLUSIVE, locales, null);
				
				for (int i = 0; i < locales.length; i++) {
					// A match must begin after position 0, so an entry that starts with the locale
					// is not selected. If no entry matches, the first stays selected; if several
					// match, the last one wins.
					if (locales[i].indexOf(shift.getLocale()) > 0) {
						localeGroup.setSelectedIndex(i, true);
					}
				}
				
				this.append(localeGroup);
				this.addCommand(sc.setScreenCommand(commandSave, Constants.COMMAND_SAVE_STORE_OPTIONS));
				this.addCommand(setStoreHelp("Help"));
				this.addCommand(setExitCommand("Exit"));
				break;
		}
		
		// Added for every choice, so each form can go back even when its switch added nothing.
		this.addCommand(sc.setBackCommand(commandBack, Constants.COMMAND_BACK));

		this.setCommandListener(this);
	}
	
	public void commandAction(Command command, Displayable displayable) {
		// Compared by label, because the back command comes from sc and is not kept in a field
		// that could be compared by identity.
		if (command.getLabel().equals(Constants.COMMAND_BACK)) {
			shift.history.back();
		} else if (command == helpImageCommand) {
			shift.history.add(new HelpScreen(shift, Constants.HELP_FORM_IMAGE_TITLE, Constants.HELP_FORM_IMAGE_HEADINGS, Constants.HELP_FORM_IMAGE_CONTENT));
		} else if (command == helpStoreCommand) {
			// Store options have no help screen
		} else if (command == exitCommand) {
			shift.history.exit();
		} else if (command.getLabel().equals(Constants.COMMAND_SAVE_IMAGE_OPTIONS)) {
			boolean search = false;
			boolean save = false;
			
			// Index 0 is "Yes", so it maps to true.
			if (searchGroup.getSelectedIndex() == 0) {
				search = true;
			}
			if (saveGroup.getSelectedIndex() == 0) {
				save = true;
			}
			
			// Keeps the current locale and base and stores only the two new flags.
			db.updatePreferences(shift.getLocale(), shift.getBase(), search, save);
			
			shift.setSearch(search);
			shift.setSave(save);
			
			shift.history.back();
		} else if (command.getLabel().equals(Constants.COMMAND_SAVE_STORE_OPTIONS)) {
			// substring(2) removes the same two leading characters that the constructor's indexOf
			// check allows for; an entry shorter than two characters would throw
			// StringIndexOutOfBoundsException.
			db.updatePreferences(locales[localeGroup.getSelectedIndex()].substring(2), bases[localeGroup.getSelectedIndex()], shift.getSearch(), shift.getSave());
			shift.setLocale(locales[localeGroup.getSelectedIndex()].substring(2));
			// Shift's base comes from the constants for the matching locale, not from bases[], and
			// a locale that matches none of them leaves the earlier base in place.
			if (shift.getLocale().equals(Constants.LOCALE_CA)) {
				shift.setBase(Constants.BASE_CA);
			} if (shift.getLocale().equals(Constants.LOCALE_DE)) {
				shift.setBase(Constants.BASE_DE);
			} if (shift.getLocale().equals(Constants.LOCALE_FR)) {
				shift.setBase(Constants.BASE_FR);
			} if (shift.getLocale().equals(Constants.LOCALE_JP)) {
				shift.setBase(Constants.BASE_JP);
			} if (shift.getLocale().equals(Constants.LOCALE_UK)) {
				shift.setBase(Constants.BASE_UK);
			} if (shift.getLocale().equals(Constants.LOCALE_US)) {
				shift.setBase(Constants.BASE_US);
			}
			
			shift.history.back();
		}
	}
	
	//*** Commands ***
	private Command setImageHelp(String label) {
		// Each helper stores the command in its field before returning it, so commandAction can
		// match it by identity.
		helpImageCommand = new Command(label, Command.SCREEN, 2);
		
		return helpImageCommand;
	}
	private Command setExitCommand(String label) {
		exitCommand = new Command(label, Command.SCREEN, 2);
		
		return exitCommand;
	}
	private Command setStoreHelp(String label) {
		helpStoreCommand = new Command(label, Command.SCREEN, 2);
		
		return helpStoreCommand;
	}
}
