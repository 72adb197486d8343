/*
 * Holds static strings, string arrays and one int that other classes read by class name, grouped
 * by use. The groups are country names with matching web service base query strings, request
 * parameter values, database names, menu, prompt, command and status texts, XML element tags, and
 * help screen texts. No method is declared, so no instance is needed and no call order applies.
 * Each help screen is a triple of a title, a headings array and a content array. The tag section
 * pairs each opening tag with a closing tag of the same element name.
 */
package com.elrivel.shift.constants;

/**
 * Every field is public and static and none is final, so a value read anywhere is the value last
 * assigned anywhere in the program, starting from the initializers written here.
 */
public class Constants {

	/**
	 * Locale
	 */
	public static String LOCALE_CA = "Canada";

	/**
	 * Each LOCALE_ value lines up with a BASE_ value below by its two-letter suffix, for example
	 * LOCALE_FR with BASE_FR, so adding a country means adding both with the same suffix.
	 */
	public static String LOCALE_FR = "France";

	public static String LOCALE_DE = "Germany";

	public static String LOCALE_JP = "Japan";

	public static String LOCALE_UK = "United Kingdom";

	public static String LOCALE_US = "United States";

	/**
	 * Base
	 */
	public static String BASE_CA = "http://webservices.amazon.ca/onca/xml?" +
			"Service=AWSECommerceService" +
			"&SubscriptionId=YOUR_SUBSCRIPTION_ID" +
			"&AssociateTag=YOUR_ASSOCIATE_TAG_CA";

	/**
	 * Each base is one string joined at compile time: host and path, a question mark, then three
	 * name=value parameters joined by '&'. It ends on the tag value, not on '&', so any parameter
	 * appended later must start with '&'. The bases differ only in host and in the tag suffix,
	 * which equals the constant's suffix; for example, BASE_DE ends in TAG_DE.
	 */
	public static String BASE_DE = "http://webservices.amazon.de/onca/xml?" +
			"Service=AWSECommerceService" +
			"&SubscriptionId=YOUR_SUBSCRIPTION_ID" +
			"&AssociateTag=YOUR_ASSOCIATE_TAG_DE";

	public static String BASE_FR = "http://webservices.amazon.fr/onca/xml?" +
			"Service=AWSECommerceService" +
			"&SubscriptionId=YOUR_SUBSCRIPTION_ID" +
			"&AssociateTag=YOUR_ASSOCIATE_TAG_FR";

	/**
	 * The JP and UK hosts put co. before the country code and the US host has none, so a host
	 * cannot be built from the suffix alone; the constant suffix is the one key shared across all
	 * six.
	 */
	public static String BASE_JP = "http://webservices.amazon.co.jp/onca/xml?" +
			"Service=AWSECommerceService" +
			"&SubscriptionId=YOUR_SUBSCRIPTION_ID" +
			"&AssociateTag=YOUR_ASSOCIATE_TAG_JP";

	public static String BASE_UK = "http://webservices.amazon.co.uk/onca/xml?" +
			"Service=AWSECommerceService" +
			"&SubscriptionId=YOUR_SUBSCRIPTION_ID" +
			"&AssociateTag=YOUR_ASSOCIATE_TAG_UK";

	public static String BASE_US = "http://webservices.amazon.com/onca/xml?" +
			"Service=AWSECommerceService" +
			"&SubscriptionId=YOUR_SUBSCRIPTION_ID" +
			"&AssociateTag=YOUR_ASSOCIATE_TAG_US";

	/**
	 * Category names
	 */
	public static String CATEGORY_BOOKS = "Books";

	/**
	 * Category values need not match the word in the constant name: CATEGORY_GAMES holds
	 * VideoGames and CATEGORY_MOVIES holds DVD, so compare against the value, not the name.
	 */
	public static String CATEGORY_GAMES = "VideoGames";

	public static String CATEGORY_MOVIES = "DVD";

	public static String CATEGORY_MUSIC = "Music";

	/**
	 * Response names
	 */
	public static String RESPONSE_DETAIL = "ItemAttributes,Images,Offers";

	/**
	 * Response values are comma-separated lists inside one string. RESPONSE_SMALL names two
	 * groups, Small and Images, and RESPONSE_DETAIL names three, so a further group is added
	 * inside the string after a comma rather than as a new field.
	 */
	public static String RESPONSE_SMALL = "Small,Images";

	/**
	 * RESPONSE_CART names a single group with no comma, unlike the other response values.
	 */
	public static String RESPONSE_CART = "Cart";
	
