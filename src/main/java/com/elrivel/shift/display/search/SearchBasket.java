package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.BasketCollection;
import com.elrivel.shift.collections.WishlistCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.detail.displayBasketDetail;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * Builds a basket URL on the calling thread, then fetches it and acts on the result in run()
 * according to choice.
 */
public class SearchBasket implements Runnable {

    private Shift shift;
    private String isbn, url;
    private int choice;
    /**
     * The record ID of the wishlist item that this request moves to the basket, or -1.
     */
    private int wish = -1;
    /**
     * These are initialized as fields, so they exist before any constructor body uses them.
     */
    DatabaseFunctions db = new DatabaseFunctions();
    SearchFunctions sf = new SearchFunctions();

    public SearchBasket(Shift shift, String isbn) {
        this.shift = shift;
        this.isbn = isbn;
        this.choice = 0;
        
        // If a basket exists for the locale, the item is added using its cart id and URL-encoded
        // HMAC (choice 2). Otherwise a new basket is created (choice 0).
        if(this.db.basketExist(this.shift.getLocale())){
            BasketCollection basket = this.db.getBasket(this.shift.getLocale());
            this.url = this.sf.addBasket(this.shift.getBase(), basket.getCartId(), basket.getUrlEncodedHmac(), isbn);
            this.choice = 2;
        } else {
            this.url = this.sf.createBasket(this.shift.getBase(), isbn);
        }
    }

    /**
     * Moves a wishlist item to the basket: the item leaves the wishlist once the basket holds it.
     */
    public SearchBasket(Shift shift, String isbn, WishlistCollection wish) {
        this(shift, isbn);
        this.wish = wish.getID();
    }

    /**
     * The unused String argument only selects this overload: book detail, choice 1.
     */
    public SearchBasket(Shift shift, String isbn, String dummy) {
        this.shift = shift;
        this.isbn = isbn;
        this.choice = 1;
        this.url = this.sf.buildDetailUrl(this.shift.getBase(), isbn);
    }

    /**
     * choice is num as given; run() acts only for 0, 1, 2 and DELETE_BASKET. isbn is not stored
     * here, and only case 1 reads it.
     */
    public SearchBasket(Shift shift, String isbn, int num) {        
        this.shift = shift;
        this.choice = num;
        BasketCollection basket = this.db.getBasket(this.shift.getLocale());
        this.url = this.sf.buildDeleteBasketUrl(this.shift.getBase(), basket.getCartId(), basket.getUrlEncodedHmac(), isbn);
    }

    public void run() {
        // The fetch happens here on the worker thread, not in the constructor.
        String data = sf.getData(this.url);
        // Only an answer that holds the cart tells that the request went through.
        boolean cart = data.indexOf(Constants.StartCartId) > -1;
        if (cart && this.wish > -1) {
            this.db.deleteRecord(Constants.DB_WISHLIST, this.wish);
            this.db.deleteRecord(Constants.DB_WISHLIST_MEDIUM, this.wish);
            this.db.deleteRecord(Constants.DB_WISHLIST_SMALL, this.wish);
        }
        switch(this.choice) { 
            case 0:         // create basket
                BasketCollection basket = this.sf.basketCreate(this.shift.getLocale(), data, shift.getBase());
                if (cart) {
                    db.createCart(basket);
                }
                this.shift.history.exit();
                this.shift.history.next(
                    new ListScreen(
                        this.shift,
                        Constants.LABEL_BASKET,
                        Index.LIST_BASKET
                    )
                );
                break;

            case 1:         // display book detail
                String title = this.sf.getString(data, Constants.StartTitle, Constants.StopTitle);
                String price = this.sf.getPrice(this.sf.getString(data, Constants.StartPrice, Constants.StopPrice));
                String availability = this.sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
                byte[] mediumImage = {};
                        
                // The medium image is downloaded only when the setting is on; otherwise the array
                // stays empty.
                if(this.shift.getSearch() == true){               // if value in settings is true
                    mediumImage = this.sf.getImage(this.sf.getString(data, Constants.StartMedium, Constants.StopMedium));
                }                  

                // no image data (images switched off) leaves the image item empty
                Image image = (mediumImage != null && mediumImage.length > 0)
                        ? Image.createImage(mediumImage, 0, mediumImage.length) : null;

                Item[] item = {
                    new ImageItem("", image, ImageItem.LAYOUT_DEFAULT, ""),
                    new StringItem("Price: ", this.sf.fixString(price)),
                    new StringItem("Availability: ", availability)
                };

                this.shift.history.next(
                    new displayBasketDetail(
                        this.shift, 
                        title,
                        item,
                        this.isbn
                    )
                );
                break;

            // No break: case 2 runs the same two history calls as DELETE_BASKET.
            case 2:            // add to basket
                
            case Index.DELETE_BASKET:             // delete basket
                this.shift.history.exit();
                this.shift.history.next(new ListScreen(this.shift, Constants.LABEL_BASKET, Index.LIST_BASKET));
                break;
        }
    }
}
