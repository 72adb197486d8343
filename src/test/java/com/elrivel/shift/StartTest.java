package com.elrivel.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrivel.shift.collections.PreferenceCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.util.Arrays;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

  DatabaseFunctions db = new DatabaseFunctions();

  @Test
  public void firstStartSeedsStoresAndShowsMyCollections() throws Exception {
    Shift shift = Phone.start();
    assertEquals(6, db.getNumRecords(Constants.DB_LOCALE));
    assertEquals(Arrays.asList("  Canada", "  France", "  Germany", "  Japan", "  United Kingdom", "  United States"),
        Arrays.asList(db.getLocaleNames()));
    PreferenceCollection pc = new PreferenceCollection(db.getRecord(Constants.DB_PREFERENCE, 1));
    assertEquals("United States", pc.getLocale());
    assertTrue(pc.getSearch() && pc.getSave());
    assertEquals(Constants.BASE_US, shift.getBase());
    assertEquals(db.getNow(), new String(db.getRecord(Constants.DB_DATE, 1)));
    List main = (List) Phone.waitFor("My Collections");
    assertEquals(Arrays.asList("My Books", "My Games", "My Movies", "My Music", "My Wishlist", "My Baskets", "My Preferences"),
        Phone.rows(main));
    assertTrue(Phone.commands(main).containsAll(Arrays.asList("Search Books", "Search Games", "Search Isbn Number",
        "Search Movies", "Search Music", "Help", "Exit Program")));
  }

  @Test
  public void laterStartReadsStoredPreferenceBack() throws Exception {
    Shift shift = Phone.start();
    db.updatePreferences(Constants.LOCALE_JP, Constants.BASE_JP, false, true);
    Phone.restart(false);
    Phone.waitFor("My Collections");
    assertEquals(Constants.LOCALE_JP, shift.getLocale());
    assertEquals(Constants.BASE_JP, shift.getBase());
    assertFalse(shift.getSearch());
    assertTrue(shift.getSave());
    assertEquals(6, db.getNumRecords(Constants.DB_LOCALE));
    assertEquals(1, db.getNumRecords(Constants.DB_PREFERENCE));
    assertFalse(Phone.current() instanceof javax.microedition.lcdui.Alert);
  }
}
