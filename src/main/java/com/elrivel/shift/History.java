/*
 * Keeps a stack of earlier screens above one home screen. add pushes the screen on show before
 * switching, back pops and shows it or falls back to home, and exit pops the stack down to one
 * entry before showing home.
 */
package com.elrivel.shift;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class History extends Stack {

  private Display display;
  private Displayable displayable;
  
  public History(Display display, Displayable displayable) {
    this.display = display;
    this.displayable = displayable;    
  }        
  
  public void exit() {
    while(this.elementCount > 1) {
      this.pop();
    }
    display.setCurrent(displayable);
  }
  
  public void back() {
    if(!this.empty()) {
      display.setCurrent((Displayable)this.pop());
    } else {
      // Nothing is behind this screen: back leads home.
      display.setCurrent(displayable);
    }
    
  }
  
  public void add(Displayable s) {
    this.push(display.getCurrent());
    display.setCurrent(s);
  }
  
  /**
   * Switches without pushing, so back skips the screen this one replaced.
   */
  public void next(Displayable s) {
    display.setCurrent(s);
  }

}
