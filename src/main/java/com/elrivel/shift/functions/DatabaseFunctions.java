/*
 * Stores and reads a media catalogue (books, games, movies, music, wishlist items, shopping
 * baskets, locales and preferences) in MIDP record stores. Every method opens the named store with
 * create set to true, so asking about a missing store creates an empty one; it works on the store,
 * then closes it. Each add method writes the item record and its small and medium image records to
 * parallel stores, one after the other. The list methods then fetch each small image from the
 * image store under the item's getID() value. Store errors are caught and printed, and the method
 * returns its starting default instead.
 */
package com.elrivel.shift.functions;

import com.elrivel.shift.collections.BasketCollection;
import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.collections.ListCollection;
import com.elrivel.shift.collections.LocaleCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.collections.PreferenceCollection;
import com.elrivel.shift.collections.WishlistCollection;
import com.elrivel.shift.comparator.Comparator;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.filter.Filter;
import com.elrivel.shift.filter.UpdateFilter;

import java.io.IOException;
import java.util.Calendar;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * <code>DatabaseFunctions</code> class
 * used to manipulate database functions
 * such as add, updating, querying and deleting
 *
 */

public class DatabaseFunctions{

	//*****************************************************
	//LOCALE FUNCTIONS
	
	/**
	 * <code>createLocale()</code> method
	 * create and populates the locale database
	 */
	public void createLocale(){
		// The six built-in locales, each stored as one record; calling this again appends another
		// six, because the store is not cleared first.
		LocaleCollection[] lc = {new LocaleCollection(Constants.LOCALE_CA, Constants.BASE_CA),
								 new LocaleCollection(Constants.LOCALE_FR, Constants.BASE_FR),
								 new LocaleCollection(Constants.LOCALE_DE, Constants.BASE_DE),
								 new LocaleCollection(Constants.LOCALE_JP, Constants.BASE_JP),
								 new LocaleCollection(Constants.LOCALE_UK, Constants.BASE_UK),
								 new LocaleCollection(Constants.LOCALE_US, Constants.BASE_US)};
		
		try{
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_LOCALE, true);
			for(int i=0;i<lc.length;i++){
				// The record length passed must match the byte array, so the serialized form is
				// measured again here.
				rs.addRecord(lc[i].toBytes(), 0, lc[i].toBytes().length);
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * <code>getNumRecords()</code> method
	 * gets the number records  in a specific database
	 * 
	 * @param db input name of the modeled database
	 * @return <code>int</code> value of the number of records
	 * in the specified database
	 */
	public int getNumRecords(String db){
		// Stays 0 if the store cannot be opened.
		int count=0;
		try {
			// With create set to true, asking for a store that does not exist creates it empty and
			// reports 0 records.
			RecordStore rs = RecordStore.openRecordStore(db, true);
			count = rs.getNumRecords();
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		return count;
	}	
	
	/**
	 * <code>updatePreferences()</code> method
	 * update the user specified preferences
	 * 
	 * @param locale input of the current default locale
	 * @param base input of the current default base url
	 * @param search input boolean value of search preference
	 * @param save input boolean value of save preference
	 */
	public void updatePreferences(String locale, String base, boolean search, boolean save){
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_PREFERENCE, true);
			PreferenceCollection pc = new PreferenceCollection(locale, base, search, save);
			// Overwrites record ID 1 instead of adding, so the preference store must already hold
			// record 1; otherwise the lookup fails, the exception is printed and nothing is saved.
			rs.setRecord(1, pc.toBytes(), 0, pc.toBytes().length);
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * <code>getLocaleNames()</code> method
	 * gets names of the distinct locale
	 * 
	 * @return <code>String[]</code> of locale names
	 */
	public String[] getLocaleNames(){
		// Returned unchanged only if the locale store cannot be opened.
		String[] locales = {Constants.LOCALE_US};
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_LOCALE, true);
			// The array is sized from the record count and the enumeration has no filter, so the
			// loop fills every slot.
			locales = new String[rs.getNumRecords()];
			// Names and bases are read with the same SORT_LOCALE comparator, so index i in
			// getLocaleNames and getBases refers to the same locale.
			RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_LOCALE), false);
			int count = 0;
			while(ren.hasNextElement()){
				byte[] b = ren.nextRecord();
				LocaleCollection lc = new LocaleCollection(b);
				// Each name is shown with two leading spaces; callers that compare names must
				// allow for this prefix.
				locales[count] = "  "+lc.getName();
				count++;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		
		return locales;
	}
	
	/**
	 * <code>getBases()</code> method
	 * gets the base urls of of locales
	 * 
	 * @return <code>String[]</code> of base urls
	 */
	public String[] getBases(){
		// Fallback used only when the locale store cannot be opened.
		String[] bases = {Constants.BASE_US};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_LOCALE, true);
			bases = new String[rs.getNumRecords()];
			
			RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_LOCALE), false);
			int count = 0;
			
			while(ren.hasNextElement()){
				byte[] b = ren.nextRecord();
				LocaleCollection lc = new LocaleCollection(b);
				bases[count] = lc.getBase();
				count++;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return bases;
	}
	
	/**
	 * Returns the ID the store will give its next added record, or 1 if the store cannot be
	 * opened.
	 */
	public int getNextID(String db){
		int next = 1;
		try {
			RecordStore rs = RecordStore.openRecordStore(db, true);
			next = rs.getNextRecordID();
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		return next;
	}
	
	/**
	 * Builds a year, month, day stamp with no separators that is stored with each new item.
	 * Calendar.MONTH counts from 0, so month index 2 and day 5 give the year followed by "02" and
	 * "05".
	 */
	public String getNow(){
		Calendar cal = Calendar.getInstance();
		
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = String.valueOf(cal.get(Calendar.MONTH));
		// Month indexes run 0 to 11, so only 10 and 11 skip the leading zero and every month part
		// is two digits.
		if(cal.get(Calendar.MONTH) < 10){
			month = "0"+month;
		}
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		// Pads days 1 to 9 to two digits, so every stamp has the same length.
		if(cal.get(Calendar.DAY_OF_MONTH) < 10){
			day = "0"+day;
		}
		return year+month+day;
	}
	
	/**
	 * Shared writer for all add methods; a null array throws NullPointerException when its length
	 * is read, and the try block does not catch that.
	 */
	private void addRecord(String db, byte[] b){
		try {
			RecordStore rs = RecordStore.openRecordStore(db, true);
			rs.addRecord(b, 0, b.length);
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
	
	//*****************************************************
	//BOOK FUNCTIONS
	
	/**
	 * <code>addBook()</code> method
	 * adds a book to the database
	 * 
	 * @param String title, input of the book's title
	 * @param String isbn, input of the book's isbn number
	 * @param String author, input of the book's author
	 * @param String publisher, input of the book's publisher
	 * @param String media, input of the book's media
	 * @param byte[] smallImage, input of the small image in bytes
	 * @param byte[] mediumImage, input of the medium image in bytes
	 */
	public void addBook(String title, String isbn, String author, String publisher, String media, byte[] smallImage, byte[] mediumImage){
		// The item is stamped with today's getNow() value when it is created.
		BookCollection book = new BookCollection(title, isbn, author, publisher, media, getNow());
		
		// The book record and its two image records are written in this order, small before
		// medium.
		addRecord(Constants.DB_BOOKS, book.toBytes());
		addRecord(Constants.DB_BOOKS_SMALL, smallImage);
		addRecord(Constants.DB_BOOKS_MEDIUM, mediumImage);
	}
	
	/**
	 * <code>getRecord()</code> method
	 * retrieves a record in the specified database
	 * 
	 * @param db input name of the modeled database
	 * @param id id of the record
	 * @return byte[] b
	 */
	public byte[] getRecord(String db, int id){
		// An empty array is returned when the ID has no record or the store fails, so callers
		// always get a non-null array.
		byte[] b = new byte[0];
		try {
			RecordStore rs = RecordStore.openRecordStore(db, true);
			b = rs.getRecord(id);
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		return b;
	}
	
	/**
	 * <code>getBookList()</code> method
	 * sets an object array of books to the list collection
	 * 
	 * @return <code>ListCollection[]</code> lc
	 */
	public ListCollection[] getBookList(){
		// Placeholder row with ID -1, returned when there are no books, so the list never comes
		// back empty.
		ListCollection[] lc = {new ListCollection(-1, "-1", "Add some books to your database", new byte[0])};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BOOKS, true);
			if(rs.getNumRecords() > 0){
				// Replaces the placeholder with an array holding exactly one slot per stored book.
				lc = new ListCollection[rs.getNumRecords()];
				RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_BOOK), false);
				
				int count = 0;
				while(ren.hasNextElement()){
					BookCollection book = new BookCollection(ren.nextRecord());
					// Opens the small-image store under the book's getID() value while the book
					// store is still open; a missing image comes back as an empty array.
					byte[] smallImage = getRecord(Constants.DB_BOOKS_SMALL, book.getID());
					lc[count] = new ListCollection(book.getID(), book.getIsbn(), book.getTitle(), smallImage);
					count++;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return lc;
	}
	
	/**
	 * <code>getAuthorList()</code> method
	 * sets an object array of books to the list collection
	 * 
	 * @return <code>ListCollection[]</code> lc
	 */
	public ListCollection[] getAuthorList(){
		// Stays null if the store cannot be opened; unlike getBookList there is no placeholder
		// row, so an empty store gives an empty array.
		ListCollection[] lc = null;
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BOOKS, true);
			lc = new ListCollection[rs.getNumRecords()];
			RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_BOOK), false);
			int count = 0;
			while(ren.hasNextElement()){
				BookCollection book = new BookCollection(ren.nextRecord());
				byte[] smallImage = getRecord(Constants.DB_BOOKS_SMALL, book.getID());
				// Same rows as getBookList, but each row shows the author field in place of the
				// title.
				lc[count] = new ListCollection(book.getID(), book.getIsbn(), book.getAuthor(), smallImage);
				count++;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}	
		
		return lc;
	}
	
	//*****************************************************
	//WISHLIST FUNCTIONS
	
	/**
	 * <code>addWishlist()</code> method
	 * adds an item to the wishlist collection
	 * 
	 * @param title
	 * @param choice
	 * @param b
	 */
	public void addWishlist(String title, int choice, byte[] b, byte[] small, byte[] medium){
		// The payload bytes are turned into text with the platform default encoding.
		WishlistCollection wish = new WishlistCollection(title, choice, new String(b));
		addRecord(Constants.DB_WISHLIST, wish.toBytes());
		// Unlike books, the medium image is written before the small one.
		addRecord(Constants.DB_WISHLIST_MEDIUM, medium);
		addRecord(Constants.DB_WISHLIST_SMALL, small);
		
	}
	
	/**
	 * <code>getWishlist()</code> method
	 * gets an object array of wishes to the wishlist
	 * collection
	 * 
	 * @return <code>ListCollection[]</code> lc
	 */
	public ListCollection[] getWishlist(){
		// Placeholder row with ID -1, used while the wishlist store has no records.
		ListCollection[] lc = {new ListCollection(-1, "-1", "There are no items in your wishlist", new byte[0])};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_WISHLIST, true);
			if(rs.getNumRecords() > 0){
				lc = new ListCollection[rs.getNumRecords()];
				RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_WISHLIST), false);
				
				int count = 0;
				while(ren.hasNextElement()){
					WishlistCollection wish = new WishlistCollection(ren.nextRecord());
					byte[] smallImage = getRecord(Constants.DB_WISHLIST_SMALL, wish.getID());
					// Wishlist rows put an empty string in the second field.
					lc[count] = new ListCollection(wish.getID(), "", wish.getTitle(), smallImage);
					count++;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return lc;
	}
	
	/**
	 * Touches only the named store, so an item's image records in the parallel stores remain
	 * unless they are deleted separately.
	 */
	public void deleteRecord(String db, int id){
		try {
			RecordStore rs = RecordStore.openRecordStore(db, true);
			rs.deleteRecord(id);
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
	
	//*****************************************************
	//BASKET FUNCTIONS
	
	public boolean basketExist(String locale){
		// Scans every basket in store order and does not stop at the first match; the result is
		// true if any basket's locale equals the argument.
		boolean exist = false;
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BASKET, true);
			RecordEnumeration ren = rs.enumerateRecords(null, null, false);
			while(ren.hasNextElement()){
				BasketCollection basket = new BasketCollection(ren.nextRecord());
				if(basket.getLocale().equals(locale) || basket.getLocale() == locale){
					exist = true;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		
		return exist;
	}
	
	public void createCart(BasketCollection basket){
		// Stores the basket as a new record; nothing here stops a second basket being added for
		// the same locale.
		addRecord(Constants.DB_BASKET, basket.toBytes());
	}
	
	public ListCollection[] getBasketList(){
		// Placeholder row with ID -1, shown while no basket is stored.
		ListCollection[] lc = {new ListCollection(-1, "-1", "No Baskets Created", new byte[0])};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BASKET, true);
			if(rs.getNumRecords() > 0){
				lc = new ListCollection[rs.getNumRecords()];
				RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_BASKET), false);
				
				int count = 0;
				while(ren.hasNextElement()){
					BasketCollection basket = new BasketCollection(ren.nextRecord());
					// Basket rows carry the URL in the second field and no image.
					lc[count] = new ListCollection(basket.getId(), basket.getUrl(), basket.getLocale(), null);
					count++;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		
		return lc;
	}
	
	//*****************************************************
	//GAME FUNCTIONS
	
	public void addGame(String title, String isbn, String publisher, String media, 
						String ageRating,String format, byte[] small, byte[] medium){
	
		// The stored game gets the current getNow() stamp.
		GameCollection game = new GameCollection(title, isbn, publisher, media, ageRating, format, getNow());
		addRecord(Constants.DB_GAMES, game.toBytes());
		// Medium image first, then small, the same order as wishlist items.
		addRecord(Constants.DB_GAMES_MEDIUM, medium);
		addRecord(Constants.DB_GAMES_SMALL, small);
		
	}
	
	public ListCollection[] getGameList(){
		// Placeholder row with ID -1, returned while the game store is empty.
		ListCollection[] lc = {new ListCollection(-1, "-1", "Add some games to your database", new byte[0])};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_GAMES, true);
			if(rs.getNumRecords() > 0){
				lc = new ListCollection[rs.getNumRecords()];
				RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_GAME), false);
				
				int count = 0;
				while(ren.hasNextElement()){
					GameCollection game = new GameCollection(ren.nextRecord());
					// Small image looked up by the game's getID() value in the game image store.
					byte[] smallImage = getRecord(Constants.DB_GAMES_SMALL, game.getID());
					lc[count] = new ListCollection(game.getID(), game.getIsbn(), game.getTitle(), smallImage);
					count++;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return lc;
	}
	
	//*****************************************************
	//MOVIE FUNCTIONS
	
	public ListCollection[] getMovieList(){
		// Placeholder row with ID -1, returned while the movie store is empty.
		ListCollection[] lc = {new ListCollection(-1, "-1", "Add some movies to your database", new byte[0])};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_MOVIES, true);
			if(rs.getNumRecords() > 0){
				lc = new ListCollection[rs.getNumRecords()];
				RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_MOVIES), false);
				
				int count = 0;
				while(ren.hasNextElement()){
					MovieCollection movie = new MovieCollection(ren.nextRecord());
					// Small image looked up by the movie's getID() value in the movie image store.
					byte[] smallImage = getRecord(Constants.DB_MOVIES_SMALL, movie.getID());
					lc[count] = new ListCollection(movie.getID(), movie.getIsbn(), movie.getTitle(), smallImage);
					count++;
				}
			}	
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		return lc;
	}
	
	public void addMovie(String title, String isbn, String actor, String director, 
							String publisher, String media, byte[] small, byte[] medium){
	
		// The movie is stamped with today's getNow() value.
		MovieCollection movie = new MovieCollection(title, isbn, actor, director, publisher, media, getNow());
		addRecord(Constants.DB_MOVIES, movie.toBytes());
		addRecord(Constants.DB_MOVIES_MEDIUM, medium);
		addRecord(Constants.DB_MOVIES_SMALL, small);
		
	}
	
	//*****************************************************
	//MUSIC FUNCTIONS
	
	public ListCollection[] getMusicList(){
		// Placeholder row with ID -1, returned while the music store is empty.
		ListCollection[] lc = {new ListCollection(-1, "-1", "Add some music to your database", new byte[0])};
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_MUSIC, true);
			if(rs.getNumRecords() > 0){
				lc = new ListCollection[rs.getNumRecords()];
				RecordEnumeration ren = rs.enumerateRecords(null, new Comparator(Index.SORT_MUSIC), false);
				int count = 0;
				while(ren.hasNextElement()){
					MusicCollection music = new MusicCollection(ren.nextRecord());
					// Small image looked up by the item's getID() value in the music image store.
					byte[] smallImage = getRecord(Constants.DB_MUSIC_SMALL, music.getID());
					lc[count] = new ListCollection(music.getID(), music.getIsbn(), music.getTitle(), smallImage);
					count++;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		
		return lc;
	}
	
	public void addMusic(String title, String isbn, String artist, String publisher, String media, byte[] small, byte[] medium){
	
		// Music writes small before medium, the same order as books.
		MusicCollection music = new MusicCollection(title, isbn, artist, publisher, media, getNow());
		addRecord(Constants.DB_MUSIC, music.toBytes());
		addRecord(Constants.DB_MUSIC_SMALL, small);
		addRecord(Constants.DB_MUSIC_MEDIUM, medium);
		
	}
	
	/**
	 * Returns the first basket whose locale equals the argument, closing the store before the
	 * early return. If nothing matches, the value returned is the last record read, or null when
	 * the store is empty.
	 */
	public BasketCollection getBasket(String locale){
		BasketCollection basket = null;
	
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BASKET, true);
			RecordEnumeration ren = rs.enumerateRecords(null, null, false);
			while(ren.hasNextElement()){
				basket = new BasketCollection(ren.nextRecord());
				if(basket.getLocale().equals(locale) || basket.getLocale() == locale){
					rs.closeRecordStore();
					return basket;
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		
		return basket;
	}
	
	/**
	 * Deletes the scratch store named "temp" if it exists, so getAuthors starts from an empty
	 * scratch store.
	 */
	public void dropTemp(){
		String[] s = RecordStore.listRecordStores();
		// The list is null while the suite has no record store at all.
		for(int i=0;s != null && i<s.length;i++){
			if(s[i].equals("temp")){
				try {
					RecordStore.deleteRecordStore("temp");
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Builds a list of distinct author names. It splits every book's author field on commas into
	 * the scratch store, reads the pieces back sorted, drops repeated names, then trims the
	 * result. For example, a sorted run A, B, B gives names A, B, "" and authors A, B.
	 */
	public String[] getAuthors(){
		GeneralFunctions gf = new GeneralFunctions();
		// Must run before the scratch store is opened, or names left from an earlier call would be
		// merged in.
		dropTemp();
		String[] names = new String[0];
		String[] authors = new String[0];
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BOOKS, true);
			RecordStore temp = RecordStore.openRecordStore("temp", true);
			RecordEnumeration ren = rs.enumerateRecords(null, null, false);
			while(ren.hasNextElement()){
				BookCollection book = new BookCollection(ren.nextRecord());
				String[] s = gf.splitString(book.getAuthor(), ',');
				for(int i=0;i<s.length;i++){
					// Each split name becomes one scratch record, stored as bytes in the platform
					// default encoding.
					temp.addRecord(s[i].getBytes(), 0, s[i].getBytes().length);
				}
			}
			rs.closeRecordStore();
			temp.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}
		
		try {
			RecordStore temp = RecordStore.openRecordStore("temp", true);
			// Reads the collected names back through the SORT_AUTHOR comparator so equal names end
			// up next to each other for the duplicate skip below.
			RecordEnumeration ren = temp.enumerateRecords(null, new Comparator(Index.SORT_AUTHOR), false);
			
			// Sized to every collected piece, before duplicates are removed, so it may hold more
			// slots than there are distinct names.
			names = new String[temp.getNumRecords()];
			int i=0;
			// Starting from "" means an empty piece is never kept, and a name is kept only when it
			// differs from the one just kept.
			String previous = "";
			while(ren.hasNextElement()){
				// Decoded with the same default encoding used by getBytes when the piece was
				// stored.
				String current = new String(ren.nextRecord());
				if(previous.equals(current) == false){
					names[i] = current;
					i++;
					previous = current;
				}
			}
			
			// Blanks the unused tail slots so the counting loop below can skip them.
			for(;i<temp.getNumRecords();i++){
				names[i] = "";
			}
			temp.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		// Kept names sit at the front of the array, so copying the first count entries gives
		// exactly the distinct names.
		int count = 0;
		for(int i=0;i<names.length;i++){
			if(names[i] != null && names[i].length() > 0){
				count++;
			}
		}
		
		authors = new String[count];
		
		for(int i=0;i<count;i++){
			authors[i] = names[i];
		}
		
		return authors;
	}
	
	/**
	 * Lists the books that the Filter built from the search text accepts, sorted like the full
	 * book list.
	 */
	public ListCollection[] getBookList(String search){
		ListCollection[] lc = null;
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BOOKS, true);
			// Sized to all books, not just the matches, so slots after the last match stay null;
			// if the store cannot be opened the result is null.
			lc = new ListCollection[rs.getNumRecords()];
			RecordEnumeration ren = rs.enumerateRecords(new Filter(search, Index.SORT_AUTHOR), new Comparator(Index.SORT_BOOK), false);
			
			int count = 0;
			while(ren.hasNextElement()){
				BookCollection book = new BookCollection(ren.nextRecord());
				byte[] smallImage = getRecord(Constants.DB_BOOKS_SMALL, book.getID());
				lc[count] = new ListCollection(book.getID(), book.getIsbn(), book.getTitle(), smallImage);
				count++;
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		} catch (IOException io) {
			io.printStackTrace();
		}	
		
		return lc;
	}
	
	/**
	 * Deletes every record store in the suite, including locales and preferences. A store that
	 * cannot be deleted, for example because it is still open, is printed and the loop moves on to
	 * the next one.
	 */
	public void deleteAll(){
		String[] db = RecordStore.listRecordStores();
		// The list is null while the suite has no record store at all, e.g. after a delete-all.
		for(int i=0;db != null && i<db.length;i++){
			try {
				RecordStore.deleteRecordStore(db[i]);
			} catch (RecordStoreException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Collects the books that UpdateFilter accepts for the given now value, in store order.
	 */
	BookCollection[] getBooksUpdateList(int now){
		BookCollection[] books = new BookCollection[0];
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_BOOKS, true);
			RecordEnumeration ren = rs.enumerateRecords(new UpdateFilter(now, Index.SORT_BOOK), null, false);
			// numRecords() counts only the records the filter accepts, so the array has one slot
			// per selected book.
			books = new BookCollection[ren.numRecords()];
			int count = 0;
			while(ren.hasNextElement()){
				// Read errors are caught per record, so one failed record does not end the loop;
				// count is not advanced for it, which leaves null slots at the end. The two more
				// specific exceptions are subclasses of RecordStoreException, so they must be
				// caught before it.
				try {
					books[count] = new BookCollection(ren.nextRecord());
					count++;
				} catch (RecordStoreNotOpenException ex) {
					ex.printStackTrace();
				} catch (InvalidRecordIDException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				}
			}
			
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		return books;
	}
	
	/**
	 * Same selection as the book version, applied to the game store with the game index.
	 */
	GameCollection[] getGamesUpdateList(int now){
		GameCollection[] games = new GameCollection[0];
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_GAMES, true);
			RecordEnumeration ren = rs.enumerateRecords(new UpdateFilter(now, Index.SORT_GAME), null, false);
			// One slot per game the filter accepts.
			games = new GameCollection[ren.numRecords()];
			int count = 0;
			while(ren.hasNextElement()){
				// Per-record catch: a failed read leaves count unchanged, and the subclass catches
				// sit before RecordStoreException.
				try {
					games[count] = new GameCollection(ren.nextRecord());
					count++;
				} catch (RecordStoreNotOpenException ex) {
					ex.printStackTrace();
				} catch (InvalidRecordIDException ex) {
					ex.printStackTrace();
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		return games;
	}
	
	/**
	 * Same selection as the book version, applied to the movie store.
	 */
	MovieCollection[] getMoviesUpdateList(int now){
		MovieCollection[] movies = new MovieCollection[0];
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_MOVIES, true);
			RecordEnumeration ren = rs.enumerateRecords(new UpdateFilter(now, Index.SORT_MOVIES), null, false);
			movies = new MovieCollection[ren.numRecords()];
			int count = 0;
			while(ren.hasNextElement()){
				// A movie that fails to read is printed and leaves a trailing null slot.
				try {
					movies[count] = new MovieCollection(ren.nextRecord());
					count++;
				} catch (InvalidRecordIDException ex) {
					ex.printStackTrace();
				} catch (RecordStoreNotOpenException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				}
			}
			
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		return movies;
	}

	/**
	 * Same selection as the book version, applied to the music store.
	 */
	MusicCollection[] getMusicUpdateList(int now){
		MusicCollection[] music = new MusicCollection[0];
		
		try {
			RecordStore rs = RecordStore.openRecordStore(Constants.DB_MUSIC, true);
			RecordEnumeration ren = rs.enumerateRecords(new UpdateFilter(now, Index.SORT_MUSIC), null, false);
			music = new MusicCollection[ren.numRecords()];
			int count = 0;
			while(ren.hasNextElement()){
				// A music record that fails to read is printed and leaves a trailing null slot.
				try {
					music[count] = new MusicCollection(ren.nextRecord());
					count++;
				} catch (RecordStoreNotOpenException ex) {
					ex.printStackTrace();
				} catch (InvalidRecordIDException ex) {
					ex.printStackTrace();
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		
		return music;
	}
	
	/**
	 * Replaces the record with the given ID; if the ID does not exist the store error is printed
	 * and nothing is written.
	 */
	void updateRecord(String db, int id, byte[] b){
		try {
			RecordStore rs = RecordStore.openRecordStore(db, true);
			rs.setRecord(id, b, 0, b.length);
			rs.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Deletes the whole store with its records; the store is not opened first, and a failure such
	 * as a missing store is only printed.
	 */
	void dropDatabase(String db){
		try {
			RecordStore.deleteRecordStore(db);
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
}
