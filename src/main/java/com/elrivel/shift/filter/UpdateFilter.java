package com.elrivel.shift.filter;

import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.constants.Index;

import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * File: UpdateFilter.java 
 * Description: Implements RecordFilter to filter collection items by date
 */
public class UpdateFilter implements RecordFilter {
    
    //Variables
    private int now;
    private int order;
    
    /**
     * Entry point to UpdateFilter
     * 
     * @param now The date
     * @param order The type of sort to perform on text
     */
    public UpdateFilter(int now, int order) {
        this.now = now;
        this.order = order;
    }
    
    /**
     * Checks whether a record's date is earlier than the given date
     * 
     * @param b the byte array to be filtered
     */
    public boolean matches(byte[] b) {
        // date stays 0 for an unrecognised order or when parsing throws. Such a record matches
        // whenever now is greater than 0.
        int date = 0;
        
        try {
	        switch (order) {
	            case Index.SORT_MOVIES:
	                MovieCollection movie = new MovieCollection(b);
	                // The stored date must be a plain decimal integer, and any other text raises
	                // NumberFormatException, which is not caught here.
	                date = Integer.parseInt(movie.getDate());
	                break;
	                
	            case Index.SORT_GAME:
	                GameCollection game = new GameCollection(b);
	                date = Integer.parseInt(game.getDate());
	                break;
	                
	            case Index.SORT_BOOK:
	                BookCollection book = new BookCollection(b);
	                date = Integer.parseInt(book.getDate());
	                break;
	                
	            case Index.SORT_MUSIC:
	                MusicCollection music = new MusicCollection(b);
	                date = Integer.parseInt(music.getDate());
	                break;
	        }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
        // The comparison is strict. For example, with now 100, a date of 99 matches and a date of
        // 100 does not. The values must stay close enough that now - date does not overflow an
        // int.
        if (now - date > 0) {
            return true;
        } else {
            return false;
        }
    }
}
