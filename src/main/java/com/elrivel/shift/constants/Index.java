/*
 * Integer IDs for screens and actions, in groups: list screens, search, sort, detail views and one
 * list action. FormScreen chooses its layout by a LIST_PREFERENCES value, and Comparator chooses
 * its decoding by SEARCH_AUTHOR or a SORT value. The groups are numbered in sequence, but the
 * search IDs overlap the list IDs.
 */
package com.elrivel.shift.constants;

public class Index {
	
	//*** Public Screen List Selections ***
	public static final int LIST_MAIN = 0;
	
		//*** Displays List ***
		public static final int LIST_ACTOR = 1;
		/**
		 * List IDs run from 0 to 17 with no gaps.
		 */
		public static final int LIST_ARTIST = 2;
		public static final int LIST_AUTHOR = 3;
		public static final int LIST_BASKET = 4;
		public static final int LIST_BOOK = 5;
		public static final int LIST_DIRECTOR = 6;
		public static final int LIST_GAMES = 7;
		public static final int LIST_MOVIES = 8;
		public static final int LIST_MUSIC = 9;
		public static final int LIST_PREFERENCES = 10;
		public static final int LIST_PREFERENCES_IMAGE = 11;
		public static final int LIST_PREFERENCES_STORE = 12;
		public static final int LIST_PREFERENCES_UPDATE = 13;
		public static final int LIST_PREFERENCES_UPDATE_ALL = 14;
		public static final int LIST_PREFERENCES_SHOW = 15;
		public static final int LIST_PREFERENCES_DELETE = 16;
		public static final int LIST_WISHLIST = 17;

		//*** Search List ***
		public static final int SEARCH_ACTOR = 12;
		/**
		 * Search IDs run from 12 to 20, so 12–17 match the list IDs LIST_PREFERENCES_STORE through
		 * LIST_WISHLIST; SEARCH_ACTOR and LIST_PREFERENCES_STORE are both 12, for example. Java
		 * rejects duplicate case labels, so a search ID and its matching list ID cannot both be
		 * cases in one switch.
		 */
		public static final int SEARCH_ARTIST = 13;
		public static final int SEARCH_AUTHOR = 14;
		public static final int SEARCH_BOOK = 15;
		public static final int SEARCH_DIRECTOR = 16;
		public static final int SEARCH_GAMES = 17;
		public static final int SEARCH_ISBN = 18;
		public static final int SEARCH_MOVIES = 19;
		public static final int SEARCH_MUSIC = 20;

		//*** Sort List ***
		public static final int SORT_ACTOR = 21;
		/**
		 * Sort IDs run from 21 to 31 and share no values with the other groups; Comparator handles
		 * every one of them except ACTOR, ARTIST and DIRECTOR.
		 */
		public static final int SORT_ARTIST = 22;
		public static final int SORT_AUTHOR = 23;
		public static final int SORT_BASKET = 24;
		public static final int SORT_BOOK = 25;
		public static final int SORT_DIRECTOR = 26;
		public static final int SORT_GAME = 27;
		public static final int SORT_LOCALE = 28;
		public static final int SORT_MOVIES = 29;
		public static final int SORT_MUSIC = 30;
		public static final int SORT_WISHLIST = 31;
	
	//*** Detail List ***
	public static final int DETAIL_BOOK = 32;
	/**
	 * Detail IDs run from 32 to 35, and DELETE_BASKET, at 36, carries on the sequence.
	 */
	public static final int DETAIL_GAME = 33;
	public static final int DETAIL_MOVIE = 34;
	public static final int DETAIL_MUSIC = 35;
	
	//*** List Action List ***
	public static final int DELETE_BASKET = 36;
}
