/*
 * Walks the help screens of home and the game list, each returning to where it was opened on
 * Continue. It checks that Exit from the game search form goes home, and ends with Exit Program,
 * which the emulator proxy in Phone records as destroyed.
 */
package com.elrivel.shift;

import static com.elrivel.shift.Phone.choose;
import static com.elrivel.shift.Phone.press;
import static com.elrivel.shift.Phone.waitFor;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** In a JVM of its own, since Exit Program ends the MIDlet for good. */
public class HelpAndExitTest {

  @Test
  public void helpContinuesBackExitReturnsHomeAndExitProgramEnds() throws Exception {
    Phone.start();
    press("Help");
    waitFor("Main Display Help");
    press("Continue");
    waitFor("My Collections");
    choose("My Games");
    waitFor("My Games");
    press("Help");
    waitFor("Game List Help");
    press("Continue");
    waitFor("My Games");
    press("Search Games");
    waitFor("Enter Game Name");
    press("Exit");
    waitFor("My Collections");
    press("Exit Program");
    assertTrue(Phone.destroyed);
  }
}