	public static String RESPONSE_EDITORIAL = "EditorialReview,Small";

	public static String RESPONSE_REVIEWS = "Reviews,Small";

	/**
	 * Operation Lookups
	 */
	public static String OPERATION_ITEM_LOOKUP = "ItemLookup";

	/**
	 * Operation values are fixed names sent as text. OPERATION_SIMILAR holds SimilarityLookup, a
	 * longer word than its constant name, so search by value when matching a request.
	 */
	public static String OPERATION_ITEM_SEARCH = "ItemSearch";

	public static String OPERATION_SIMILAR = "SimilarityLookup";

	/**
	 * The four cart operation names sit together here, in the order create, get, add, modify.
	 */
	public static String OPERATION_CART_CREATE = "CartCreate";

	public static String OPERATION_CART_GET = "CartGet";

	public static String OPERATION_CART_ADD = "CartAdd";

	public static String OPERATION_CART_MODIFY = "CartModify";

	/**
	 * DB names
	 */
	public static String DB_BASKET = "basket";

	/**
	 * Database names are lowercase. Books, games, movies, music and wishlist each come in three
	 * forms, plain, medium and small, built by adding the suffix to the base word; for example,
	 * DB_BOOKS_MEDIUM is booksmedium and DB_WISHLIST_SMALL is wishlistsmall.
	 */
	public static String DB_BOOKS = "books";

	public static String DB_BOOKS_MEDIUM = "booksmedium";

	public static String DB_BOOKS_SMALL = "bookssmall";

	public static String DB_GAMES = "games";

	public static String DB_GAMES_MEDIUM = "gamesmedium";

	public static String DB_GAMES_SMALL = "gamessmall";

	/**
	 * DB_LOCALE, like DB_BASKET and DB_PREFERENCE, has a single name with no medium or small form.
	 */
	public static String DB_LOCALE = "locale";

	public static String DB_MOVIES = "movies";

	public static String DB_MOVIES_MEDIUM = "moviesmedium";

	public static String DB_MOVIES_SMALL = "moviessmall";

	public static String DB_MUSIC = "music";

	public static String DB_MUSIC_MEDIUM = "musicmedium";

	public static String DB_MUSIC_SMALL = "musicsmall";

	public static String DB_PREFERENCE = "preference";

	public static String DB_WISHLIST = "wishlist";

	public static String DB_WISHLIST_MEDIUM = "wishlistmedium";

	public static String DB_WISHLIST_SMALL = "wishlistsmall";

	/**
	 * Menu names
	 */
	public static String LABEL_ACTOR = "My Actors";

	public static String LABEL_ARTIST = "My Artists";

	public static String LABEL_AUTHOR = "My Authors";

	/**
	 * LABEL_BASKET reads My Baskets in the plural, while the basket list help describes one entry
	 * per country name; DB_BASKET is the single database name behind it.
	 */
	public static String LABEL_BASKET = "My Baskets";

	public static String LABEL_BOOKS = "My Books";

	public static String LABEL_DIRECTOR = "My Directors";

	public static String LABEL_GAMES = "My Games";

	public static String LABEL_MOVIES = "My Movies";

	public static String LABEL_MUSIC = "My Music";

	public static String LABEL_PREFERENCES = "My Preferences";
	
	/**
	 * The three LABEL_PREFERENCES_ texts name the same topics in the same order as
	 * HELP_PREFERENCE_HEADINGS. Their letter case and plural differ, so an equals test between a
	 * label and its heading is false.
	 */
	public static String LABEL_PREFERENCES_IMAGE = "Image preferences";
	
	public static String LABEL_PREFERENCES_STORE = "Choose amazon store";
	
	public static String LABEL_PREFERENCES_UPDATE_ALL = "Update database entries";
	
	public static String LABEL_WISHLIST = "My Wishlist";

	/**
	 * Search names
	 */
	public static String SEARCH_ACTOR = "Enter Actor Name";

	/**
	 * Prompt texts follow one pattern, Enter then the field; SEARCH_ISBN pairs with
	 * COMMAND_SEARCH_ISBN by topic.
	 */
	public static String SEARCH_ARTIST = "Enter Artist Name";

	public static String SEARCH_AUTHOR = "Enter Author Name";

	public static String SEARCH_BOOKS = "Enter Book Details";

	public static String SEARCH_DIRECTOR = "Enter Director Name";

	public static String SEARCH_GAMES = "Enter Game Name";

	public static String SEARCH_ISBN = "Enter Isbn Number";

