package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * File: SearchReview.java 
 * Description: Creates an SearchReview object
 */
public class SearchReview implements Runnable {

    //Pointer to the MIDlet
    private Shift shift;
    
    //Variables
    private String isbn;
    private String url;
    SearchFunctions sf = new SearchFunctions();
    
    /**
     * The entry point to SearchReview
     * Fetches review information from the website and displays it in a form
     * 
     * @param shift The MIDlet
     * @param isbn The unique identifier for the exact product
     */
    public SearchReview(Shift shift, String isbn){
        this.shift = shift;
        this.isbn = isbn;
    }
    
    /**
     * Pulls the information associated with the reviews and adds them to an array
     * so they can be displayed on form
     */
    public void run() {
        // This runs off the UI thread. It fetches the review data for this isbn from the shift
        // base address before any screen is built.
        String data = sf.getData(sf.buildReviewUrl(shift.getBase(), isbn));
        String title = "Average Rating: " + sf.getString(data, Constants.StartAverageRating, Constants.StopAverageRating);
        // Each Start/StopReview block becomes one form item. With no blocks, the form shows only
        // the average-rating title.
        String[] reviews = sf.splitString(data, Constants.StartReview, Constants.StopReview);
        Item[] items = new Item[reviews.length];
        for (int i = 0; i < reviews.length; i++) {
            String rating = sf.getString(reviews[i], Constants.StartRating, Constants.StopRating);
            String summary = sf.getString(reviews[i], Constants.StartSummary, Constants.StopSummary);
            String content = sf.getString(reviews[i], Constants.StartContent, Constants.StopContent);
            // The item label combines rating and summary, for example "Rating: 4; Great", and the
            // review content becomes the item text.
            items[i] = new StringItem("Rating: " + rating + "; " + summary, content);
        }
        shift.history.next(new SearchReviewDetail(shift, title, items));
    }
}
