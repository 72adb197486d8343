/*
 * Shows one movie's search result as a form and lets the user keep it. The constructor turns the
 * detail values into rows, skipping empty ones, and joins the actor and director arrays into comma
 * lists that are kept in fields for saving. It then registers the menu commands, and commandAction
 * reacts to them. Add and Wishlist store the kept fields, with images only when shift.getSave() is
 * true, and then move to the matching list screen. Basket and Review start a search thread on the
 * isbn and push a splash screen.
 */
package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.GeneralFunctions;
import com.elrivel.shift.functions.SearchFunctions;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

public class SearchMovieDetail extends Form implements CommandListener{
    private Shift shift;
    /**
     * Title and the fields after it hold the values that Add and Wishlist later store; actor and
     * director hold the joined lists without their trailing comma.
     */
    private String title;
    private String isbn;
    private String actor;
    private String director;
    private String publisher;
    private String media;
    /**
     * Both image arrays are kept whole, but they are stored only when shift.getSave() is true at
     * the moment Add or Wishlist runs.
     */
    private byte[] mediumImage;
    private byte[] smallImage;
    /**
     * commandAction compares commands by identity, so each field must be the same object that was
     * passed to addCommand.
     */
    private Command commandBack;
    private Command commandAdd;
    DatabaseFunctions db = new DatabaseFunctions();
    GeneralFunctions gf = new GeneralFunctions();
    SearchFunctions sf = new SearchFunctions();
    private Command commandWishlist;
    private Command commandBasket;
    private Command commandReview;
    private Command helpCommand;
    private Command exitCommand;
    /**
     * Every argument must be non-null, because each is read through length() or .length; an empty
     * value just hides its row. The medium image is appended first so it sits at the top, and
     * createImage throws IllegalArgumentException if mediumImage cannot be decoded.
     */
    public SearchMovieDetail(Shift shift, String title, String isbn, String[] actors, String[] directors, String publisher, String media, String price, String availability, String[] formats, String regionCode, String[] languages, byte[] smallImage, byte[] mediumImage) {
        super(title);
        this.shift = shift;
        //add data to form
        if(mediumImage.length>0)
            //create image from byte array
            append(Image.createImage(mediumImage, 0, mediumImage.length));
        append(new StringItem("Isbn:", isbn));
        // Each actor gets a trailing comma, so the last character is cut for display. For example,
        // {A, B} builds A,B, and shows A,B under Actors:, a single A builds A, and shows A under
        // Actor:, and no actors add no row.
        String actor = "";
        for(int k=0; k<actors.length; k++)
            actor = actor + actors[k] + ",";
        if(actors.length>1)
            append(new StringItem("Actors:", actor.substring(0, actor.length() - 1)));
        else if(actor.length()>0)
            append(new StringItem("Actor:", actor.substring(0, actor.length() - 1)));
        // The saved actor list drops its trailing comma only when the joined text is longer than
        // one character, so with no actors it stays empty.
        this.actor = "";
        if(actor.length()>1)
            this.actor = actor.substring(0, actor.length() - 1);
        // Directors are joined and labelled the same way as actors; their joined text is trimmed
        // and saved into the field further down.
        String director = "";
        for(int k=0; k<directors.length; k++)
            director = director + directors[k] + ",";
        if(directors.length>1)
            append(new StringItem("Directors:", director.substring(0, director.length() - 1)));
        else if(director.length()>0)
            append(new StringItem("Director:", director.substring(0, director.length() - 1)));
        if(publisher.length()>0)
            append(new StringItem("Publisher:", publisher));
        if(media.length()>0)
            append(new StringItem("Media:", media));
        // Formats are joined into one comma list, with the last comma cut, and the row is added
        // only when at least one format exists.
        if(formats.length>0){
            String format = "";
            for(int k=0; k<formats.length; k++)
                format = format + formats[k] + ",";
                append(new StringItem("Format(s):", format.substring(0, format.length() - 1)));
        }
        if(regionCode.length()>0){
            // parseInt throws NumberFormatException if regionCode is not a plain integer.
            int region = Integer.parseInt(regionCode);
            // Only region numbers 0 through 8 add a row; any other number is skipped silently.
            if(region>=0 && region<9)
                append(new StringItem("Region:", gf.getRegion(region)));
        }
        if(price.length()>0)
            append(new StringItem("Price:", price));
        if(availability.length()>0)
            append(new StringItem("Availability:", availability));
        // A heading row with empty text comes first, then one row per language. Each entry yields
        // a name, a type and an audio format, read with their marker pairs from Constants. The row
        // is labelled name(type), so English and Original give English(Original), and the audio
        // format is its text.
        if(languages.length>0){
            append(new StringItem("Language(s):", ""));
            for(int k=0; k<languages.length; k++){
                String name = sf.getString(languages[k], Constants.StartName, Constants.StopName);
                String type = sf.getString(languages[k], Constants.StartType, Constants.StopType);
                String audioFormat = sf.getString(languages[k], Constants.StartAudio, Constants.StopAudio);
                append(new StringItem(name + "(" + type + ")", audioFormat));
            }
        }
        //data for db
        this.title = title;
        this.isbn = isbn;
        // The local director text still carries its trailing comma here, so it is trimmed the same
        // way as the actor text; with no directors the field stays empty.
        this.director = "";
        if(director.length()>1)
            this.director = director.substring(0, director.length() - 1);
        this.publisher = publisher;
        this.media = media;
        this.mediumImage = mediumImage;
        this.smallImage = smallImage;
        //add a menu item for each command
        addCommand(setCommandAdd("Add to Movies"));
        addCommand(setCommandWishlist("Add to Wishlist"));
        // Basket is offered only when availability text is present; otherwise commandBasket stays
        // null and its branch in commandAction cannot match.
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
            shift.history.add(new HelpScreen(shift, Constants.HELP_MOVIE_SEARCH_DETAIL_TITLE, Constants.HELP_MOVIE_SEARCH_DETAIL_HEADINGS, Constants.HELP_MOVIE_SEARCH_DETAIL_CONTENT));
        } else if(c == commandAdd){
            // Images default to empty arrays, so nothing is stored for them unless shift.getSave()
            // is true; in that case the kept arrays are passed as they are.
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSave()){
                small = smallImage;
                medium = mediumImage;
            } 
            //add to db
            db.addMovie(title, isbn, actor, director, publisher, media, small, medium);
            //remove from stack
            shift.history.exit();
            //display movies
            shift.history.next(new ListScreen(shift, Constants.LABEL_MOVIES, Index.LIST_MOVIES));
        } else if(c == commandWishlist){
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSave()){
                small = smallImage;
                medium = mediumImage;
            }
            //add to db
            MovieCollection movie = new MovieCollection(title, isbn, actor, director, publisher, media, db.getNow());
            // The wishlist entry packs the kept fields and db.getNow() into a MovieCollection,
            // stored in its toBytes form under Index.DETAIL_MOVIE. The screen then leaves through
            // history.exit(), and the wishlist ListScreen is pushed with next.
            db.addWishlist(title, Index.DETAIL_MOVIE, movie.toBytes(), small, medium);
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