	public static String SEARCH_MOVIES = "Enter Movie Details";

	public static String SEARCH_MUSIC = "Enter Music Details";

	/**
	 * Commands
	 */
	public static String COMMAND_BACK = "Back";

	public static String COMMAND_CANCEL = "Cancel";

	/**
	 * COMMAND_EXIT reads Exit Program, while the help arrays call the same step Exit Command or
	 * Exit, so those strings are not equal.
	 */
	public static String COMMAND_EXIT = "Exit Program";

	/**
	 * The search command texts are quoted inside help content. HELP_BOOK_SEARCH_CONTENT names
	 * 'Search Books', equal to COMMAND_SEARCH_BOOKS, and the games, movies and music search help
	 * do the same, so renaming a command leaves the quoted help wording unchanged.
	 */
	public static String COMMAND_SEARCH_BOOKS = "Search Books";

	public static String COMMAND_SEARCH_GAMES = "Search Games";

	public static String COMMAND_SEARCH_ISBN = "Search Isbn Number";

	public static String COMMAND_SEARCH_MOVIES = "Search Movies";

	public static String COMMAND_SEARCH_MUSIC = "Search Music";
	
	/**
	 * The two save commands are worded differently: image settings use Save, while the store
	 * option text uses Update.
	 */
	public static String COMMAND_SAVE_IMAGE_OPTIONS = "Save Image Settings";
	
	public static String COMMAND_SAVE_STORE_OPTIONS = "Update Amazon Store";

	/**
	 * Parsing Strings
	 */
	
	public static String StartActor = "<Actor>";
	
	/**
	 * Each Start value is an opening tag and each Stop value is the same name with a slash after
	 * the bracket. Both are written bare, with no attributes or spaces, so a plain text search
	 * with them finds only tags in exactly that form. For example, the text between StartTitle and
	 * StopTitle in <Title>abc</Title> is abc.
	 */
	public static String StartArtist = "<Artist>";

	public static String StartAuthor = "<Author>";

	public static String StartAvailability = "<Availability>";

	/**
	 * Because the bracket is part of each literal, <Rating> is not a substring of <AverageRating>,
	 * so the two tags never find each other's positions.
	 */
	public static String StartAverageRating = "<AverageRating>";

	public static String StartCartId = "<CartId>";

	public static String StartContent = "<Content>";

	public static String StartDirector = "<Director>";

	public static String StartFormattedPrice = "<FormattedPrice>";

	/**
	 * For the same reason, <HMAC> is not a substring of <URLEncodedHMAC>, so the plain and encoded
	 * forms are found separately.
	 */
	public static String StartHmac = "<HMAC>";

	public static String StartUrlEncodedHmac = "<URLEncodedHMAC>";

	/**
	 * StartIsbn and StopIsbn hold the ASIN element, not an element named ISBN.
	 */
	public static String StartIsbn = "<ASIN>";

	/**
	 * <Item> is not a substring of <CartItem>, so this tag and StartCartItem below mark different
	 * positions in the same text.
	 */
	public static String StartItem = "<Item>";

	/**
	 * Several constant names differ from their element: StartMedia is Binding, StartMedium is
	 * MediumImage, StartSmall is SmallImage, StartPurchase is PurchaseURL and StartTotal is
	 * TotalPages. Check the value before choosing a constant.
	 */
	public static String StartMedia = "<Binding>";

	public static String StartMedium = "<MediumImage>";

	/**
	 * <Price> is not a substring of <FormattedPrice>, so each finds only its own element.
	 */
	public static String StartPrice = "<Price>";

	public static String StartPublisher = "<Publisher>";

	public static String StartPurchase = "<PurchaseURL>";

	public static String StartRating = "<Rating>";

	public static String StartReview = "<Review>";

	public static String StartSmall = "<SmallImage>";

	public static String StartSummary = "<Summary>";

	public static String StartTitle = "<Title>";

	public static String StartTotal = "<TotalPages>";

	/**
	 * <URL> is not a substring of <PurchaseURL>, and </URL> is not one of </PurchaseURL>.
	 */
	public static String StartUrl = "<URL>";

	/**
	 * The closing tags below match the opening tags above one for one, twenty-five of each, from
	 * Actor to URL; a new element needs both a Start and a Stop entry.
	 */
	public static String StopActor = "</Actor>";
	
	public static String StopArtist = "</Artist>";

	public static String StopAuthor = "</Author>";

	public static String StopAvailability = "</Availability>";

