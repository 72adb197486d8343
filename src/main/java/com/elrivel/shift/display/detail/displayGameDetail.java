package com.elrivel.shift.display.detail;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.search.SearchReview;
import com.elrivel.shift.display.search.SearchSimilar;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.GeneralFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

/*
 * 	Display Game Detail
 *  Class to show the game details
 *  used in History
 *
 */
public class displayGameDetail extends Form implements CommandListener {

    private Shift shift;
    private GameCollection game;
    DatabaseFunctions db = new DatabaseFunctions();
    GeneralFunctions gf = new GeneralFunctions();
    private Command commandBack;
    private Command searchSimilar;
    private Command deleteGame;
    private Command commandReview;
    private Command commandHelp;
    private Command commandExit;

    /* 	Constructor
     *
     * 	creates and displays game information
     * 
     */
    public displayGameDetail(Shift shift, int selected) {
        super("Book Detail");
        this.shift = shift;
        // get the selected game information and convert it to a new GameCollection
        try {
            // selected is the record ID in both the game store and the medium cover store, so a
            // game and its cover share one ID.
            this.game = new GameCollection(db.getRecord(Constants.DB_GAMES, selected));
            // The cover may be null or empty. Then, or when saving images is off, only the text
            // items are shown.
            byte[] cover = db.getRecord(Constants.DB_GAMES_MEDIUM, selected);

            // if images are saved, show the cover on the Form
            if(shift.getSave() && cover != null && cover.length != 0){
                append(Image.createImage(cover,0,cover.length));
            }
            //create the screen items
            setTitle(game.getTitle());
            // The game's identifier is shown under the same label used for books.
            append(new StringItem("Isbn:", game.getIsbn()));
            append(new StringItem("Publisher:", game.getPublisher()));
            append(new StringItem("Media:", game.getMedia()));
            append(new StringItem("Age Rating:", game.getAgeRating()));
            append(new StringItem("Game Platform:", game.getFormat()));
        } catch (IOException ex) {
            // If a record cannot be read, the form keeps its placeholder title and any items
            // appended so far. The commands are still added.
            ex.printStackTrace();
        }
        //create the commands
        addCommand(setCommandBack("Back"));
        addCommand(setSearchSimilar("Search Similar Games"));
        addCommand(setCommandReview("Read Reviews"));
        addCommand(setDeleteGame("Delete Game"));
        addCommand(setCommandHelp("Help"));
        addCommand(setCommandExit("Exit"));

        // create the listener
        setCommandListener(this);
    }

    /*
     * Standard Java command, listens for commands pressed
     * 
     */
    public void commandAction(Command command, Displayable displayable) {

        // Commands are matched by identity against the fields set in the constructor.
        if (command == commandBack) {

            // get the previous screen
            shift.history.back();
        } else if (command == searchSimilar) {

            // search for similar games
            Thread thread = new Thread(new SearchSimilar(shift,game.getIsbn(), Index.SEARCH_GAMES));
            // Similar games are looked up by identifier on a separate thread. SEARCH_GAMES is
            // passed to SearchSimilar unchanged.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if (command == deleteGame) {

            // delete the selected game
            db.deleteRecord(Constants.DB_GAMES, game.getID());
            db.deleteRecord(Constants.DB_GAMES_MEDIUM, game.getID());
            db.deleteRecord(Constants.DB_GAMES_SMALL, game.getID());
            shift.history.exit();
            
            //display the list of games
            shift.history.next(new ListScreen(shift, "My Games", Index.LIST_GAMES));
        } else if (command == commandReview) {

            // get review
            Thread thread = new Thread(new SearchReview(shift, game.getIsbn()));
            // Reviews are fetched on their own thread while the splash screen is shown until a
            // result closes it.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));

        } else if (command == commandHelp) {
            // create help screen and add to history
            shift.history.add(new HelpScreen(shift, Constants.HELP_GAME_DETAIL_TITLE, Constants.HELP_GAME_DETAIL_HEADINGS, Constants.HELP_GAME_DETAIL_CONTENT));
        } else if (command == commandExit) {

            // finish application
            shift.history.exit();
        }
    }

    //set the commands
    private Command setCommandBack(String value) {
        // Back takes priority 1 and the other commands take 2, so Back ranks first when the device
        // orders commands.
        commandBack = new Command(value, Command.BACK, 1);
        return commandBack;
    }

    private Command setSearchSimilar(String value) {
        searchSimilar = new Command(value, Command.SCREEN, 2);
        return searchSimilar;
    }

    private Command setDeleteGame(String value) {
        deleteGame = new Command(value, Command.SCREEN, 2);
        return deleteGame;
    }

    private Command setCommandReview(String value) {
        commandReview = new Command(value, Command.SCREEN, 2);
        return commandReview;
    }

    private Command setCommandHelp(String value) {
        commandHelp = new Command(value, Command.SCREEN, 2);
        return commandHelp;
    }

    private Command setCommandExit(String value) {
        commandExit = new Command(value, Command.SCREEN, 2);
        return commandExit;
    }
}
