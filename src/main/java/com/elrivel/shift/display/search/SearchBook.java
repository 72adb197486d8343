package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.ListCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.alerts.ErrorAlert;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * SearchBook class searches for book details.
 * This class also requests to be added to list of books or book details to display.
 * 
 */
public class SearchBook implements Runnable{
	
	private Shift shift;
	private String url;
	private String isbn;
	private int choice;
	private int pageNum;
	private String searchTitle;
	private String searchAuthor;
	
	/** 
	 * This is an object for the back command.
	 */	
	private Command commandBack;
	
	/** 
	 * This is an object for functions that access web services.
	 */
	SearchFunctions sf = new SearchFunctions();
	
	/** 
	 * This is SearchBook constructor.
	 * 
	 * @param shift 	This is MIDlet.		
	 * @param isbn 	This is Isbn number of book
	 */ 
	public SearchBook(Shift shift, String isbn)   {   
		this.shift = shift;
		url = sf.buildDetailUrl(shift.getBase(), isbn);
		this.isbn = isbn;
		// choice picks the branch in run(): DETAIL_BOOK shows one book's detail, while LIST_AUTHOR
		// and LIST_BOOK are set by the author and title-and-author constructors for paged lists.
		choice = Index.DETAIL_BOOK;
	}
	
	/** 
	 * This is SearchBook constructor.
	 * 
	 * @param shift 	This is MIDlet.	
	 * @param author 	This is author name
	 * @param pageNum 	This is page number
	 */  
	public SearchBook(Shift shift, String author, int pageNum)   { 
		this.shift = shift;
		url = sf.buildAuthorSearch(shift.getBase(), author,pageNum);
		choice = Index.LIST_AUTHOR;
		this.pageNum = pageNum;
		searchAuthor = author;		
	}
	
	/** 
	 * This is SearchBook constructor.
	 * 
	 * @param shift 	This is MIDlet.
	 * @param title 	This is title name
	 * @param author 	This is author name
	 * @param pageNum 	This is page number	
	 */ 
	public SearchBook(Shift shift, String title, String author, int pageNum)   { 
		this.shift = shift;
		url = sf.buildBookSearch(shift.getBase(), title, author, pageNum);
		choice = Index.LIST_BOOK;
		this.pageNum = pageNum;
		searchTitle = title;
		searchAuthor = author;
	}
	
	/**
	 * Displays book details or list of books and initiates SearchBook in new thread.
	 */ 
	public void run() {
		String data = sf.getData(url);
		// If the response holds the error marker, only its message is shown in an alert, whatever
		// the choice; so is a search answer without a page total, e.g. when the request fails.
		if (data.indexOf(Constants.StartErrors) > -1 || ((choice == Index.LIST_BOOK || choice == Index.LIST_AUTHOR) && data.indexOf(Constants.StartTotal) < 0)){
			shift.history.next(new ErrorAlert(shift,sf.getString(data, Constants.StartMessage,Constants.StopMessage)));
		}else if(choice == Index.LIST_BOOK || choice == Index.LIST_AUTHOR){
			String[] s = sf.splitString(data, Constants.StartItem, Constants.StopItem);			
			ListCollection[] lc = new ListCollection[s.length];	
			// With search images on, each item's small image is downloaded in turn; otherwise an
			// empty array stands for no image.
			if(shift.getSearch()){
				for(int i=0; i<s.length; i++){				
					String isbn = sf.getString(s[i], Constants.StartIsbn, Constants.StopIsbn);
					String title = sf.getString(s[i], Constants.StartTitle, Constants.StopTitle);
					// The current screen's title changes for each item, as progress while the list
					// is built.
					shift.getDisplay().getCurrent().setTitle("Adding "+title);
					byte[] image = sf.getImage(sf.getString(s[i], Constants.StartSmall, Constants.StopSmall));	
					lc[i] =  new ListCollection(i,isbn,title,image);
				}
			}else{
				for(int i=0; i<s.length; i++){				
					String isbn = sf.getString(s[i], Constants.StartIsbn, Constants.StopIsbn);
					String title = sf.getString(s[i], Constants.StartTitle, Constants.StopTitle);
					shift.getDisplay().getCurrent().setTitle("Adding "+title);
					byte[] image = new byte[0];
					lc[i] =  new ListCollection(i,isbn,title,image);
				}				
			}
			
			// Integer.parseInt throws NumberFormatException if the total text is not a number.
			int totalPages = Integer.parseInt(sf.getString(data, Constants.StartTotal, Constants.StopTotal)); 
			// For example, pageNum 2 with a total of 7 gives "Page 2 of 7 pages".
			String title = "Page "+pageNum+" of "+totalPages+" pages";
			String[] isbn = new String[lc.length];
			String[] label = new String[lc.length];
			Image[] img = new Image[lc.length];
			
			for(int i=0; i<lc.length; i++){
				isbn[i] = lc[i].getIsbn();
				label[i] = lc[i].getCaption();
				// Null or empty image data leaves the entry null, so that row has no icon.
				if(lc[i].getImage() != null && lc[i].getImage().length != 0){				
					img[i] = Image.createImage(lc[i].getImage(),0,lc[i].getImage().length);					
				}else{
					img[i] = null;
				}
			}
			
			// Both list types keep the search terms and page numbers so they can request other
			// pages.
			if(choice == Index.LIST_BOOK){
				
				shift.history.next(new SearchBookList(shift,title,label,isbn,img,totalPages,pageNum,searchTitle,searchAuthor));					
			}else if(choice == Index.LIST_AUTHOR){
				
				shift.history.next(new SearchAuthorList(shift,title,label,isbn,img,totalPages,pageNum,searchAuthor));					
			}
		
		}else if(choice == Index.DETAIL_BOOK){
			
			String title = sf.getString(data, Constants.StartTitle, Constants.StopTitle);
			// A book can list several authors, so each author marker pair becomes one entry.
			String[] author = sf.splitString(data, Constants.StartAuthor, Constants.StopAuthor);
			String publisher = sf.getString(data, Constants.StartPublisher, Constants.StopPublisher);
			String media = sf.getString(data, Constants.StartMedia, Constants.StopMedia);
			String price = sf.getPrice(sf.getString(data, Constants.StartPrice, Constants.StopPrice));
			String availability = sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
			// Empty arrays mean no image; SearchBookDetail only adds the medium image when its
			// length is above 0.
			byte[] smallImage = new byte[0];
			byte[] mediumImage = new byte[0];
			if(shift.getSearch()){
				smallImage = sf.getImage(sf.getString(data, Constants.StartSmall, Constants.StopSmall));
				mediumImage = sf.getImage(sf.getString(data, Constants.StartMedium, Constants.StopMedium));
			}					
			
			// The isbn passed to the constructor is used here, not one read from the response.
			shift.history.next(new SearchBookDetail(shift,title,isbn,author,publisher,media,price,availability,smallImage,mediumImage));			
		}	
	}
}
