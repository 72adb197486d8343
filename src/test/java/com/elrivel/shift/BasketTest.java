/*
 * Drives the MIDlet through Phone to check baskets: adding items from a search detail, one basket
 * per store locale, deleting an item, purchase, and moving a wish into a basket with and without a
 * working service. Each test starts on a fresh phone with no record stores. It checks both the
 * screens shown and what DatabaseFunctions reads back from the stores.
 */
package com.elrivel.shift;

import static com.elrivel.shift.Phone.choose;
import static com.elrivel.shift.Phone.item;
import static com.elrivel.shift.Phone.onDetail;
import static com.elrivel.shift.Phone.press;
import static com.elrivel.shift.Phone.rows;
import static com.elrivel.shift.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrivel.shift.collections.BasketCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class BasketTest {

  DatabaseFunctions db = new DatabaseFunctions();

  @Before
  public void freshPhone() throws Exception {
    Phone.start();
  }

  /**
   * Leaves the current screen via Exit, enters My Baskets and opens the selected basket. Callers
   * pass the title they expect, whose prefix can carry the sub total.
   */
  private List openBasket(String title) throws Exception {
    press("Exit");
    waitFor("My Collections");
    choose("My Baskets");
    waitFor("My Baskets");
    press("Open Basket");
    return (List) waitFor(title);
  }

  @Test
  public void addToBasketCreatesTheStoreBasketOnceAndFillsIt() throws Exception {
    onDetail("1590000011", "Learning Java ME", "Add to Basket");
    assertEquals(Arrays.asList("United States"), rows((List) waitFor("My Baskets")));
    BasketCollection basket = db.getBasket(Constants.LOCALE_US);
    assertEquals(Constants.BASE_US, basket.getBase());
    press("Exit");
    onDetail("B00DVD0001", "Harbor Lights", "Add to Basket");
    assertEquals(Arrays.asList("United States"), rows((List) waitFor("My Baskets")));
    // The second add reuses the US basket: there is still one record, with the same cart id as
    // after the first add. The sub total below is 29.99 + 14.99 = 44.98.
    assertEquals(1, db.getNumRecords(Constants.DB_BASKET));
    assertEquals(basket.getCartId(), db.getBasket(Constants.LOCALE_US).getCartId());
    List list = openBasket("United States Basket, Sub Total: $44.98");
    assertEquals(Arrays.asList("Learning Java ME @ $29.99", "Harbor Lights @ $14.99"), rows(list));
  }

  @Test
  public void basketLookupsCloseTheStoreSoDeleteAllLeavesNoneAndRunsAgain() throws Exception {
    // Each lookup, including the miss for LOCALE_CA, runs on a freshly created cart. A lookup that
    // left the basket store open would stop deleteAll from removing it, and listRecordStores
    // returns null only when no store is left.
    java.util.List<Callable<Object>> lookups = Arrays.asList(() -> db.basketExist(Constants.LOCALE_US),
        () -> db.getBasket(Constants.LOCALE_US), () -> db.getBasket(Constants.LOCALE_CA));
    for (Callable<Object> lookup : lookups) {
      db.createCart(new BasketCollection(Constants.LOCALE_US, "1001", "h", "h2", "u", Constants.BASE_US));
      lookup.call();
      db.deleteAll();
      assertNull(RecordStore.listRecordStores());
    }
    db.deleteAll();
    assertEquals(0, db.getAuthors().length);
  }

  @Test
  public void eachStoreGetsABasketOfItsOwn() throws Exception {
    onDetail("B00GAME002", "Star Quest Racing", "Add to Basket");
    waitFor("My Baskets");
    // Switching the stored preference to the UK store and restarting without wiping stores makes
    // the next add create a second basket with the UK base.
    db.updatePreferences(Constants.LOCALE_UK, Constants.BASE_UK, true, true);
    Phone.restart(false);
    onDetail("B00GAME004", "Castle Siege Gold", "Add to Basket");
    assertEquals(Arrays.asList("United Kingdom", "United States"), rows((List) waitFor("My Baskets")));
    assertEquals(Constants.BASE_UK, db.getBasket(Constants.LOCALE_UK).getBase());
    choose("United Kingdom");
    assertEquals(Arrays.asList("Castle Siege Gold @ GBP 59.99"), rows((List) waitFor("United Kingdom Basket, Sub Total: GBP 59.99")));
  }

  @Test
  public void deleteFromBasketDetailTakesTheItemOut() throws Exception {
    onDetail("B00CD00001", "Rooftops", "Add to Basket");
    waitFor("My Baskets");
    press("Exit");
    onDetail("B00GAME003", "Castle Siege", "Add to Basket");
    waitFor("My Baskets");
    // Sub total is 11.99 + 49.99 = 61.98; after the delete only the 49.99 item remains.
    openBasket("United States Basket, Sub Total: $61.98");
    choose("Rooftops");
    Form detail = (Form) waitFor("Rooftops");
    assertEquals(60, ((ImageItem) detail.get(0)).getImage().getWidth());
    assertEquals("$11.99", item("Price: "));
    assertEquals("Usually ships in 24 hours", item("Availability: "));
    press("Delete from basket");
    waitFor("My Baskets");
    assertEquals(Arrays.asList("Castle Siege @ $49.99"), rows(openBasket("United States Basket, Sub Total: $49.99")));
  }

  @Test
  public void purchaseHandsThePurchaseUrlToThePhone() throws Exception {
    onDetail("1590000016", "Gardens of the North", "Add to Basket");
    waitFor("My Baskets");
    openBasket("United States Basket");
    press("Purchase");
    // The URL goes through platformRequest, which Phone's emulator proxy records and answers with
    // false instead of opening it.
    String cartId = db.getBasket(Constants.LOCALE_US).getCartId();
    assertEquals("http://www.amazon.com/purchase?CartId=" + cartId, Phone.platformRequests.get(Phone.platformRequests.size() - 1));
  }

  @Test
  public void moveToBasketTakesTheItemOffTheWishlist() throws Exception {
    onDetail("B00DVD0005", "Paper Moons", "Add to Wishlist");
    waitFor("My Wishlist");
    choose("Paper Moons");
    waitFor("Paper Moons");
    press("Move to basket");
    waitFor("My Baskets");
    assertEquals(Arrays.asList("Paper Moons @ $8.99"), rows(openBasket("United States Basket")));
    assertEquals(0, db.getNumRecords(Constants.DB_WISHLIST));
    // The wishlist store is left with no records, while getWishlist still returns a first entry
    // whose id is negative.
    assertTrue(db.getWishlist()[0].getId() < 0);
  }

  @Test
  public void moveToBasketWithoutAnAnswerKeepsTheWishlistItemAndMakesNoBasket() throws Exception {
    onDetail("B00DVD0005", "Paper Moons", "Add to Wishlist");
    waitFor("My Wishlist");
    choose("Paper Moons");
    waitFor("Paper Moons");
    // A base that drops every connection makes the lookup behind the move fail, so no basket is
    // made and the wish record stays.
    Phone.shift.setBase(Phone.offline());
    press("Move to basket");
    assertEquals(Arrays.asList("No Baskets Created"), rows((List) waitFor("My Baskets")));
    assertEquals(1, db.getNumRecords(Constants.DB_WISHLIST));
  }
}