	public static String StopAverageRating = "</AverageRating>";

	public static String StopCartId = "</CartId>";

	public static String StopContent = "</Content>";

	public static String StopDirector = "</Director>";

	public static String StopFormattedPrice = "</FormattedPrice>";

	public static String StopHmac = "</HMAC>";

	public static String StopUrlEncodedHmac = "</URLEncodedHMAC>";

	public static String StopIsbn = "</ASIN>";

	public static String StopItem = "</Item>";

	public static String StopMedia = "</Binding>";

	public static String StopMedium = "</MediumImage>";

	public static String StopPrice = "</Price>";

	public static String StopPublisher = "</Publisher>";

	public static String StopPurchase = "</PurchaseURL>";

	public static String StopRating = "</Rating>";

	public static String StopReview = "</Review>";

	public static String StopSmall = "</SmallImage>";

	public static String StopSummary = "</Summary>";

	public static String StopTitle = "</Title>";
	
	public static String StopUrl = "</URL>";

	public static String StopTotal = "</TotalPages>";

	/**
	 * From here each Start is placed directly above its Stop, unlike the separate opening and
	 * closing blocks above.
	 */
	public static String StartCartItem = "<CartItem>";

	public static String StopCartItem = "</CartItem>";

	public static String StartQuantity = "<Quantity>";

	public static String StopQuantity = "</Quantity>";

	public static String StartProductGroup = "<ProductGroup>";

	public static String StopProductGroup = "</ProductGroup>";
	
	/**
	 * <Error> is not a substring of <Errors>, because s follows Error before the bracket, so the
	 * single and plural tags are found at different positions.
	 */
	public static String StartError = "<Error>";
	
	public static String StartErrors = "<Errors>";

	public static String StartMessage = "<Message>";

	public static String StopError = "</Error>";
	
	public static String StopErrors = "</Errors>";
	
	public static String StopMessage = "</Message>";

	/**
	 * Status strings
	 */
	public static String SEARCHING = "Searching Amazon";

	/**
	 * REVIEW and BASKET are progress phrases, not review text or a basket name; the basket
	 * database name is DB_BASKET and its menu text is LABEL_BASKET.
	 */
	public static String REVIEW = "Fetching Review";

	public static String BASKET = "Creating Basket";

	/**
	 * Other Strings
	 */
	public static String StartFormat = "<Format>";

	/**
	 * More tag pairs, each Start directly followed by its Stop. <Format> is not a substring of
	 * <AudioFormat>, so StartFormat and StartAudio find different elements. StartAgeRating holds
	 * ESRBAgeRating and StartRegion holds RegionCode.
	 */
	public static String StopFormat = "</Format>";

	public static String StartAgeRating = "<ESRBAgeRating>";

	public static String StopAgeRating = "</ESRBAgeRating>";

	public static String StartPlatform = "<Platform>";

	public static String StopPlatform = "</Platform>";

	public static String StartFeature = "<Feature>";

	public static String StopFeature = "</Feature>";

	public static String StartRegion = "<RegionCode>";

	public static String StopRegion = "</RegionCode>";
	
	public static String StartLanguage = "<Language>";
	
	public static String StopLanguage = "</Language>";
	
	public static String StartName = "<Name>";
	
	public static String StopName = "</Name>";
	
	public static String StartType = "<Type>";
	
	public static String StopType = "</Type>";
	
	public static String StartAudio = "<AudioFormat>";
	
	public static String StopAudio = "</AudioFormat>";
	
	/**
	 * Misc
	 */
	public static int SORT_AUTHOR;
	
	/**
	 * Help Lists
	 */
	public static String HELP_BOOK_LIST_TITLE = "Book List Help";
	
	/**
	 * Headings and content are parallel: index i of HELP_BOOK_LIST_HEADINGS belongs with index i
	 * of HELP_BOOK_LIST_CONTENT. Both have 11 entries, with empty strings at indices 1, 3, 5, 7
	 * and 9 as blank rows, so heading 2, Book Information, pairs with the Click text at content
	 * index 2. Adding a topic means inserting into both arrays at the same index.
	 */
	public static String[] HELP_BOOK_LIST_HEADINGS = {"Screen Function", "", "Book Information", "", "Search ISBN", "",
		"Search Book", "", "Search Author", "", "Exit Command"};
	
