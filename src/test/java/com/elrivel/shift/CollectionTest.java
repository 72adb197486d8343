/*
 * End-to-end checks of the four collections, the wishlist, people searches from a detail, the
 * image and store preferences, the database refresh and the start-up prompt for stale data, all
 * driven through Phone on a fresh phone. Where a screen flow would be slow, tests seed record
 * stores directly with DatabaseFunctions and setRecord. They then read the stores back to check
 * what the MIDlet wrote. Background work is awaited by polling the ticker or a stored value, since
 * it finishes after the screen changes.
 */
package com.elrivel.shift;

import static com.elrivel.shift.Phone.choose;
import static com.elrivel.shift.Phone.commands;
import static com.elrivel.shift.Phone.current;
import static com.elrivel.shift.Phone.item;
import static com.elrivel.shift.Phone.onDetail;
import static com.elrivel.shift.Phone.press;
import static com.elrivel.shift.Phone.rows;
import static com.elrivel.shift.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.collections.PreferenceCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class CollectionTest {

  /**
   * A refresh date the tests treat as long past; it is written into entries and into the date
   * store so the refresh and the start-up prompt see stale data.
   */
  static final String OLD = "20000101";
  DatabaseFunctions db = new DatabaseFunctions();

  @Before
  public void freshPhone() throws Exception {
    Phone.start();
  }

  private void exit() throws Exception {
    press("Exit");
    waitFor("My Collections");
  }

  /**
   * Overwrites an existing record id in the named store, opening it with create set. RMS setRecord
   * does not add a missing id. The store is closed again so no open handle is left behind.
   */
  private void setRecord(String store, int id, byte[] data) throws Exception {
    RecordStore rs = RecordStore.openRecordStore(store, true);
    rs.setRecord(id, data, 0, data.length);
    rs.closeRecordStore();
  }

  @Test
  public void addToCollectionsOpenAndDelete() throws Exception {
    onDetail("1590000011", "Learning Java ME", "Add to Books");
    waitFor("My Books");
    exit();
    onDetail("1590000016", "Gardens of the North", "Add to Books");
    List books = (List) waitFor("My Books");
    assertEquals(Arrays.asList("Gardens of the North", "Learning Java ME"), rows(books));
    // Collection rows carry the 20-pixel thumbnail, while the detail opened next shows the
    // 60-pixel image.
    assertEquals(20, books.getImage(0).getWidth());
    press("Open Book");
    Form detail = (Form) waitFor("Gardens of the North");
    assertEquals(60, ((ImageItem) detail.get(0)).getImage().getWidth());
    assertEquals("1590000016", item("Isbn:"));
    assertEquals("Ellen Birch", item("Author:"));
    assertEquals("Hardcover", item("Media:"));
    press("Delete Book");
    assertEquals(Arrays.asList("Learning Java ME"), rows((List) waitFor("My Books")));
    exit();
    // Each row holds the ASIN, title, add command, list title, delete command, and the start of
    // the placeholder row shown once that list is empty.
    String[][] kinds = {{"B00GAME004", "Castle Siege Gold", "Add to Games", "My Games", "Delete Game", "Add some games"},
        {"B00DVD0002", "Harbor Lights Returns", "Add to Movies", "My Movies", "Delete Movie", "Add some movies"},
        {"B00CD00002", "Low Tide", "Add to Music", "My Music", "Delete Album", "Add some music"}};
    for (String[] kind : kinds) {
      onDetail(kind[0], kind[1], kind[2]);
      waitFor(kind[3]);
      choose(kind[1]);
      waitFor(kind[1]);
      assertEquals(kind[0], item("Isbn:"));
      press(kind[4]);
      List empty = (List) waitFor(kind[3]);
      // After deleting the only item, row 0 is a placeholder inviting the user to add some of that
      // kind.
      assertTrue(empty.getString(0).startsWith(kind[5]));
      exit();
    }
    // The placeholder row of an empty list is itself selectable and opens the entry form for that
    // kind.
    choose("My Music");
    waitFor("My Music");
    choose("Add some music");
    waitFor("Enter Music Details");
  }

  @Test
  public void wishlistItemsMoveToTheirCollectionsOrAreDeleted() throws Exception {
    // Each row holds the ASIN, title, a search command the wishlist detail must offer for that
    // kind, the move command, and the list title the item lands in.
    String[][] kinds = {{"1590000012", "Java ME Recipes", "Search Author", "Move to Books", "My Books"},
        {"B00GAME002", "Star Quest Racing", "Search Similar Games", "Move to Games", "My Games"},
        {"B00DVD0004", "Winter Road", "Search Director", "Move to Movies", "My Movies"},
        {"B00CD00004", "Signals", "Search Artist", "Move to Music", "My Music"}};
    for (String[] kind : kinds) {
      onDetail(kind[0], kind[1], "Add to Wishlist");
      waitFor("My Wishlist");
      choose(kind[1]);
      waitFor(kind[1]);
      assertTrue(commands(current()).contains(kind[2]));
      press(kind[3]);
      List collection = (List) waitFor(kind[4]);
      assertEquals(Arrays.asList(kind[1]), rows(collection));
      // The moved entry keeps a thumbnail in its new list, so its small image was stored during
      // the move.
      assertEquals(20, collection.getImage(0).getWidth());
      exit();
    }
    onDetail("B00CD00005", "Quiet Rooms", "Add to Wishlist");
    waitFor("My Wishlist");
    choose("Quiet Rooms");
    waitFor("Quiet Rooms");
    press("Delete from wishlist");
    // Deleting the last wish leaves the wishlist with a single placeholder row.
    assertEquals(Arrays.asList("There are no items in your wishlist"), rows((List) waitFor("My Wishlist")));
  }

  @Test
  public void searchPeopleFromStoredAndWishlistDetails() throws Exception {
    onDetail("B00DVD0003", "The Long Field", "Add to Movies");
    waitFor("My Movies");
    choose("The Long Field");
    waitFor("The Long Field");
    press("Search Actor");
    // A movie stored with two actors offers both names, taken from its comma-separated actor
    // field. Choosing one runs a search whose results fit on one page.
    assertEquals(Arrays.asList("Nora Vance", "Jack Stone"), rows((List) waitFor("Select actor")));
    choose("Jack Stone");
    assertEquals(Arrays.asList("The Long Field", "Paper Moons"), rows((List) waitFor("Page 1 of 1 pages")));
    press("Back to Search");
    waitFor("Select actor");
    // Cancel on the person picker returns to the detail it came from.
    press("Cancel");
    waitFor("The Long Field");
    press("Search Director");
    waitFor("Select director");
    choose("Sara Lind");
    assertEquals(Arrays.asList("The Long Field", "Paper Moons"), rows((List) waitFor("Page 1 of 1 pages")));
    press("Exit");
    onDetail("1590000013", "Mobile Screens in Practice", "Add to Books");
    waitFor("My Books");
    choose("Mobile Screens in Practice");
    waitFor("Mobile Screens in Practice");
    press("Search Author");
    waitFor("Select author");
    choose("Tom Reed");
    assertEquals(Arrays.asList("Mobile Screens in Practice"), rows((List) waitFor("Page 1 of 1 pages")));
    press("Exit");
    onDetail("B00CD00003", "Neon Harvest", "Add to Wishlist");
    waitFor("My Wishlist");
    choose("Neon Harvest");
    waitFor("Neon Harvest");
    press("Search Artist");
    waitFor("Select artist");
    choose("Ada Moss");
    assertEquals(Arrays.asList("Neon Harvest", "Quiet Rooms"), rows((List) waitFor("Page 1 of 1 pages")));
    press("Exit");
    onDetail("B00CD00005", "Quiet Rooms", "Add to Music");
    waitFor("My Music");
    choose("Quiet Rooms");
    waitFor("Quiet Rooms");
    // Here no picker appears: the search results are shown straight after Search Artist, unlike
    // the wishlist detail above.
    press("Search Artist");
    assertEquals(Arrays.asList("Neon Harvest", "Quiet Rooms"), rows((List) waitFor("Page 1 of 1 pages")));
  }

  @Test
  public void imagePreferencesAreStoredObeyedAndReadBack() throws Exception {
    choose("My Preferences");
    waitFor("My Preferences");
    choose("Image preferences");
    Form form = (Form) waitFor("Image preferences");
    ((ChoiceGroup) form.get(1)).setSelectedIndex(1, true);
    press("Save Image Settings");
    waitFor("My Preferences");
    press("Exit");
    onDetail("1590000015", "The Pocket Network", "Add to Books");
    waitFor("My Books");
    assertEquals(null, db.getRecord(Constants.DB_BOOKS_SMALL, 1));
    assertEquals(null, db.getRecord(Constants.DB_BOOKS_MEDIUM, 1));
    assertTrue(Phone.requests.contains("GET http://webservices.amazon.com/images/1590000015.medium.png"));
    exit();
    choose("My Preferences");
    waitFor("My Preferences");
    choose("Image preferences");
    form = (Form) waitFor("Image preferences");
    assertEquals(1, ((ChoiceGroup) form.get(1)).getSelectedIndex());
    ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
    press("Save Image Settings");
    waitFor("My Preferences");
    press("Exit");
    int before = Phone.requests.size();
    onDetail("1590000014", "Record Stores Explained", null);
    for (String request : Phone.requests.subList(before, Phone.requests.size())) {
      assertFalse(request, request.contains("/images/"));
    }
    // Both choices are saved in preference record 1 with search and save false. Flipping the live
    // search flag and restarting shows the flags are reloaded from that record.
    PreferenceCollection stored = new PreferenceCollection(db.getRecord(Constants.DB_PREFERENCE, 1));
    assertFalse(stored.getSearch() || stored.getSave());
    Phone.shift.setSearch(true);
    Phone.restart(false);
    waitFor("My Collections");
    assertFalse(Phone.shift.getSearch() || Phone.shift.getSave());
  }

  @Test
  public void storePreferenceSendsSearchesToItsHostAndIsReadBack() throws Exception {
    choose("My Preferences");
    waitFor("My Preferences");
    choose("Choose amazon store");
    Form form = (Form) waitFor("Choose amazon store");
    ChoiceGroup stores = (ChoiceGroup) form.get(0);
    assertEquals("  United States", stores.getString(stores.getSelectedIndex()));
    // Index 4 selects the store whose searches go to the .co.uk host. The next search is sent
    // there first and prices come back in GBP.
    stores.setSelectedIndex(4, true);
    press("Update Amazon Store");
    waitFor("My Preferences");
    press("Exit");
    int before = Phone.requests.size();
    onDetail("B00GAME001", "Star Quest", null);
    assertEquals("GBP 39.99", item("Price:"));
    assertTrue(Phone.requests.get(before).startsWith("GET http://webservices.amazon.co.uk/onca/xml?"));
    // Resetting the live base and restarting shows that locale and base are reloaded from storage,
    // not kept in memory.
    Phone.shift.setBase(Constants.BASE_US);
    Phone.restart(false);
    waitFor("My Collections");
    assertEquals(Constants.LOCALE_UK, Phone.shift.getLocale());
    assertEquals(Constants.BASE_UK, Phone.shift.getBase());
  }

  /** One entry of each kind, last refreshed long ago, and a wish. */
  private void storeOldEntries() throws Exception {
    // Each add writes record 1 of its store, and setRecord then rewrites it with the OLD date so
    // the refresh treats it as stale. The second movie is not back-dated, and the refresh must
    // leave its title as stored.
    db.addBook("old", "1590000013", "old", "old", "old", new byte[0], new byte[0]);
    setRecord(Constants.DB_BOOKS, 1, new BookCollection(1, "old", "1590000013", "old", "old", "old", OLD).toBytes());
    db.addGame("old", "B00GAME001", "old", "old", "old", "old", new byte[0], new byte[0]);
    setRecord(Constants.DB_GAMES, 1, new GameCollection(1, "old", "B00GAME001", "old", "old", "old", "old", OLD).toBytes());
    db.addMovie("old", "B00DVD0003", "old", "old", "old", "old", new byte[0], new byte[0]);
    setRecord(Constants.DB_MOVIES, 1, new MovieCollection(1, "old", "B00DVD0003", "old", "old", "old", "old", OLD).toBytes());
    db.addMovie("kept", "B00DVD0005", "kept", "kept", "kept", "kept", new byte[0], new byte[0]);
    db.addMusic("old", "B00CD00003", "old", "old", "old", new byte[0], new byte[0]);
    setRecord(Constants.DB_MUSIC, 1, new MusicCollection(1, "old", "B00CD00003", "old", "old", "old", OLD).toBytes());
    // A stale wish; after the refresh the wishlist store must hold no records.
    db.addWishlist("wish", 32, new BookCollection("wish", "1590000011", "a", "p", "m", OLD).toBytes(), new byte[0], new byte[0]);
    // The date store is back-dated too, and a successful refresh must set it to db.getNow().
    setRecord(Constants.DB_DATE, 1, OLD.getBytes());
  }

  private void updateDatabaseEntries() throws Exception {
    // My Collections may still show the ticker of an earlier update.
    current().setTicker(null);
    choose("My Preferences");
    waitFor("My Preferences");
    choose("Update database entries");
    // The refresh reports completion on the ticker rather than by changing screens, so the test
    // polls for that text.
    waitForTicker("Updates Finished");
  }

  @Test
  public void updateDatabaseEntriesRefreshesOlderEntries() throws Exception {
    storeOldEntries();
    updateDatabaseEntries();
    BookCollection book = new BookCollection(db.getRecord(Constants.DB_BOOKS, 1));
    assertEquals("Mobile Screens in Practice", book.getTitle());
    // Values come from the service's answer for that ASIN. Several authors are joined by commas,
    // and an escaped ampersand becomes a space-padded one, as SearchFunctions.getString does in
    // ParsingTest.
    assertEquals("Mara Quill,Tom Reed", book.getAuthor());
    assertEquals("Birch  &  Sons", book.getPublisher());
    assertEquals(db.getNow(), book.getDate());
    // The medium image store now holds bytes that decode to a 60-pixel wide Image.
    assertEquals(60, javax.microedition.lcdui.Image.createImage(db.getRecord(Constants.DB_BOOKS_MEDIUM, 1), 0,
        db.getRecord(Constants.DB_BOOKS_MEDIUM, 1).length).getWidth());
    GameCollection game = new GameCollection(db.getRecord(Constants.DB_GAMES, 1));
    assertEquals("Everyone", game.getAgeRating());
    assertEquals("PlayStation 2", game.getFormat());
    MovieCollection movie = new MovieCollection(db.getRecord(Constants.DB_MOVIES, 1));
    assertEquals("Nora Vance,Jack Stone", movie.getActor());
    assertEquals("Ivan Holt,Sara Lind", movie.getDirector());
    assertEquals("kept", new MovieCollection(db.getRecord(Constants.DB_MOVIES, 2)).getTitle());
    assertEquals("The Tin Birds,Ada Moss", new MusicCollection(db.getRecord(Constants.DB_MUSIC, 1)).getArtist());
    assertEquals(0, db.getNumRecords(Constants.DB_WISHLIST));
    assertEquals(db.getNow(), new String(db.getRecord(Constants.DB_DATE, 1)));
  }

  @Test
  public void updateWithoutAnAnswerKeepsTheStoredEntries() throws Exception {
    storeOldEntries();
    // Every request of the refresh fails, so each stale entry keeps the values written by
    // storeOldEntries.
    Phone.shift.setBase(Phone.offline());
    updateDatabaseEntries();
    assertEquals("old", new BookCollection(db.getRecord(Constants.DB_BOOKS, 1)).getTitle());
    assertEquals("old", new GameCollection(db.getRecord(Constants.DB_GAMES, 1)).getTitle());
    assertEquals("old", new MovieCollection(db.getRecord(Constants.DB_MOVIES, 1)).getActor());
    assertEquals("old", new MusicCollection(db.getRecord(Constants.DB_MUSIC, 1)).getArtist());
  }

  @Test
  public void backWithNothingBehindGoesHomeAndAListWithoutRowsIgnoresSelect() throws Exception {
    // With no screen behind the home screen, back lands on My Collections again.
    Phone.shift.history.back();
    waitFor("My Collections");
    // A list screen with no entries shows one placeholder row. Selecting it must not move away
    // from the list, which the following Back checks.
    Phone.shift.history.add(new ListScreen(Phone.shift, Constants.LABEL_ACTOR, 1));
    waitFor(Constants.LABEL_ACTOR);
    choose("Collection Emtpy");
    press("Back");
    waitFor("My Collections");
  }

  private void waitForTicker(String text) throws Exception {
    // Polls up to 200 times at 50 ms, about ten seconds, before the final assertion reports the
    // ticker text actually seen.
    for (int i = 0; i < 200 && (current().getTicker() == null || !current().getTicker().getString().equals(text)); i++) {
      Thread.sleep(50);
    }
    assertEquals(text, current().getTicker().getString());
  }

  @Test
  public void monthOldDataAsksForTheUpdateAtStart() throws Exception {
    // The date stored as db.getNow() minus 30, taken as a number, is recent enough that the
    // restart shows no alert.
    setRecord(Constants.DB_DATE, 1, String.valueOf(Integer.parseInt(db.getNow()) - 30).getBytes());
    Phone.restart(false);
    waitFor("My Collections");
    assertFalse(current() instanceof Alert);
    setRecord(Constants.DB_DATE, 1, OLD.getBytes());
    Phone.restart(false);
    // With the OLD date the restart prompts; answering No leaves the stored date untouched.
    assertEquals("Amazon Alert", Phone.waitFor(Alert.class).getTitle());
    press("No");
    waitFor("My Collections");
    assertEquals(OLD, new String(db.getRecord(Constants.DB_DATE, 1)));
    Phone.restart(false);
    Phone.waitFor(Alert.class);
    // Yes starts the refresh in the background, so the test polls until the date store holds
    // db.getNow(). After that, a restart no longer prompts.
    press("Yes");
    waitFor("My Collections");
    for (int i = 0; i < 100 && !db.getNow().equals(new String(db.getRecord(Constants.DB_DATE, 1))); i++) {
      Thread.sleep(50);
    }
    assertEquals(db.getNow(), new String(db.getRecord(Constants.DB_DATE, 1)));
    Phone.restart(false);
    waitFor("My Collections");
    assertFalse(current() instanceof Alert);
  }
}
