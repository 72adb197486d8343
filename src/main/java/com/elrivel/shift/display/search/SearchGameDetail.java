package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.GameCollection;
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

//The Displayed Allows the user to add Games to Wishlist, Games or Basket via the Amazon Search Results
public class SearchGameDetail extends Form implements CommandListener{
    private Shift shift;
    private String title, isbn, publisher, media, ageRating, platform;
    private byte[] mediumImage, smallImage;
     private Command commandBack,commandAdd;
    
    DatabaseFunctions db=new DatabaseFunctions();
    

    private Command commandWishlist,commandBasket,commandReview,helpCommand,exitCommand;
    
    /**
     * Every string and array must be non-null. An empty string or array means the field was not
     * found, and its row is left off the form.
     */
    public SearchGameDetail(Shift shift, String title, String isbn, String publisher, String media, String ageRating, String platform, String price, String availability, String[] feature, byte[] smallImage, byte[] mediumImage){
        super(title);
        this.shift=shift;
        
        // Image.createImage is only called with a non-empty array. The search passes an empty
        // array when images were not fetched, and createImage cannot decode zero bytes.
        if(mediumImage.length>0)
        append(Image.createImage(mediumImage, 0, mediumImage.length));
        
        append(new StringItem("Isbn:", isbn));
        
        if(publisher.length()>0)
        append(new StringItem("Publisher:", publisher));
        
        if(media.length()>0)
        append(new StringItem("Media:", media));
        
        if(ageRating.length()>0)
        append(new StringItem("Age Rating:", ageRating));
        
        if(platform.length()>0)
        append(new StringItem("Platform:", platform));
        
        if(price.length()>0)
        append(new StringItem("Price:", price));
        
        if(availability.length()>0)
        append(new StringItem("Availability:", availability));
        
        // Only the first feature carries the "Features:" label. The rest get an empty label so
        // they read as one continuous list.
        if(feature.length>0){
            append(new StringItem("Features:", feature[0]));
            
            for(int i=1; i<feature.length; i++)
            append(new StringItem("", feature[i]));
        }
        
        // Only the fields stored by Add and Wishlist are kept. Price, availability and features
        // are shown but not stored.
        this.title=title;
        this.isbn=isbn;
        this.publisher=publisher;
        this.platform=platform;
        this.ageRating=ageRating;
        this.media=media;
        this.mediumImage=mediumImage;
        this.smallImage=smallImage;
        
        addCommand(setCommandAdd("Add to Games"));
        addCommand(setCommandWishlist("Add to Wishlist"));
        // Basket is only offered when the search returned availability text. Otherwise
        // commandBasket stays null and its branch never matches.
        if(availability.length()>0)
        addCommand(setCommandBasket("Add to Basket"));
        addCommand(setCommandReview("Read Reviews"));
        addCommand(setCommandHelp("Help"));
        addCommand(setCommandExit("Exit"));
        addCommand(setCommandBack("Back"));
        
        setCommandListener(this);
    }
    
    public void commandAction(Command c,Displayable s){
        //Goes back to previous displayed Screen
        if (c==commandBack){
            shift.history.back();
        }
        
        //Exits the history
        else if(c==exitCommand)
            shift.history.exit();
        
        //Displays the Help Screen with specific instructions
        else if(c==helpCommand)
        {
            shift.history.add(new HelpScreen(shift, Constants.HELP_GAME_SEARCH_DETAIL_TITLE, Constants.HELP_GAME_SEARCH_DETAIL_HEADINGS, Constants.HELP_GAME_SEARCH_DETAIL_CONTENT));
        }
        
        //Adds the Game detail that is shown on screen to Local Game List
        else if(c==commandAdd){
            
            // Images are stored only when saving is enabled. Otherwise empty arrays are stored, so
            // the record carries no image data.
            byte[] small=new byte[0];
            byte[] medium=new byte[0];
            
            if(shift.getSave()){
                
                small=smallImage;
                medium=mediumImage;
            }
            db.addGame(title, isbn, publisher, media, ageRating, platform, small, medium);
            shift.history.exit();
            shift.history.next(new ListScreen(shift, Constants.LABEL_GAMES, Index.LIST_GAMES));
        }
        
        //Adds the Game detail that is shown on screen to Local Wishlist List
        else if (c==commandWishlist){
            
            byte[] small=new byte[0];
            byte[] medium=new byte[0];
            
            if(shift.getSave()){
                
                small=smallImage;
                medium=mediumImage;
            }
            // The wishlist entry holds the game serialised by GameCollection, stamped with the
            // current time from db.getNow().
            GameCollection game=new GameCollection(title, isbn, publisher, media, ageRating, platform, db.getNow());
            
            db.addWishlist(title, Index.DETAIL_GAME, game.toBytes(), small, medium);            
            shift.history.exit();
            shift.history.next(new ListScreen(shift, Constants.LABEL_WISHLIST, Index.LIST_WISHLIST));
        }
        
        //Adds the Game detail that is shown on screen to Amazon Basket
        else if (c==commandBasket){
            
            // The network request runs on its own thread so commandAction returns at once. The
            // splash screen is shown while the request runs.
            Thread thread= new Thread( new SearchBasket(shift, isbn));
            thread.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            
        }
        
        //Shows the reviews of the Game shown on the screen
        else if (c==commandReview){
            // Runs on its own thread like the basket request, and shows the same splash screen.
            Thread thread= new Thread(new SearchReview(shift, isbn));
            thread.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
    }

    //Back command to go back to the previous screen
    private Command setCommandBack(String s){
        // Back is the only BACK-type command here, at priority 1. Every other command is SCREEN at
        // priority 2.
        commandBack=new Command(s, Command.BACK, 1);
        return commandBack;
    }
    
    //Add command to add to the Game list
    private Command setCommandAdd(String s) {
        commandAdd = new Command(s, Command.SCREEN, 2);
        return commandAdd;
    }
    
    //Wishlist command to add to the Wishlist
    private Command setCommandWishlist(String s){
        commandWishlist=new Command(s, Command.SCREEN, 2);
        return commandWishlist;
    }
    
    //Basket command to add to Amazon Basket
    private Command setCommandBasket(String s){
        commandBasket=new Command(s, Command.SCREEN, 2);
        return commandBasket;
    }
    
    //Command to display the review of the game shown on screen
    private Command setCommandReview(String s){
        commandReview=new Command(s, Command.SCREEN, 2);
        return commandReview;
    }
    
    //Help command to display the Help Screen
    private Command setCommandHelp(String s) {
        helpCommand=new Command(s, Command.SCREEN,2);
        return helpCommand;
    }
    
    //Exit command to exit the history
    private Command setCommandExit(String s){
        exitCommand=new Command(s, Command.SCREEN,2);
        return exitCommand;
    }
    
    
}
