package com.elrivel.shift.filter;

import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.constants.Index;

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
        // By default the whole record, decoded with the platform charset, is searched. This is what
        // happens for sortOrder values other than the actor, director, author and artist sorts.
        String filter = new String(record);
        
        try {
	        // For these orders only one field of the parsed record is compared. The actor and
	        // director sorts read movie records, the author sort book records, and the artist sort
	        // music records.
	        switch (sortOrder) {
	            case Index.SORT_ACTOR:
	                MovieCollection actor = new MovieCollection(record);
	                filter = actor.getActor();
	                break;
	                
	            case Index.SORT_DIRECTOR:
	                MovieCollection director = new MovieCollection(record);
	                filter = director.getDirector();
	                break;
	                
	            case Index.SORT_AUTHOR:
	                BookCollection author = new BookCollection(record);
	                filter = author.getAuthor();
	                break;
	                
	            case Index.SORT_ARTIST:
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
