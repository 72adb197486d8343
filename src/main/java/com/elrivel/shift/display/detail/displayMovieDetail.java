package com.elrivel.shift.display.detail;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.list.ActorList;
import com.elrivel.shift.display.list.DirectorList;
import com.elrivel.shift.display.search.SearchMovie;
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
 * 	Display Movie Detail
 *  Class to show the movie details
 *  used in History
 *
 */
public class displayMovieDetail extends Form implements CommandListener {
    private Shift shift;
    private MovieCollection movie;
    DatabaseFunctions db = new DatabaseFunctions();
    GeneralFunctions gf = new GeneralFunctions();
    private Command commandBack;
    private Command searchActor;
    private Command searchDirector;
    private Command searchSimilar;
    private Command deleteMovie;
    private Command commandReview;
    private Command commandHelp;
    private Command commandExit;

    /* 	Constructor
     * 
     * 	creates and displays movie information
     *
     */
    public displayMovieDetail(Shift shift, int selected){
        // The title is only a placeholder until the record is read. It is replaced by the movie's
        // title below.
        super("Movie Detail");
        this.shift = shift;
        // get the selected movies information and convert it to a new MovieCollection
        try {
            // selected is the record ID in both the movie store and the medium cover store, so a
            // movie and its cover share one ID.
            this.movie = new MovieCollection(db.getRecord(Constants.DB_MOVIES, selected));
            // The cover may be null or empty. Then, or when saving images is off, only the text
            // items are shown.
            byte[] cover = db.getRecord(Constants.DB_MOVIES_MEDIUM, selected);
            
            // if images are saved, show the cover on the Form
            if(shift.getSave() && cover != null && cover.length != 0){
                append(Image.createImage(cover,0,cover.length));
            }

            //create the screen items
            setTitle(movie.getTitle());
            // Actor and director are kept as comma-separated text and are split only when a search
            // is chosen.
            append(new StringItem("Isbn:", movie.getIsbn()));
            append(new StringItem("Actor:", movie.getActor()));
            append(new StringItem("Director:", movie.getDirector()));
            append(new StringItem("Publisher:", movie.getPublisher()));
            append(new StringItem("Media:", movie.getMedia()));
        } catch (IOException ex) {
            // If a record cannot be read, the form keeps its placeholder title and any items
            // appended so far. The commands are still added.
            ex.printStackTrace();
        }

        //create the commands
        addCommand(setCommandBack("Back"));
        addCommand(setSearchActor("Search Actor"));
        addCommand(setSearchDirector("Search Director"));
        addCommand(setSearchSimilar("Search Similar Movies"));
        addCommand(setCommandReview("Read Reviews"));
        addCommand(setDeleteMovie("Delete Movie"));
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
        } else if (command == searchActor) {
            // get all the actors for the movie
            String actors[] = gf.splitString(movie.getActor(), ',');
            //if only one actor, search actor
            if (actors.length < 2) {
                // SearchMovie takes an actor and a director. An empty director means the search is
                // by actor alone.
                Thread thread = new Thread(new SearchMovie(shift,actors[0], "", 1));
                thread.start();

                //display the splash screen which will close if a result occurs
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {

                // else display the list of actors
                shift.history.add(new ActorList(shift, "Select actor", actors));
            }
        } else if (command == searchDirector) {
            // get all the directors for the movie
            String directors[] = gf.splitString(movie.getDirector(), ',');
            //if only one director, search director
            if (directors.length < 2) {
                // An empty actor means the search is by director alone.
                Thread thread = new Thread(new SearchMovie(shift,"",directors[0], 1));
                thread.start();
                //display the splash screen which will close if a result occurs
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {
                // else display the list of directors
                shift.history.add(new DirectorList(shift, "Select director", directors));
            }
        } else if (command == searchSimilar) {
            // search for similar movies
            Thread thread = new Thread(new SearchSimilar(shift,movie.getIsbn(), Index.SEARCH_MOVIES));
            // Similar movies are looked up by identifier on a separate thread. SEARCH_MOVIES is
            // passed to SearchSimilar unchanged.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if (command == deleteMovie) {
            // delete the selected movie
            db.deleteRecord(Constants.DB_MOVIES, movie.getID());
            db.deleteRecord(Constants.DB_MOVIES_MEDIUM, movie.getID());
            db.deleteRecord(Constants.DB_MOVIES_SMALL, movie.getID());
            shift.history.exit();
            
            //display the list of movies
            shift.history.next(new ListScreen(shift, "My Movies", Index.LIST_MOVIES));
        } else if (command == commandReview) {
            // get review
            Thread thread = new Thread(new SearchReview(shift, movie.getIsbn()));
            // Reviews are fetched on their own thread while the splash screen is shown until a
            // result closes it.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));

        } else if (command == commandHelp) {
            // create help screen and add to history
            shift.history.add(new HelpScreen(shift, Constants.HELP_MOVIE_DETAIL_TITLE, Constants.HELP_MOVIE_DETAIL_HEADINGS, Constants.HELP_MOVIE_DETAIL_CONTENT));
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

    private Command setSearchActor(String value) {
        searchActor = new Command(value, Command.SCREEN, 2);
        return searchActor;
    }

    private Command setSearchDirector(String value) {
        searchDirector = new Command(value, Command.SCREEN, 2);
        return searchDirector;
    }

    private Command setSearchSimilar(String value) {
        searchSimilar = new Command(value, Command.SCREEN, 2);
        return searchSimilar;
    }

    private Command setDeleteMovie(String value) {
        deleteMovie = new Command(value, Command.SCREEN, 2);
        return deleteMovie;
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