	public static String[] HELP_BOOK_LIST_CONTENT = {
		"This screen displays all the books that you have saved to your library, that is books that you own.", "",
		"Click on the book, or select 'Open Book' from the menu to view the detail about the book", "",
		"Search books on the ISBN number of the book", "",
		"This option will let you search a book by title or author, or both", "",
		"You can search all the books of a specific author easy from here", "",
		"Exits to the main screen"};
	
	
	public static String HELP_BASKET_LIST_TITLE = "Basket List Help";
	
	/**
	 * Three entries in each array: the screen topic at 0, a blank at 1 and the exit text at 2.
	 */
	public static String[] HELP_BASKET_LIST_HEADINGS = {"Screen Function", "", "Exit Command"};
	
	public static String[] HELP_BASKET_LIST_CONTENT = {
		"Because you can buy your products from different stores around the world, the country names would be displayed to you. Click on a name or select to open it to get the items in the basket", "",
		"Exits to the main screen"};
	
	
	public static String HELP_GAME_LIST_TITLE = "Game List Help";
	
	/**
	 * Nine entries in each array; heading 6, Search Game, pairs with the title search text at
	 * content index 6.
	 */
	public static String[] HELP_GAME_LIST_HEADINGS = {"Screen Function", "", "Game Information", "", "Search ISBN", "",
		"Search Game", "", "Exit Command"};
	
	public static String[] HELP_GAME_LIST_CONTENT = {
		"This screen displays all the games that you have saved to your library, that is games that you own", "",
		"Click on the game, or select 'Open Game' from the menu to view the detail about the game", "",
		"Search games on the ISBN number of the game", "",
		"This option will let you search for a game by it's title", "",
		"Exits to the main screen"};
	
	public static String HELP_MOVIE_LIST_TITLE = "Movie List Help";
	
	/**
	 * Thirteen entries in each array; Search Actor at index 8 and Search Director at index 10 pair
	 * with the actor and director texts at the same indices.
	 */
	public static String[] HELP_MOVIE_LIST_HEADINGS = {"Screen Function", "", "Movie Information", "", "Search ISBN", "",
		"Search Movie", "", "Search Actor", "", "Search Director", "", "Exit Command"};
	
	public static String[] HELP_MOVIE_LIST_CONTENT = {
		"This screen displays all the movies that you have saved to your library, that is movies that you own", "",
		"Click on the movie, or select 'Open Movie' from the menu to view the detail about the movie", "",
		"Search movies on their ISBN number", "",
		"This option will let you search for a movie by it's title, director or actor(s)",  "",
		"This will let you search for movies that an actor has played in", "",
		"This will let you search for movies of a director", "",
		"Exits to the main screen"};
	
	
	public static String HELP_MUSIC_LIST_TITLE = "Music List Help";
	
	/**
	 * Eleven entries in each array; Search Artist at index 8 pairs with the performing artist text
	 * at content index 8.
	 */
	public static String[] HELP_MUSIC_LIST_HEADINGS = {"Screen Function", "", "Music Information", "", "Search ISBN", "",
		"Search Music", "", "Search Artist", "", "Exit Command"};
	
	public static String[] HELP_MUSIC_LIST_CONTENT = {
		"This screen displays all the albums that you have saved to your library, that is the albums that you own","", 
		"Click on the album title, or select 'Open Music' from the menu to view the detail about the album", "",
		"Search albums on their ISBN number", "",
		"From here you can search for albums either by their title, or by the performing artist", "",
		"Searches for albums that an artist performed in", "",
		"Exits to the main screen"};
	
	
	public static String HELP_WISHLIST_LIST_TITLE = "Wishlist List Help";
	
	/**
	 * Five entries in each array, with topics at 0 and 2 and the exit text at 4.
	 */
	public static String[] HELP_WISHLIST_LIST_HEADINGS = {"Screen Function", "", "Item Information", "", "Exit Command"};
	
	public static String[] HELP_WISHLIST_LIST_CONTENT = {
		"This screen displays all the items in your wishlist, that is items you still wish to purchase","",
		"Click on the item title, or select 'Open Item' from the menu to view the detail about the item", "",
		"Exits to the main screen"};
	
	
	public static String HELP_MAIN_TITLE = "Main Display Help";
	
	/**
	 * The blank row here is a single space, not an empty string, in both arrays at index 1, so a
	 * test for an empty string is false for it.
	 */
	public static String[] HELP_MAIN_HEADINGS = {"Screen Function", " ", "Searches"};
	
	public static String[] HELP_MAIN_CONTENT = {
		"This is the main menu, click on the collection you want to see, alternatively, you can also have a look at your wishlist or basket of items you want to purchase", " ",
		"All items can be searched on Amazon from this screen by selecting the search option you want"};
	
	
	public static String HELP_PREFERENCE_TITLE = "Preference Display Help";
	
