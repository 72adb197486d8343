/*
 * Shows one music search result as a form and lets the user keep it. The constructor adds the
 * medium image and a row for each non-empty value, joins the artists into a comma list kept for
 * saving, and registers the commands. In commandAction, Add and Wishlist store the kept fields,
 * with images only when shift.getSave() is true, then move to the music or wishlist list. Basket
 * and Review start a search thread on the isbn behind a splash screen.
 */
package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.MusicCollection;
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

public class SearchMusicDetail extends Form implements CommandListener{
    private Shift shift;
    private String title;
    private String isbn;
    /**
     * artist holds the joined artist list without its trailing comma, or empty when there were
     * none; these fields are what Add and Wishlist store.
     */
    private String artist;
    private String publisher;
    private String media;
    private byte[] mediumImage;
    private byte[] smallImage;
    /**
     * commandAction matches commands by identity. commandBasket stays null when no availability
     * was given, so its branch cannot match.
     */
    private Command commandBack;
    private Command commandAdd;
    DatabaseFunctions db = new DatabaseFunctions();
    private Command commandWishlist;
    private Command commandBasket;
    private Command commandReview;
    private Command helpCommand;
    private Command exitCommand;
    /**
     * Every argument must be non-null; an empty value hides its row. The medium image goes first,
     * and createImage throws IllegalArgumentException if mediumImage cannot be decoded.
     */
    public SearchMusicDetail(Shift shift, String title, String isbn, String[] artists, String publisher, String media, String price, String availability, byte[] smallImage, byte[] mediumImage) {
        super(title);
        this.shift = shift;
        //add data to form
        if(mediumImage.length>0)
            //create image from byte array
            append(Image.createImage(mediumImage, 0, mediumImage.length));
        append(new StringItem("Isbn:", isbn));
        // Each artist gets a trailing comma that is cut for display. For example, {X, Y} builds
        // X,Y, and shows X,Y under Artists:, a single X shows X under Artist:, and no artists add
        // no row.
        String artist = "";
        for(int k=0; k<artists.length; k++)
            artist = artist + artists[k] + ",";
        if(artists.length>1)
            append(new StringItem("Artists:", artist.substring(0, artist.length() - 1)));
        else if(artist.length()>0)
            append(new StringItem("Artist:", artist.substring(0, artist.length() - 1)));
        if(publisher.length()>0)
            append(new StringItem("Publisher:", publisher));
        if(media.length()>0)
            append(new StringItem("Media:", media));
        // Price and availability are shown but not kept in fields, so Add and Wishlist do not
        // store them.
        if(price.length()>0)
            append(new StringItem("Price:", price));
        if(availability.length()>0)
            append(new StringItem("Availability:", availability));
        //data for db
        this.title = title;
        this.isbn = isbn;
        this.artist = "";
        // The saved list is trimmed only when the joined text is longer than one character, so
        // with no artists it stays empty.
        if(artist.length()>1)
            this.artist = artist.substring(0, artist.length() - 1);
        this.publisher = publisher;
        this.media = media;
        this.mediumImage = mediumImage;
        this.smallImage = smallImage;
        //add a menu item for each command
        addCommand(setCommandAdd("Add to Music"));
        addCommand(setCommandWishlist("Add to Wishlist"));
        // Basket is offered only when availability text is present.
        if(availability.length()>0)
            addCommand(setCommandBasket("Add to Basket"));
        addCommand(setCommandReview("Read Reviews"));
        addCommand(setCommandHelp("Help"));
        addCommand(setCommandExit("Exit"));
        addCommand(setCommandBack("Back"));
        //set a listener
        setCommandListener(this);
    }
    
    //method called when command executed
    public void commandAction(Command c, Displayable s) {
        if(c == commandBack){
            shift.history.back();
        } else if(c == exitCommand){
            shift.history.exit();
        } else if(c == helpCommand){
            shift.history.add(new HelpScreen(shift, Constants.HELP_MUSIC_SEARCH_DETAIL_TITLE, Constants.HELP_MUSIC_SEARCH_DETAIL_HEADINGS, Constants.HELP_MUSIC_SEARCH_DETAIL_CONTENT));
        } else if(c == commandAdd){
            // Images are stored only when shift.getSave() is true at the time of the command;
            // otherwise empty arrays are passed to addMusic.
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSave()){
                small = smallImage;
                medium = mediumImage;
            }
            //add to db
            db.addMusic(title, isbn, artist, publisher, media, small, medium);
            //remove from stack
            shift.history.exit();
            //display music
            shift.history.next(new ListScreen(shift, Constants.LABEL_MUSIC, Index.LIST_MUSIC));
        } else if(c == commandWishlist){
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSave()){
                small = smallImage;
                medium = mediumImage;
            }
            //add to db
            MusicCollection music = new MusicCollection(title, isbn, artist, publisher, media, db.getNow());
            // The wishlist entry is a MusicCollection of the kept fields plus db.getNow(), stored
            // in its toBytes form and tagged Index.DETAIL_MUSIC, the same value SearchMusic uses
            // for its detail mode.
            db.addWishlist(title, Index.DETAIL_MUSIC, music.toBytes(), small, medium);
            //remove from stack
            shift.history.exit();
            //display wishlist
            shift.history.next(new ListScreen(shift, Constants.LABEL_WISHLIST, Index.LIST_WISHLIST));
        } else if(c == commandBasket){
            //seperate thread to search for ISBN
            Thread t = new Thread(new SearchBasket(shift, isbn));
            // The search thread receives only the isbn. It is started first, and the splash screen
            // is then pushed with add rather than next.
            t.start();
            //display splash screen
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if(c == commandReview){
            //seperate thread to search for ISBN
            Thread t = new Thread(new SearchReview(shift, isbn));
            t.start();
            //display splash screen
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
    }
    
    //define commands
    private Command setCommandBack(String caption){
        // Back uses Command.BACK at priority 1, while every other command here is SCREEN at
        // priority 2.
        commandBack = new Command(caption, Command.BACK, 1);
        return commandBack;
    }
    private Command setCommandAdd(String caption){
        commandAdd = new Command(caption, Command.SCREEN, 2);
        return commandAdd;
    }
    private Command setCommandWishlist(String caption){
        commandWishlist = new Command(caption, Command.SCREEN, 2);
        return commandWishlist;
    }
    private Command setCommandBasket(String caption){
        commandBasket = new Command(caption, Command.SCREEN, 2);
        return commandBasket;
    }
    private Command setCommandReview(String caption){
        commandReview = new Command(caption, Command.SCREEN, 2);
        return commandReview;
    }
    private Command setCommandHelp(String caption){
        helpCommand = new Command(caption, Command.SCREEN, 2);
        return helpCommand;
    }
    private Command setCommandExit(String caption){
        exitCommand = new Command(caption, Command.SCREEN, 2);
        return exitCommand;
    }
}
