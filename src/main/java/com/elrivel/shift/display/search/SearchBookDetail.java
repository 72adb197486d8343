package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.functions.DatabaseFunctions;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

/**
 * The SearchBookDetail class  inherits from Form class. This form displays
 * the book detail.
 * 
 * This class also reacts to commands in the menu.
 * 
 */
public class SearchBookDetail extends Form implements CommandListener {
	
	/**
	 * These fields keep the book's values for the Add to Books and Add to Wishlist commands.
	 */
	private Shift shift;	
	private String title;
	private String isbn;	
	private String author;
	private String publisher;
	private String media;
	private byte[] mediumImage;
	private byte[] smallImage;
		
	/** 
	 * This is an object to go back to the previous screen.
	 */
	private Command commandBack;
	
	/** 
	 * This is an object to call save record function.
	 */
	private Command commandAdd;
	
	/** 
	 * This is an object to access database.
	 */
	DatabaseFunctions db = new DatabaseFunctions();
	
	/** 
	 * This is an object to call save record function.
	 */
	private Command commandWishlist;
	
	/** 
	 * This is an object to initiate search for book cart.
	 */
	private Command commandBasket;
	
	/** 
	 * This is an object to initiate search for book reviews.
	 */
	private Command commandReview;
	
	/**
	 * This is an object to initiate loading of help screen.
	 */ 
	private Command helpCommand;
	
	/**
	 * This is an object to initiate exit of the midlet.
	 */ 
	private Command exitCommand;				
	
	/**
	 * This is the constructor to set up book detail form.
	 * 
	 * @param shift  		This is the MIDlet.
	 * @param title  		This is the title of book.
	 * @param isbn	 		This is the isbn number of book.
	 * @param author 		This is the author of book or array of authors.
	 * @param publisher 	This is the publisher of book.
	 * @param media 		This is the media of book.
	 * @param price 		This is the price of book.
	 * @param availability 	This is the availability of book.
	 * @param smallImage 	This is the small image blob data. 
	 * @param mediumImage 	This is the medium image blob data. 	 
	 */	
	public SearchBookDetail(Shift shift, String title, String isbn, String[] author, String publisher, String media,	String price, String availability, byte[] smallImage,byte[] mediumImage){
		super(title);
		this.shift = shift;		
		// The medium image is shown only when data is present. Image.createImage throws
		// IllegalArgumentException if the bytes cannot be decoded.
		if(mediumImage.length>0){ 
			append(Image.createImage(mediumImage,0,mediumImage.length));
		}
		append(new StringItem("Isbn:",isbn));
		// Authors are joined with a comma after each one, and the last comma is cut off when
		// shown. For example, ["A","B"] gives "A,B," and is shown as "A,B".
		String s = "";
		for(int i=0; i<author.length; i++){
			s = s+author[i]+",";
		}
		// The label is plural for more than one author. With no authors, no author item is added.
		if(author.length>1){
			append(new StringItem("Authors:",s.substring(0, s.length()-1)));
		}else{
			if(s.length()>0){
				append(new StringItem("Author:",s.substring(0, s.length()-1)));	
			}			
		}
		// Empty text fields are left off the form.
		if(publisher.length()>0){
			append(new StringItem("Publisher:",publisher));
		}
		if(media.length()>0){
			append(new StringItem("Media:",media));
		}
		if(price.length()>0){				
			append(new StringItem("Price:",price));
		}
		if(availability.length()>0){
			append(new StringItem("Availability:",availability));
		}
		this.title = title;
		this.isbn = isbn;
		this.author = "";
		// One empty author gives ",", whose length is not above 1, so the stored author stays "".
		if(s.length()>1){
			this.author = s.substring(0, s.length()-1);
		}
		this.publisher = publisher;
		this.media = media;
		this.mediumImage = mediumImage;
		this.smallImage = smallImage;
		addCommand(setCommandAdd("Add to Books"));
		addCommand(setCommandWishlist("Add to Wishlist"));		
		// Add to Basket is offered only when the response gave availability text.
		if(availability.length()>0){
			addCommand(setCommandBasket("Add to Basket"));
		}	
		addCommand(setCommandReview("Read Reviews"));
		addCommand(setCommandHelp("Help"));
		addCommand(setCommandExit("Exit"));
		// Back uses the BACK type with priority 1, while the other commands are SCREEN with
		// priority 2.
		addCommand(setCommandBack("Back"));			
		setCommandListener(this);
	}
		
