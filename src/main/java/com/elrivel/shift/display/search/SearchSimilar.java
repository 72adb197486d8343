/*
 * Fetches the similar-items page for one product on a worker thread and shows the results as a
 * list screen. The constructor builds the request URL from the MIDlet's base and the isbn. run
 * then downloads the page, splits it into item blocks and reads each item's isbn and title, plus
 * its small image bytes when the MIDlet's search flag is set. It turns these into parallel arrays
 * and pushes a list screen with history.next, picking the list type from the main menu choice.
 */
package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.ListCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Image;

/**
 * File: SearchSimilar.java 
 * Description: Creates an SearchSimilar object
 */
public class SearchSimilar implements Runnable {

    //Pointer to the MIDlet
    private Shift shift;
    
    //Variables
    private String isbn;
    private int choice;
    private String url;
    SearchFunctions sf = new SearchFunctions();

    /**
     * The entry point to SearchSimilar
     * 
     * @param shift The MIDlet
     * @param isbn The unique identifier
     * @param choice The user selected choice on the main menu
     */
     public SearchSimilar(Shift shift, String isbn, int choice){
        this.shift = shift;
        this.isbn = isbn;
        this.choice = choice;
        
        this.url = sf.buildSimilar(shift.getBase(), isbn);
    }
     
    /**
     * Pulls the strings from the website associated with similar items    
     */
	public void run(){ 
	    
	    String data = sf.getData(url);
	    
	    String[] s = sf.splitString(data, Constants.StartItem, Constants.StopItem);	 
	    
	    ListCollection[] lc = new ListCollection[s.length];
	    
	    // When the search flag is off, no image is downloaded and each item gets an empty byte
	    // array, which later becomes a null list image.
	    if (shift.getSearch()) {
		    for (int i = 0; i < s.length; i++) {
		       
		        String isbn = sf.getString(s[i], Constants.StartIsbn, Constants.StopIsbn);
		        String title = sf.getString(s[i], Constants.StartTitle, Constants.StopTitle);
		        // The current screen's title serves as a progress message that names each item as
		        // it is parsed.
		        shift.getDisplay().getCurrent().setTitle("Adding " + title);
		        byte[] image = sf.getImage(sf.getString(s[i], Constants.StartSmall, Constants.StopSmall));
	    
		        lc[i] = new ListCollection(i, isbn, title, image);
		    }		
		} else {
		    for (int i = 0; i < s.length; i++) {
		        String isbn = sf.getString(s[i], Constants.StartIsbn, Constants.StopIsbn);		
		        String title = sf.getString(s[i], Constants.StartTitle, Constants.StopTitle);
		        shift.getDisplay().getCurrent().setTitle("Adding " + title);
		        
		        lc[i] = new ListCollection(i, isbn, title, new byte[0]);
		    }
		}
		
        String title = "Similar Items";
        // The arrays are parallel, so index i holds one item's isbn, caption and image, and a
        // selected list index maps back to its isbn.
        String[] isbn = new String[lc.length];
        String[] label = new String[lc.length];
        Image[] img = new Image[lc.length];
        
        for (int i = 0; i < lc.length; i++) {
            isbn[i] = lc[i].getIsbn();
            label[i] = lc[i].getCaption();
            // Null or empty bytes give a null image, and the List then shows that row as text
            // only.
            if (lc[i].getImage() == null || lc[i].getImage().length == 0) {
                img[i] = null;
            } else {
                img[i] = Image.createImage(lc[i].getImage(), 0, lc[i].getImage().length);
            }
        }
       
        //Show the results in the list matching the main menu choice
        switch (choice) {
		    // A choice that matches none of these four cases pushes no screen.
		    case Index.SEARCH_MOVIES:
		            shift.history.next(new SearchMovieList(shift, title, label, isbn, img));
                    break;
                    
		    case Index.SEARCH_BOOK:
                    shift.history.next(new SearchBookList(shift, title, label, isbn, img));
                    break;
		            
		    case Index.SEARCH_MUSIC:
                    shift.history.next(new SearchMusicList(shift, title, label, isbn, img));
                    break;
                    
		    case Index.SEARCH_GAMES:
                    shift.history.next(new SearchGameList(shift, title, label, isbn, img));
                    break;
		}
	}
}
