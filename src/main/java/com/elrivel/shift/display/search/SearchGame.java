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
 * SearchGame class searches for game details.
 * This class also requests to be added to list of games or game details to display.
 * 
 */
public class SearchGame implements Runnable{
	
	private Shift shift;
	private String url;
    private String isbn;
    private int choice;
    private int pageNum;
    private String searchTitle;		
	
	/** 
	 * This is an object for the back command.
	 */	
	private Command commandBack;
	
	/** 
	 * This is an object for functions that access web services.
	 */
	SearchFunctions sf = new SearchFunctions();
	
	/** 
	 * This is SearchGame constructor.
	 * 
	 * @param shift 	This is MIDlet.		
	 * @param isbn 	This is Isbn number of game
	 */  
	public SearchGame(Shift shift, String isbn)   {   
		this.shift = shift;
		url = sf.buildDetailUrl(shift.getBase(), isbn);
		this.isbn = isbn;
        // DETAIL_GAME makes run() build a game detail, and LIST_GAMES a paged list of search
        // results.
        choice = Index.DETAIL_GAME;		
	}
	
	/** 
	 * This is SearchGame constructor.
	 * 
	 * @param shift 	This is MIDlet.
	 * @param title 	This is game title
	 * @param pageNum 	This is page number
	 */ 
	public SearchGame(Shift shift, String title, int pageNum)   {   
		  this.shift = shift;
		  url = sf.buildGameSearch(shift.getBase(), title, pageNum);
		  choice = Index.LIST_GAMES;
		  this.pageNum = pageNum;
		  searchTitle = title;		
	}	
	
	/**
	 * Displays game details or list of games and initiates SearchGame in new thread.
	 */ 
	public void run() {
		String data = sf.getData(url);		
		if(choice == Index.LIST_GAMES && data.indexOf(Constants.StartTotal) < 0){
			// An answer without a page total is an error, so its message is shown instead.
			shift.history.next(new ErrorAlert(shift,sf.getString(data, Constants.StartMessage,Constants.StopMessage)));
		}else if(choice == Index.LIST_GAMES){
			
			String[] s = sf.splitString(data, Constants.StartItem, Constants.StopItem);			
			ListCollection[] lc = new ListCollection[s.length];	
			// Small images are downloaded for each item only when search images are on.
			if(shift.getSearch()){
				System.out.println("4");
				for(int i=0; i<s.length; i++){				
					String isbn = sf.getString(s[i], Constants.StartIsbn, Constants.StopIsbn);
					String title = sf.getString(s[i], Constants.StartTitle, Constants.StopTitle);
					// The current screen's title shows each game as it is added, as progress.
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
			// For example, pageNum 1 with a total of 4 gives "Page 1 of 4 pages".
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
			
			shift.history.next(new SearchGameList(shift,title,label,isbn,img,totalPages,pageNum,searchTitle));	
			
		}else if(choice == Index.DETAIL_GAME){
			
			String title = sf.getString(data, Constants.StartTitle, Constants.StopTitle);
			String publisher = sf.getString(data, Constants.StartPublisher, Constants.StopPublisher);
			String media = sf.getString(data, Constants.StartFormat, Constants.StopFormat);
			String ageRating = sf.getString(data, Constants.StartAgeRating, Constants.StopAgeRating);
			String platform = sf.getString(data, Constants.StartPlatform, Constants.StopPlatform);
			String price = sf.getPrice(sf.getString(data, Constants.StartPrice, Constants.StopPrice));
			String availability = sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
			// Each feature marker pair becomes one entry, so a game may list none or many.
			String[] features = sf.splitString(data, Constants.StartFeature, Constants.StopFeature);			
			// Empty arrays mean no image when search images are off.
			byte[] smallImage = new byte[0];
			byte[] mediumImage = new byte[0];
			if(shift.getSearch()){
				smallImage = sf.getImage(sf.getString(data, Constants.StartSmall, Constants.StopSmall));
				mediumImage = sf.getImage(sf.getString(data, Constants.StartMedium, Constants.StopMedium));
			}					
			
			// The isbn comes from the constructor, not from the response.
			shift.history.next(new SearchGameDetail(shift,title,isbn,publisher,media,ageRating,platform,price,availability,features,smallImage,mediumImage));
		}			
	}

}
