/*
 * Fetches one product's detail record by its ISBN and opens the matching detail screen. The
 * constructor builds the request URL once from the base address and the ISBN, and run() does the
 * network fetch. run() then reads the product group from the response and, for "Book", "DVD",
 * "Music" or "Video Games", pulls that group's fields and pushes the matching detail screen with
 * shift.history.next. Any other group pushes no screen.
 */
package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.SearchFunctions;

public class SearchIsbn implements Runnable {
    
    private Shift shift;
    private String url, isbn;
    SearchFunctions sf=new SearchFunctions(); 
    
    public SearchIsbn(Shift shift, String isbn){
        
        this.shift=shift;
        // The base address is read here, when the object is built, so a base change made before
        // run() is not picked up.
        this.url=sf.buildDetailUrl(shift.getBase(), isbn);
        this.isbn=isbn;
    }
    
    public void run() {
        
        // The whole response is fetched first, and every field below is cut from this one string
        // with start and stop markers.
        String data=sf.getData(url);
        
        // The product group picks the branch. The four checks below are separate ifs, but their
        // values differ, so at most one of them matches.
        String productGroup=sf.getString(data, Constants.StartProductGroup, Constants.StopProductGroup);
        
        //Book Detail
        if(productGroup=="Book" || productGroup.equals("Book")){
            
            String title=sf.getString(data, Constants.StartTitle, Constants.StopTitle);
            
            // The book screen gets every author entry as an array rather than a single string.
            String[] author=sf.splitString(data, Constants.StartAuthor, Constants.StopAuthor);
            
            String publisher=sf.getString(data, Constants.StartPublisher, Constants.StopPublisher);
            
            String media=sf.getString(data, Constants.StartMedia, Constants.StopMedia);
            
            // The raw text between the price markers goes through getPrice before it is shown.
            String price=sf.getPrice(sf.getString(data, Constants.StartPrice, Constants.StopPrice));
            
            String availability=sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
            
            // Empty arrays are the default when images are not fetched. A detail screen such as
            // SearchGameDetail only shows an image when the array length is above zero.
            byte[] smallImage=new byte[0];
            byte[] mediumImage=new byte[0];
            
            // Image downloads happen only when shift.getSearch() is true. Each one is a further
            // fetch, using the address found between the small or medium markers.
            if(shift.getSearch()){
                smallImage=sf.getImage(sf.getString(data, Constants.StartSmall, Constants.StopSmall));
                mediumImage=sf.getImage(sf.getString(data, Constants.StartMedium, Constants.StopMedium));
               
            }
            shift.history.next(new SearchBookDetail(shift,title, isbn, author, publisher, media, price, availability, smallImage, mediumImage));
        }
        
        //Movie Detail
        if(productGroup=="DVD" || productGroup.equals("DVD")){
            
            String title=sf.getString(data, Constants.StartTitle, Constants.StopTitle);
            
            String[] actor=sf.splitString(data, Constants.StartActor, Constants.StopActor);
            
            String[] director=sf.splitString(data, Constants.StartDirector, Constants.StopDirector);
            
            String publisher=sf.getString(data, Constants.StartPublisher, Constants.StopPublisher);
            
            String media=sf.getString(data, Constants.StartMedia, Constants.StopMedia);
            
            String price=sf.getPrice(sf.getString(data, Constants.StartPrice, Constants.StopPrice));
            
            String availability=sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
            
            // A movie can list several formats and languages, so these are read as arrays, while
            // region is a single string.
            String[] format=sf.splitString(data, Constants.StartFormat, Constants.StopFormat);
            
            String region=sf.getString(data, Constants.StartRegion, Constants.StopRegion);
            
            String[] language=sf.splitString(data, Constants.StartLanguage, Constants.StopLanguage);
            
            byte[] smallImage=new byte[0];
            byte[] mediumImage=new byte[0];
            
            if(shift.getSearch()){
                smallImage=sf.getImage(sf.getString(data, Constants.StartSmall, Constants.StopSmall));
                mediumImage=sf.getImage(sf.getString(data, Constants.StartMedium, Constants.StopMedium));
            }
            shift.history.next(new SearchMovieDetail(shift, title, isbn, actor, director, publisher, media, price, availability, format, region, language, smallImage, mediumImage));
        }
        
        //Music Detail
        if(productGroup=="Music" || productGroup.equals("Music")){
            
            String title=sf.getString(data, Constants.StartTitle, Constants.StopTitle);
            
            String[] artist=sf.splitString(data, Constants.StartArtist, Constants.StopArtist);
            
            String publisher=sf.getString(data, Constants.StartPublisher, Constants.StopPublisher);
            
            String media=sf.getString(data, Constants.StartMedia, Constants.StopMedia);
            
            String price=sf.getPrice(sf.getString(data, Constants.StartPrice, Constants.StopPrice));
            
            String availability=sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
            
            byte[] smallImage=new byte[0];
            byte[] mediumImage=new byte[0];
            
            if(shift.getSearch()){
                smallImage=sf.getImage(sf.getString(data, Constants.StartSmall, Constants.StopSmall));
                mediumImage=sf.getImage(sf.getString(data, Constants.StartMedium, Constants.StopMedium));
            }
            shift.history.next(new SearchMusicDetail(shift, title, isbn, artist, publisher, media, price, availability, smallImage, mediumImage));
        }
        
        //Game Detail
        if(productGroup=="Video Games" || productGroup.equals("Video Games")){
            
            String title=sf.getString(data, Constants.StartTitle, Constants.StopTitle);
            
            String publisher=sf.getString(data, Constants.StartPublisher, Constants.StopPublisher);
            
            String media=sf.getString(data, Constants.StartMedia, Constants.StopMedia);
            
            String ageRating=sf.getString(data, Constants.StartAgeRating, Constants.StopAgeRating);
            
            String platform=sf.getString(data, Constants.StartPlatform, Constants.StopPlatform);
            
            String price=sf.getPrice(sf.getString(data, Constants.StartPrice, Constants.StopPrice));
            
            String availability=sf.getString(data, Constants.StartAvailability, Constants.StopAvailability);
            
            // All feature entries are kept. SearchGameDetail labels the first one "Features:" and
            // shows the rest below it without a label.
            String[] feature=sf.splitString(data, Constants.StartFeature, Constants.StopFeature);
            
            byte[] smallImage=new byte[0];
            byte[] mediumImage=new byte[0];
            
            if(shift.getSearch()){
                smallImage=sf.getImage(sf.getString(data, Constants.StartSmall, Constants.StopSmall));
                mediumImage=sf.getImage(sf.getString(data, Constants.StartMedium, Constants.StopMedium));
            }
            
            // SearchGameDetail offers "Add to Basket" only when availability is non-empty, so an
            // empty availability value hides that command.
            shift.history.next(new SearchGameDetail(shift, title, isbn, publisher, media, ageRating, platform, price, availability, feature, smallImage, mediumImage));
            
        }
    }

}