	/**
	 * There is no Screen Function heading here; five entries in each array, with topics at indices
	 * 0, 2 and 4.
	 */
	public static String[] HELP_PREFERENCE_HEADINGS = {"Image Preference", "", "Choose Amazon Store",
		"", "Update Database Entries"};
	
	public static String[] HELP_PREFERENCE_CONTENT = {
		"This is to set your preferences on the use of images in the program", "",
		"You can buy items from different Amazon stores around the world, this is to set those preferences", "",
		"Due to Amazon license requirements, the data stored on your mobile phone must be updated monthly, select this option to do the update manually"
	};
	
	
	public static String HELP_BASKET_DETAIL_TITLE = "Basket Detail Help";
	
	/**
	 * One empty heading paired with one content line; the single-entry sets further down use the
	 * same form, with no blank row.
	 */
	public static String[] HELP_BASKET_DETAIL_HEADINGS = {""};
	
	public static String[] HELP_BASKET_DETAIL_CONTENT = {
		"This is the detail on an item you have put in your basket."
	};
	
	public static String HELP_BOOK_DETAIL_TITLE = "Book Detail Help";
	
	/**
	 * Nine entries in each array; Exit at index 8 pairs with the exit text at content index 8.
	 */
	public static String[] HELP_BOOK_DETAIL_HEADINGS = {"Search Author", "", "Search Similar Books", "",
		"Read Reviews", "", "Delete Book", "", "Exit"};
	
	public static String[] HELP_BOOK_DETAIL_CONTENT = {
		"Search for other books from this author. If there are more than one author, you can select which author you want to search on.", "",
		"Search for similar books to this one.", "",
		"Read what other people are saying about the book", "",
		"Delete this book from the database", "",
		"Exit to the main screen"};
	
	
	public static String HELP_GAME_DETAIL_TITLE = "Game Detail Help";
	
	/**
	 * Seven entries in each array, with topics at even indices 0 to 6.
	 */
	public static String[] HELP_GAME_DETAIL_HEADINGS = {"Search Similar Games", "", "Read Reviews", "",
		"Delete Game", "", "Exit"};
	
	public static String[] HELP_GAME_DETAIL_CONTENT = {
		"Search for similar games", "",
		"Read what other people are saying about the game", "",
		"Delete this game from the database", "",
		"Exit to the main screen"};
	
	
	public static String HELP_MOVIE_DETAIL_TITLE = "Movie Detail Help";
	
	/**
	 * Eleven entries in each array; Delete Movies at index 8 pairs with the delete text at content
	 * index 8.
	 */
	public static String[] HELP_MOVIE_DETAIL_HEADINGS = {"Search Actor", "", "Search Director", "",
		"Search Similar Movies", "", "Read Reviews", "", "Delete Movies", "", "Exit"};
	
	public static String[] HELP_MOVIE_DETAIL_CONTENT = {
		"Search for movies by an actor in this movie", "",
		"Search for movies by the same director than this movie", "", 
		"Search for similar movies", "",
		"Read what other people are saying about the movie", "",
		"Delete the movie from the database", "",
		"Exit to the main screen"};
	
	
	public static String HELP_MUSIC_DETAIL_TITLE = "Music Detail Help";
	
	/**
	 * Nine entries in each array, laid out like the book detail set with its author search
	 * replaced by the artist search.
	 */
	public static String[] HELP_MUSIC_DETAIL_HEADINGS = {"Search Artist", "", 
		"Search Similar Albums", "",
		"Read Reviews", "", "Delete Album", "", "Exit"};
	
	public static String[] HELP_MUSIC_DETAIL_CONTENT = {
		"Search for albums by the same artist", "",
		"Search for similar albums", "",
		"Read what other people are saying about the album", "",
		"Delete the album from the database", "",
		"Exit to the main screen"};
	
	
	public static String HELP_WISHLIST_DETAIL_TITLE = "Wishlist Detail Help";
	
	/**
	 * Nine entries in each array; Move to Basket at index 4 pairs with the text saying the item
	 * leaves the wishlist.
	 */
	public static String[] HELP_WISHLIST_DETAIL_HEADINGS = {"Searches", "", "Read Reviews", "",
		"Move to Basket", "", "Delete from Wishlist", "", "Exit"};
	