	/**
	 * This function takes care of button events in the menu and executes the desired actions
	 * 
	 * @param command: trapped event based on selected button
	 * @param displayable: type of form which was being displayed at moment of button
	 */
	public void commandAction(Command command, Displayable displayable){
		// Commands are matched by identity against the objects the setters stored.
		if(command == commandBack){
			shift.history.back();
		}else if( command == exitCommand ) {
			shift.history.exit();								
		}else if( command == helpCommand ) {
			shift.history.add(new HelpScreen(shift,Constants.HELP_BOOK_SEARCH_DETAIL_TITLE,Constants.HELP_BOOK_SEARCH_DETAIL_HEADINGS,Constants.HELP_BOOK_SEARCH_DETAIL_CONTENT));			
		}else if(command == commandAdd){
			byte[] small = new byte[0];
			byte[] medium = new byte[0];
			// Image data is saved only when the save setting is on; otherwise empty arrays are
			// stored.
			if(shift.getSave()){
				small = smallImage;
				medium = mediumImage;
			}
			db.addBook(title,isbn,author,publisher,media,small,medium);
			shift.history.exit();
			shift.history.next(new ListScreen(shift,Constants.LABEL_BOOKS,Index.LIST_BOOK));	
		}else if(command == commandWishlist){
			byte[] small = new byte[0];
			byte[] medium = new byte[0];
			if(shift.getSave()){
				small = smallImage;
				medium = mediumImage;
			}			
			// The book's fields and the time from db.getNow() are packed into bytes for the
			// wishlist record.
			BookCollection book = new BookCollection(title,isbn,author,publisher,media,db.getNow());
			db.addWishlist(title,Index.DETAIL_BOOK,book.toBytes(),small,medium);
			shift.history.exit();
			shift.history.next(new ListScreen(shift,Constants.LABEL_WISHLIST,Index.LIST_WISHLIST));	
		}else if (command == commandBasket){
			// The basket search runs on its own thread so the form does not block, and a splash
			// screen is added while it works.
			Thread t = new Thread(new SearchBasket(shift, isbn));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}
		else if (command == commandReview){
			// Reviews are fetched the same way, on a new thread behind a splash screen.
			Thread t = new Thread(new SearchReview(shift, isbn));
			t.start();
			shift.history.add(new SplashScreen("/shift.gif","searching"));	
		}
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandBack(String label){
		commandBack = new Command(label, Command.BACK, 1);
		return commandBack;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandAdd(String label){
		commandAdd = new Command(label, Command.SCREEN, 2);
		return commandAdd;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */	
	private Command setCommandWishlist(String label){
		commandWishlist = new Command(label, Command.SCREEN, 2);
		return commandWishlist;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */	
	private Command setCommandBasket(String label){
		commandBasket = new Command(label, Command.SCREEN, 2);
		return commandBasket;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandReview(String label){
		commandReview = new Command(label, Command.SCREEN, 2);
		return commandReview;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandHelp(String label){
		helpCommand = new Command(label,  Command.SCREEN, 2);
		return helpCommand;
	}
	
	/**
	 * This function setups command menu and assign functions to call upon selection by user 
	 * 
	 * @param label: label of button
	 * @return Command: with this label
	 */
	private Command setCommandExit(String label){
		exitCommand = new Command(label,  Command.SCREEN, 2);
		return exitCommand;
	}
}
