package com.elrivel.shift.filter;

import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;

import java.io.IOException;

import javax.microedition.rms.RecordFilter;

/**
 * File: Filter.java 
 * Description: Implements RecordFilter to filter collection items by text
 */
public class Filter implements RecordFilter {

    //Variables
    private String filterText;
    private int sortOrder;
    
    /**
     * Entry point to Filter
     * 
     * @param filter The string text to filter
     * @param order The type of sort to perform on text
     */
    public Filter(String filter, int order) {
        filterText = filter;
        sortOrder = order;
    }

    /**
     * Checks whether a record contains the filter text
     * 
     * @param record the byte array to be filtered
     */
    public boolean matches(byte[] record) {
        // By default the whole record, decoded with the platform charset, is searched. This is
        // what happens for sortOrder values other than 21, 26, 23 and 22.
        String filter = new String(record);
        
        try {
	        // For these orders only one field of the parsed record is compared. 21 and 26 read
	        // movie records, 23 reads book records, and 22 reads music records.
	        switch (sortOrder) {
	            case 21:
	                MovieCollection actor = new MovieCollection(record);
	                filter = actor.getActor();
	                break;
	                
	            case 26:
	                MovieCollection director = new MovieCollection(record);
	                filter = director.getDirector();
	                break;
	                
	            case 23:
	                BookCollection author = new BookCollection(record);
	                filter = author.getAuthor();
	                break;
	                
	            case 22:
	                MusicCollection artist = new MusicCollection(record);
	                filter = artist.getArtist();
	                break;    
	        }
	    } catch (IOException e) {
            e.printStackTrace();
        }

        // The match is a case-sensitive substring test anywhere in the chosen text.
        if (filter.indexOf(filterText) < 0) {
            return false;
        } else {
            return true;
        }
    }
}
