/*
 * MIDlet entry point that builds the display, the main list screen and a History rooted at that
 * screen. At start it shows a splash screen, runs Initialize.setup and then shows either an update
 * alert or the list. It also holds locale, base and the search and save flags, which other code
 * sets and reads through plain accessors; they stay null or false until set.
 */
package com.elrivel.shift;

import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.MainScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.alerts.UpdateAlert;
import com.elrivel.shift.functions.Initialize;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Shift extends MIDlet {
    
    private Display display;

    private MainScreen listScreen;
    private UpdateAlert updateAlert;
    
    private String locale;
    private String base; 
    private boolean search;
    private boolean save;
    
    public History history;
    
    Initialize init = new Initialize();
    
    public Shift() {
        display = Display.getDisplay(this);
        listScreen = new MainScreen( this, "My Collections", Index.LIST_MAIN );
        history = new History(display, listScreen);
    }
    
    public void startApp() {
      display.setCurrent( new SplashScreen( "/shift.gif", "loading" ));
      // MIDP calls startApp again on each resume, so the splash and the setup run again at that
      // point.
      init.setup(this);
      
      if(init.update()) {
        updateAlert = new UpdateAlert(this);     
        // History is rebuilt with the alert as home, so back and exit from later screens return to
        // the alert instead of the list.
        history = new History(display, updateAlert);
        
        display.setCurrent(updateAlert); 
      } else {
        display.setCurrent( listScreen );
      }
    }
    
    public Display getDisplay() {
    	return this.display;
    }
    
    public void pauseApp() {
      
    }
    
    public void destroyApp( boolean unconditional ) {
        
    }
    
    public void exitMidlet() {
      this.destroyApp( true );
      notifyDestroyed();
    }
    
    public void setLocale(String locale) {
      this.locale = locale;
    }
    
    public String getLocale() {
      return locale;
    }
    
    public String getBase() {
      return base;
    }
    
    public boolean getSearch() {
    	return search;
    }
    
    public boolean getSave() {
    	return save;
    }
    
    public void setBase(String base) {
    	this.base = base;
    }
    
    public void setSearch(boolean b) {
    	this.search = b;
    }
    
    public void setSave(boolean b) {
    	this.save = b;
    }
    
}
