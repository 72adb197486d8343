/*
 * Orders record-store entries for RecordEnumeration sorting by decoding both byte arrays into the
 * collection type picked by the sort order, then comparing one string field from each. Records
 * that cannot be decoded, and unknown orders, fall back to empty strings. The String comparison
 * result is then mapped to the PRECEDES, FOLLOWS and EQUIVALENT constants.
 */
package com.elrivel.shift.comparator;

import com.elrivel.shift.collections.BasketCollection;
import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.collections.LocaleCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.collections.WishlistCollection;
import com.elrivel.shift.constants.Index;

import java.io.IOException;

import javax.microedition.rms.RecordComparator;

public class Comparator implements RecordComparator {

	//*** Fields ***
	private int sortOrder = -1;
	
	//*** Constructers ***
	public Comparator(int order) {
		// The order must be one of the case values below; any other value leaves both strings
		// empty, so every pair compares as EQUIVALENT.
		this.sortOrder = order;
	}

	//*** Listeners ***
	public int compare(byte[] bytes1, byte[] bytes2) {
		int result = 0;
		// A record that cannot be decoded compares as the empty string.
		String comp1 = "";
		String comp2 = "";
		
		try {
			switch (sortOrder) {
			
			// Book records sorted by author instead of by title.
			case Index.SEARCH_AUTHOR:
				BookCollection a1 = new BookCollection(bytes1);
				comp1 = a1.getAuthor();
				a1 = new BookCollection(bytes2);
				comp2 = a1.getAuthor();
				break;
			case Index.SORT_AUTHOR:
				// Records here are plain strings rather than encoded collections, and they are
				// turned into text with the platform default encoding.
				comp1 = new String(bytes1);
				comp2 = new String(bytes2);
				break;
			case Index.SORT_BASKET:
				BasketCollection b1 = new BasketCollection(bytes1);
				comp1 = b1.getLocale();
				b1 = new BasketCollection(bytes2);
				comp2 = b1.getLocale();
				break;
			case Index.SORT_BOOK:
				BookCollection bk1 = new BookCollection(bytes1);
				comp1 = bk1.getTitle();
				bk1 = new BookCollection(bytes2);
				comp2 = bk1.getTitle();
				break;
			case Index.SORT_GAME:
				GameCollection g1 = new GameCollection(bytes1);
				comp1 = g1.getTitle();
				g1 = new GameCollection(bytes2);
				comp2 = g1.getTitle();
				break;
			case Index.SORT_LOCALE:
				LocaleCollection l1 = new LocaleCollection(bytes1);
				comp1 = l1.getName();
				l1 = new LocaleCollection(bytes2);
				comp2 = l1.getName();
				break;
			case Index.SORT_MOVIES:
				MovieCollection m1 = new MovieCollection(bytes1);
				comp1 = m1.getTitle();
				m1 = new MovieCollection(bytes2);
				comp2 = m1.getTitle();
				break;
			case Index.SORT_MUSIC:
				MusicCollection mc1 = new MusicCollection(bytes1);
				comp1 = mc1.getTitle();
				mc1 = new MusicCollection(bytes2);
				comp2 = mc1.getTitle();
				break;
			case Index.SORT_WISHLIST:
				WishlistCollection w1 = new WishlistCollection(bytes1);
				comp1 = w1.getTitle();
				w1 = new WishlistCollection(bytes2);
				comp2 = w1.getTitle();
				break;
			}
		} catch (IOException ex) {
			// If only the second record fails to decode, comp1 keeps its value while comp2 stays
			// empty, so a non-empty first record is reported as FOLLOWS.
			ex.printStackTrace();
		}
		
		// compareTo orders by UTF-16 code unit and is case-sensitive: "apple" against "Banana"
		// compares 'a' (97) with 'B' (66), gives a positive result and maps to FOLLOWS.
		result = comp1.compareTo(comp2);
		if (result < 0) {
			result = RecordComparator.PRECEDES;
		} else if (result > 0) {
			result = RecordComparator.FOLLOWS;
		} else {
			result = RecordComparator.EQUIVALENT;
		}
		
		return result;
	}
}