	public static String[] HELP_WISHLIST_DETAIL_CONTENT = {
		"You can do various searches from here, depending on the type of item you are viewing", "",
		"Read what other people are saying about this item", "",
		"Move this item to your basket once you are ready to buy it. It will disapear from your wishlist", "",
		"Remove this item from your wishlist", "",
		"Exit to the main screen"};
	
	
	/**
	 * The actor, artist, author and director list sets have an empty title, one empty heading and
	 * one line of content.
	 */
	public static String HELP_ACTOR_LIST_TITLE = "";
	
	public static String[] HELP_ACTOR_LIST_HEADINGS = {""};
	
	public static String[] HELP_ACTOR_LIST_CONTENT = {
		"Select the Actor you want to search on from here"};
	
	
	public static String HELP_ARTIST_LIST_TITLE = "";
	
	public static String[] HELP_ARTIST_LIST_HEADINGS = {""};
	
	public static String[] HELP_ARTIST_LIST_CONTENT = {
		"Select the Artist you want to search on from here"};
	
	
	public static String HELP_AUTHOR_LIST_TITLE = "";
	
	public static String[] HELP_AUTHOR_LIST_HEADINGS = {""};
	
	public static String[] HELP_AUTHOR_LIST_CONTENT = {
		"Select the author you want to search on from here"};
	
	
	public static String HELP_DIRECTOR_LIST_TITLE = "";
	
	public static String[] HELP_DIRECTOR_LIST_HEADINGS = {""};
	
	public static String[] HELP_DIRECTOR_LIST_CONTENT = {
		"Select the director you want to search on from here"};
	
	/**
	 * Help Forms
	 */
	public static String HELP_FORM_IMAGE_TITLE = "Image Settings Help";
	
	/**
	 * Three entries in each array; index 0 covers showing images during search and index 2 covers
	 * saving them.
	 */
	public static String[] HELP_FORM_IMAGE_HEADINGS = {"Display images with search", "",
		"Save images to database"};

	public static String[] HELP_FORM_IMAGE_CONTENT = {
			"For faster searches set this to 'No'", "",
		"If you have limited space, select 'No', you can always turn this on and refresh your database"};

	
	/**
	 * The actor, artist, author and director search sets repeat the list set texts, again with
	 * empty titles.
	 */
	public static String HELP_ACTOR_SEARCH_TITLE = "";
	
	public static String[] HELP_ACTOR_SEARCH_HEADINGS = {""};

	public static String[] HELP_ACTOR_SEARCH_CONTENT = {
			"Select the Actor you want to search on from here"};
	
	
	public static String HELP_ARTIST_SEARCH_TITLE = "";
	
	public static String[] HELP_ARTIST_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_ARTIST_SEARCH_CONTENT = {
		"Select the Artist you want to search on from here"};
	
	
	public static String HELP_AUTHOR_SEARCH_TITLE = "";
	
	public static String[] HELP_AUTHOR_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_AUTHOR_SEARCH_CONTENT = {
		"Select the Author you want to search on from here"};
	
	
	/**
	 * The book, games, movies, music and ISBN search sets each have a title, one empty heading and
	 * one content string.
	 */
	public static String HELP_BOOK_SEARCH_TITLE = "Book Search Help";
	
	public static String[] HELP_BOOK_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_BOOK_SEARCH_CONTENT = {
		"Here you can search for books either on title or on author or a combination of both. After completing the search criteria, use the 'Search Books' command."};
	
	
	public static String HELP_DIRECTOR_SEARCH_TITLE = "";
	
	public static String[] HELP_DIRECTOR_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_DIRECTOR_SEARCH_CONTENT = {
		"Select the Director you want to search on from here"};
	
	
	public static String HELP_GAMES_SEARCH_TITLE = "Games Search Help";
	
	public static String[] HELP_GAMES_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_GAMES_SEARCH_CONTENT = {
		"Here you can search for games on their title. After completing the search criteria, use the 'Search Games' command"};
	
	
	public static String HELP_MOVIES_SEARCH_TITLE = "Movies Search Help";
	
	public static String[] HELP_MOVIES_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_MOVIES_SEARCH_CONTENT = {
		"Here you can search for moves on either their title, combination of actors or combination of directors. A combination of the three criteria can also be used. After completing the search criteria, use the 'Search Movies' command"};

	public static String HELP_MUSIC_SEARCH_TITLE = "Music Search Help";
	
	public static String[] HELP_MUSIC_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_MUSIC_SEARCH_CONTENT = {
		"Here you can search for music on either the album name or on the artist name, or a combination of both. After completing the search criteria, use the 'Search Music' command"};

