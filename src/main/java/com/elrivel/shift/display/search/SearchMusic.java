/*
 * Runs one music search as a Runnable and passes its result to the next screen. Each constructor
 * builds url for one mode and records that mode in choice: a detail lookup by isbn, an artist
 * search, or a title and artist search. The two list modes also carry a page number. run() reads
 * output for url once. It then shows an error message, builds a paged SearchMusicList or
 * SearchArtistList from the items, or builds a SearchMusicDetail. The search terms and page number
 * are passed on to the list screens.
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

public class SearchMusic implements Runnable{
    private Shift shift;
    private String url;
    /**
     * Only the detail constructor sets isbn, and only the detail branch of run reads it; pageNum
     * stays 0 in that mode.
     */
    private String isbn;
    private int choice;
    private int pageNum;
    private String searchTitle;
    private String searchArtist;
    private Command commandBack;
    SearchFunctions sf = new SearchFunctions();
    public SearchMusic(Shift shift, String isbn) {
        this.shift = shift;
        //build detail search string
        url = sf.buildDetailUrl(shift.getBase(), isbn);
        //upc search
        this.isbn = isbn;
        choice = Index.DETAIL_MUSIC;
    }
    public SearchMusic(Shift shift, String artist, int pageNum) {
        this.shift = shift;
        //build artist search string
        url = sf.buildArtistSearch(shift.getBase(), artist, pageNum);
        //artist search
        choice = Index.LIST_ARTIST;
        this.pageNum = pageNum;
        searchArtist = artist;
    }
    public SearchMusic(Shift shift, String title, String artist, int pageNum) {
        this.shift = shift;
        //build album search string
        url = sf.buildMusicSearch(shift.getBase(), title, artist, pageNum);
        //keyword search
        choice = Index.LIST_MUSIC;
        this.pageNum = pageNum;
        searchTitle = title;
        searchArtist = artist;
    }
    public void run() {
        String output = sf.getData(url);
        // Both list modes treat output without a StartTotal marker as an error and show the
        // message text in an ErrorAlert instead of a list.
        if(((choice == Index.LIST_MUSIC) || (choice == Index.LIST_ARTIST)) && output.indexOf(Constants.StartTotal) < 0){
            // An answer without a page total is an error, so its message is shown instead.
            shift.history.next(new ErrorAlert(shift, sf.getString(output, Constants.StartMessage, Constants.StopMessage)));
        } else if((choice == Index.LIST_MUSIC) || (choice == Index.LIST_ARTIST)){
            // The output is split into one string per item. Each item becomes a ListCollection
            // holding its position, isbn, title and image bytes. The bytes are the small image
            // when shift.getSearch() is true and an empty array otherwise.
            String[] temp = sf.splitString(output, Constants.StartItem, Constants.StopItem);
            ListCollection[] music = new ListCollection[temp.length];
            
            if(shift.getSearch()){
                //images will be loaded
                for(int i=0; i<temp.length; i++){
                    //get data and add to class
                    String isbn = sf.getString(temp[i], Constants.StartIsbn, Constants.StopIsbn);
                    String description = sf.getString(temp[i], Constants.StartTitle, Constants.StopTitle);
                    // The title of whichever screen is current is changed for each item, to show
                    // progress while the list is built.
                    shift.getDisplay().getCurrent().setTitle("Adding " + description);
                    byte[] small = sf.getImage(sf.getString(temp[i], Constants.StartSmall, Constants.StopSmall));
                    music[i] = new ListCollection(i, isbn, description, small);
                }
            } else {
                //images will not be loaded
                for(int i=0; i<temp.length; i++){
                    //get data and add to class
                    String isbn = sf.getString(temp[i], Constants.StartIsbn, Constants.StopIsbn);
                    String description = sf.getString(temp[i], Constants.StartTitle, Constants.StopTitle);
                    shift.getDisplay().getCurrent().setTitle("Adding " + description);
                    music[i] = new ListCollection(i, isbn, description, new byte[0]);
                }
            }
            //get last page
            // parseInt throws NumberFormatException if the total text is not numeric.
            int total = Integer.parseInt(sf.getString(output, Constants.StartTotal, Constants.StopTotal));
            // For example, pageNum 2 with a total of 5 gives the title Page 2 of 5 pages; total is
            // also passed on as the page count.
            String title = "Page " + pageNum + " of " + total + " pages";
            //create string arrays
            String[] isbn = new String[music.length];
            String[] label = new String[music.length];
            Image[] image = new Image[music.length];
            //get data from list collections
            for(int i=0; i<music.length; i++){
                isbn[i] = music[i].getIsbn();
                label[i] = music[i].getCaption();
                // Entries with null or empty bytes stay null in the image array, which List
                // accepts as a row without an image. Non-empty bytes that cannot be decoded make
                // createImage throw IllegalArgumentException.
                if((music[i].getImage() != null) && (music[i].getImage().length != 0))
                    //convert any images
                    image[i] = Image.createImage(music[i].getImage(), 0, music[i].getImage().length);
                else
                    image[i] = null;
            }
            //display music list
            if(choice == Index.LIST_MUSIC)
                shift.history.next(new SearchMusicList(shift, title, label, isbn, image, total, pageNum, searchTitle, searchArtist));
            else if(choice == Index.LIST_ARTIST)
                shift.history.next(new SearchArtistList(shift, title, label, isbn, image, total, pageNum, searchArtist));
        } else if(choice == Index.DETAIL_MUSIC){
            //get variables
            String title = sf.getString(output, Constants.StartTitle, Constants.StopTitle);
            // Artists come back as an array, one entry per artist marker pair; the price text is
            // converted by getPrice before display.
            String[] artist = sf.splitString(output, Constants.StartArtist, Constants.StopArtist);
            String publisher = sf.getString(output, Constants.StartPublisher, Constants.StopPublisher);
            String media = sf.getString(output, Constants.StartMedia, Constants.StopMedia);
            String price = sf.getPrice(sf.getString(output, Constants.StartPrice, Constants.StopPrice));
            String availability = sf.getString(output, Constants.StartAvailability, Constants.StopAvailability);
            // Images stay empty arrays unless shift.getSearch() is true, in which case the small
            // and medium image urls found in output are loaded.
            byte[] smallImage = new byte[0];
            byte[] mediumImage = new byte[0];
            if(shift.getSearch()){
                //get image url
                String smallUrl = sf.getString(output, Constants.StartSmall, Constants.StopSmall);
                String mediumUrl = sf.getString(output, Constants.StartMedium, Constants.StopMedium);
                smallImage = sf.getImage(smallUrl);
                mediumImage = sf.getImage(mediumUrl);
            }
            // The detail form receives the isbn given to the constructor, not one read from
            // output.
            shift.history.next(new SearchMusicDetail(shift, title, isbn, artist, publisher, media, price, availability, smallImage, mediumImage));
        }
    }
}
