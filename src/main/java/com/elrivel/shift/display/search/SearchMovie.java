/*
 * Runs a movie search or a single movie lookup and then pushes the screen that shows the result.
 * Each constructor builds the request URL and sets choice: an ISBN lookup, an actor search, a
 * director search or a keyword search. run() fetches the response and uses choice to pick its
 * branch. The three list branches turn the response into a paged list screen, each with the terms
 * it needs to ask for another page, while the detail branch opens SearchMovieDetail.
 */
package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.ListCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.alerts.ErrorAlert;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

//Amazon Search Requests to specifically search for Movies or by Keywords
public class SearchMovie implements Runnable {
    private Shift shift;
    /**
     * isbn is only set by the ISBN constructor, and only the DETAIL_MOVIE branch reads it.
     */
    private String url, isbn;
    /**
     * pageNum is only set by the search constructors and stays 0 for an ISBN lookup, whose detail
     * branch does not use it.
     */
    private int choice, pageNum;
    /**
     * The search terms are kept so that the list screens can run the same search again for another
     * page.
     */
    private String searchTitle, searchActor, searchDirector;
    
    private Command commandBack;
    
    SearchFunctions sf=new SearchFunctions();
    
    
    //If the User is Searching using specific ISBN
    public SearchMovie(Shift shift, String isbn)
    {   
        this.shift=shift;
        this.url=sf.buildDetailUrl(shift.getBase(), isbn);
        this.isbn=isbn;
        // choice selects the branch in run(): DETAIL_MOVIE is an ISBN lookup, LIST_ACTOR an actor
        // search, LIST_DIRECTOR a director search and LIST_MOVIES a keyword search.
        this.choice=Index.DETAIL_MOVIE;
    }
    
    //If the User is Searching using the Actor Field or Director Field
    
    public SearchMovie(Shift shift, String actor, String director, int pageNum){
        this.shift=shift;
        // A non-empty actor wins. The director is then left out of the URL, though both terms are
        // still stored below.
        if(actor.length()>0){
            
            this.url=sf.buildActorSearch(shift.getBase(), actor, pageNum);
            choice=Index.LIST_ACTOR;
        }
        
        else{
            this.url=sf.buildDirectorSearch(shift.getBase(), director, pageNum);
            this.choice=Index.LIST_DIRECTOR;
        }
        this.pageNum=pageNum;
        this.searchActor=actor;
        this.searchDirector=director;
    }
    
    //If the User is Searching using a Keyword, Actor and Director
    public SearchMovie(Shift shift,String title, String actor, String director, int pageNum){
        this.shift=shift;
        // The keyword search sends the title, actor and director together in one URL.
        this.url=sf.buildMovieSearch(shift.getBase(), title, actor, director,pageNum);
        
        this.choice=Index.LIST_MOVIES;
        this.pageNum=pageNum;
        this.searchTitle=title;
        this.searchActor=actor;
        this.searchDirector=director;
    }
    