	public static String HELP_ISBN_SEARCH_TITLE = "ISBN Search Help";
	
	public static String[] HELP_ISBN_SEARCH_HEADINGS = {""};
	
	public static String[] HELP_ISBN_SEARCH_CONTENT = {
		"Just fill in the ISBN number of the item you are looking for. If you do not get any results, try changing your location (under preferences), and search again"};

	
	/**
	 * Help Search lists
	 */
	public static String HELP_ACTOR_SEARCH_LIST_TITLE = "";
	
	/**
	 * These search list sets again hold one empty heading and one content line each.
	 */
	public static String[] HELP_ACTOR_SEARCH_LIST_HEADINGS = {""};

	public static String[] HELP_ACTOR_SEARCH_LIST_CONTENT = {
			"Select the Actor you want to search on from here"};
	
	
	public static String HELP_ARTIST_SEARCH_LIST_TITLE = "";
	
	public static String[] HELP_ARTIST_SEARCH_LIST_HEADINGS = {""};
	
	public static String[] HELP_ARTIST_SEARCH_LIST_CONTENT = {
		"Select the Artist you want to search on from here"};
	
	
	public static String HELP_AUTHOR_SEARCH_LIST_TITLE = "";
	
	public static String[] HELP_AUTHOR_SEARCH_LIST_HEADINGS = {""};
	
	public static String[] HELP_AUTHOR_SEARCH_LIST_CONTENT = {
		"Select the author you want to search on from here"};
	
	
	public static String HELP_BOOK_SEARCH_DETAIL_TITLE = "";
	
	public static String[] HELP_BOOK_SEARCH_DETAIL_HEADINGS = {""};
	
	public static String[] HELP_BOOK_SEARCH_DETAIL_CONTENT = {};
	
	
	public static String HELP_BOOK_SEARCH_LIST_TITLE = "";
	
	/**
	 * The remaining search list and search detail sets hold an empty title and zero-length heading
	 * and content arrays, so a loop over either array runs zero times.
	 */
	public static String[] HELP_BOOK_SEARCH_LIST_HEADINGS = {};
	
	public static String[] HELP_BOOK_SEARCH_LIST_CONTENT = {};
	
	
	public static String HELP_DIRECTOR_SEARCH_LIST_TITLE = "";
	
	public static String[] HELP_DIRECTOR_SEARCH_LIST_HEADINGS = {};
	
	public static String[] HELP_DIRECTOR_SEARCH_LIST_CONTENT = {};
	
	
	public static String HELP_GAME_SEARCH_DETAIL_TITLE = "";
	
	public static String[] HELP_GAME_SEARCH_DETAIL_HEADINGS = {};
	
	public static String[] HELP_GAME_SEARCH_DETAIL_CONTENT = {};
	
	
	public static String HELP_GAME_SEARCH_LIST_TITLE = "";
	
	public static String[] HELP_GAME_SEARCH_LIST_HEADINGS = {};
	
	public static String[] HELP_GAME_SEARCH_LIST_CONTENT = {};
	
	
	public static String HELP_MOVIE_SEARCH_DETAIL_TITLE = "";
	
	public static String[] HELP_MOVIE_SEARCH_DETAIL_HEADINGS = {};
	
	public static String[] HELP_MOVIE_SEARCH_DETAIL_CONTENT = {};
	
	
	public static String HELP_MOVIE_SEARCH_LIST_TITLE = "";
	
	public static String[] HELP_MOVIE_SEARCH_LIST_HEADINGS = {};
	
	public static String[] HELP_MOVIE_SEARCH_LIST_CONTENT = {};
	
	
	public static String HELP_MUSIC_SEARCH_DETAIL_TITLE = "";
	
	public static String[] HELP_MUSIC_SEARCH_DETAIL_HEADINGS = {};
	
	public static String[] HELP_MUSIC_SEARCH_DETAIL_CONTENT = {};
	
	
	public static String HELP_MUSIC_SEARCH_LIST_TITLE = "";
	
	public static String[] HELP_MUSIC_SEARCH_LIST_HEADINGS = {};
	
	public static String[] HELP_MUSIC_SEARCH_LIST_CONTENT = {};
	
	/**
	 * Uses the same -ing phrase form as the status strings SEARCHING, REVIEW and BASKET, but is
	 * kept near the end of the class.
	 */
	public static String BASKET_DELETE = "Deleting Item from Basket";
	
	/**
	 * Table names
	 */
	public static String DB_DATE = "date_db";
}
