package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.BasketCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.list.BasketList;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.GeneralFunctions;
import com.elrivel.shift.functions.SearchFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * SearchBasketList class displays list of items in basket.
 * This class also requests to be added to display.
 * 
 */
public class SearchBasketList implements Runnable{
	
	private Shift shift;
	private String url;
	private String locale;

	/** 
	 * This is an object for functions that access database.
	 */
	DatabaseFunctions db = new DatabaseFunctions();
	
	/** 
	 * This is an object for general functions.
	 */
	GeneralFunctions gf = new GeneralFunctions();
	
	/** 
	 * This is an object for functions that access web services.
	 */
	SearchFunctions sf = new SearchFunctions();
	
	/** 
	 * This is SearchBasketList constructor.
	 * 
	 * @param shift 	This is MIDlet.		
	 * @param rec 	This is record ID in Basket table
	 */
	public SearchBasketList(Shift shift, int rec)   {   
		this.shift = shift;
		try {
			// The basket record is read by its record ID, and its base, cart id and URL-encoded HMAC
			// are combined into the cart URL; its locale is kept for the list title.
			BasketCollection basket = new BasketCollection(db.getRecord(Constants.DB_BASKET, rec));
			locale = basket.getLocale();
			url = sf.buildBasketUrl(basket.getBase(),basket.getCartId(), basket.getUrlEncodedHmac());
		} catch (IOException ex) {
			ex.printStackTrace();		
		}		
	}
	/**
	 * Fetches basket items and displays them in a basket list.
	 */
	public void run() {
		String data = sf.getData(url);
		String[] s = sf.splitString(data, Constants.StartCartItem, Constants.StopCartItem);
		// The sub total is read once from the whole response, not from each item.
		String title = locale+" Basket, Sub Total: "+sf.getString(data, Constants.StartFormattedPrice, Constants.StopFormattedPrice);
		String[] caption = new String[s.length];
		String[] isbn = new String[s.length];
		Image[] img = new Image[s.length];		
		String purchaseUrl = sf.getString(data, Constants.StartPurchase, Constants.StopPurchase);
		
			// Each caption is built as title, " @ ", then the item's formatted price after
			// fixString.
			for(int i=0; i<s.length; i++){
				caption[i] = sf.getString(s[i], Constants.StartTitle, Constants.StopTitle)+" @ "
							+sf.fixString(sf.getString(s[i], Constants.StartFormattedPrice, Constants.StopFormattedPrice));
				isbn[i] = sf.getString(s[i], Constants.StartIsbn, Constants.StopIsbn);
				// Basket items never get an image, so the list shows text only.
				img[i] = null;
			}
		
		// The title, captions and isbn array stay index-aligned, and the purchase link goes along
		// with them.
		shift.history.next(new BasketList(shift,title,caption,img,isbn,purchaseUrl));	
	}

}