    public void run()
    {
        String xmlData=sf. getData(url);
        
        if((choice==Index.LIST_MOVIES || choice==Index.LIST_ACTOR || choice==Index.LIST_DIRECTOR) && xmlData.indexOf(Constants.StartTotal) < 0) {
            // An answer without a page total is an error, so its message is shown instead.
            shift.history.next(new ErrorAlert(shift, sf.getString(xmlData, Constants.StartMessage, Constants.StopMessage)));
        }
        
        else if(choice==Index.LIST_MOVIES || choice==Index.LIST_ACTOR || choice==Index.LIST_DIRECTOR) {
            
            // Each entry in item is the text of one result. The per-item lookups below read the
            // ISBN, title and small image address from it.
            String[] item=sf.splitString(xmlData, Constants.StartItem, Constants.StopItem);
            ListCollection[] items=new ListCollection[item.length];
            
            // With image search on, each result costs one extra fetch for its small image.
            // Otherwise each entry gets an empty array.
            if (shift.getSearch()==true) {
                
                for(int i=0; i<item.length; i++) {
                    
                    String isbn=sf.getString(item[i], Constants.StartIsbn, Constants.StopIsbn);
                    
                    String caption=sf.getString(item[i], Constants.StartTitle, Constants.StopTitle);
                    
                    // While the results are processed, the title of whatever is on screen is
                    // changed to show which item is being added.
                    shift.getDisplay().getCurrent().setTitle("Adding "+caption);
                    byte[] image=sf.getImage(sf.getString(item[i], Constants.StartSmall, Constants.StopSmall));
                    // The index i is stored with each entry, so items keeps the same order as the
                    // response.
                    items[i]=new ListCollection(i, isbn, caption, image);
                }
            }
            
            else {
                for(int i=0; i<item.length; i++) {
                    String isbn=sf.getString(item[i], Constants.StartIsbn, Constants.StopIsbn);
                    String caption=sf.getString(item[i], Constants.StartTitle, Constants.StopTitle);
                    
                    shift.getDisplay().getCurrent().setTitle("Adding "+caption);
                    items[i]=new ListCollection(i,isbn, caption, new byte[0]);
                }
            }
            
            // The total comes from the response text. If it is not numeric, parseInt throws and no
            // list screen is pushed.
            int totalPages=Integer.parseInt(sf.getString(xmlData, Constants.StartTotal, Constants.StopTotal));
            // For example, pageNum 2 with a total of 5 gives "Page 2 of 5 pages".
            String title="Page "+pageNum+" of "+totalPages+" pages";      
            String[] isbns=new String[items.length];
            String[] stringelement=new String[items.length];
            Image[] imageelement=new Image[items.length];
            
            for(int i=0; i<items.length; ++i){
                isbns[i]=items[i].getIsbn();
                stringelement[i]=items[i].getCaption();
                
                // A null or empty image gives a null list image, so that row shows text only.
                if (items[i].getImage()!=null && items[i].getImage().length!=0)
                    imageelement[i]=Image.createImage(items[i].getImage(),0,items[i].getImage().length);
                else
                    imageelement[i]=null;
            }
            //Passes the value of Search based of the function performed
            if (choice==Index.LIST_MOVIES){
                // A keyword search goes to SearchMovieList with all three terms. An actor search
                // gets only the actor term and a director search only the director term, which is
                // all each needs to fetch another page.
                shift.history.next(new SearchMovieList(shift, title, stringelement, isbns, imageelement, totalPages, pageNum, searchTitle, searchActor, searchDirector));
            }
            else if(choice==Index.LIST_ACTOR){
                shift.history.next(new SearchActorList(shift, title, stringelement, isbns, imageelement, totalPages, pageNum, searchActor ));
            }
            
            else if(choice==Index.LIST_DIRECTOR){
                shift.history.next(new SearchDirectorList(shift, title, stringelement, isbns, imageelement, totalPages, pageNum, searchDirector ));
            }
        }
        
        else if(choice==Index.DETAIL_MOVIE){
            // The detail branch parses the same fields as the DVD branch of the ISBN lookup, with
            // no check of the product group.
            String title=sf.getString(xmlData, Constants.StartTitle, Constants.StopTitle);
            
            String[] actor=sf.splitString(xmlData, Constants.StartActor, Constants.StopActor);
            
            String[] director=sf.splitString(xmlData, Constants.StartDirector, Constants.StopDirector);
            
            String publisher=sf.getString(xmlData, Constants.StartPublisher, Constants.StopPublisher);
            
            String media=sf.getString(xmlData, Constants.StartMedia, Constants.StopMedia);
            
            String price=sf.getPrice(sf.getString(xmlData, Constants.StartPrice, Constants.StopPrice));
            
            String availability=sf.getString(xmlData, Constants.StartAvailability, Constants.StopAvailability);
            
            String[] format=sf.splitString(xmlData, Constants.StartFormat, Constants.StopFormat);
            
            String region=sf.getString(xmlData, Constants.StartRegion, Constants.StopRegion);
            
            String[] language=sf.splitString(xmlData, Constants.StartLanguage, Constants.StopLanguage);
            
            byte[] smallImage=new byte[0];
            byte[] mediumImage=new byte[0];
            
            if(shift.getSearch()){
                smallImage=sf.getImage(sf.getString(xmlData, Constants.StartSmall, Constants.StopSmall));
                mediumImage=sf.getImage(sf.getString(xmlData, Constants.StartMedium, Constants.StopMedium));
            }
            // The isbn field set by the ISBN constructor is passed on, so the detail screen keeps
            // the code the lookup used.
            shift.history.next(new SearchMovieDetail(shift, title, isbn, actor, director, publisher, media, price, availability, format, region, language, smallImage, mediumImage));
        }
    }
}
