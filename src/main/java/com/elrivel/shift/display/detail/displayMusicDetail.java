/*
 * Shows one CD, read from the record store by its id, as a form of text fields, with the stored
 * medium image at the top when shift.getSave() is true and the image bytes are not empty. The
 * constructor loads and lays out the data, then adds the commands and registers the form as their
 * listener. commandAction matches the chosen Command by reference against the fields that the set*
 * helpers fill. Searches run on a new thread while a splash screen is added to shift.history, and
 * delete removes the id from all three music stores before opening the music list.
 */
package com.elrivel.shift.display.detail;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.list.ArtistList;
import com.elrivel.shift.display.search.SearchMusic;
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

/**
 * Displays the details for a CD
 *
 */
public class displayMusicDetail extends Form implements CommandListener {
    private Shift shift;
    /**
     * Set once in the constructor and read by the search, review and delete branches of
     * commandAction.
     */
    private MusicCollection music;
    /** Database actions */
    DatabaseFunctions db = new DatabaseFunctions();
    /**general actions */
    GeneralFunctions gf = new GeneralFunctions();
    private Command commandBack;
    private Command searchArtist;
    private Command searchSimilar;
    private Command deleteAlbum;
    private Command commandReview;
    private Command commandHelp;
    private Command commandExit;

    /** Constructor for displayMusicDetail
    @param shift the main class object
    @param id the MID of the CD
     */
    public displayMusicDetail(Shift shift, int id) {
        super("Music Detail");
        this.shift = shift;
        // get the details for the CD based on the RMS id
        try {
            // The medium image is read under the same id as the record, and delete removes that id
            // from the record, medium and small stores, so all three music stores use one id per
            // CD.
            music = new MusicCollection(db.getRecord(Constants.DB_MUSIC, id));
            // get the image
            byte[] medium = db.getRecord(Constants.DB_MUSIC_MEDIUM, id);
            //if the phone can handle image display, add the image
            if (shift.getSave() && medium != null && medium.length != 0) {
                // Offset 0 and the full array length decode the whole stored byte array as one
                // image, which is appended before any text so it sits at the top of the form.
                this.append(Image.createImage(medium, 0, medium.length));
            }
            // Replaces the "Music Detail" title passed to super with the CD's own title.
            this.setTitle(music.getTitle());
            // add the rest of the information to the display
            this.append(new StringItem("Isbn:", music.getIsbn()));
            this.append(new StringItem("Artist:", music.getArtist()));

            this.append(new StringItem("Publisher:", music.getPublisher()));
            this.append(new StringItem("Media:", music.getMedia()));
        } catch (IOException ex) {
            // The error is only printed, so fields appended before the failure stay on the form,
            // and the commands below are still added either way.
            ex.printStackTrace();
        }
        // set commands
        this.addCommand(setCommandBack("Back"));
        this.addCommand(setSearchArtist("Search Artist"));
        this.addCommand(setSearchSimilar("Search Similar Albums"));
        this.addCommand(setCommandReview("Read Reviews"));
        this.addCommand(setDeleteAlbum("Delete Album"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));

        // Without this registration commandAction is never called and no command does anything.
        this.setCommandListener(this);
    }

    // listen for commands and execute actions
    public void commandAction(Command command, Displayable displayable) {
        // back
        if (command == commandBack) {
            shift.history.back();
            // search for artist
        } else if (command == searchArtist) {
            //if there is more than 1 artist, display artist list
            String[] artist = gf.splitString(music.getArtist(), ',');
            // A comma-separated artist string picks the path: "A" gives one entry and searches for
            // it directly, while "A,B" gives two and opens a list so one artist can be chosen.
            if (artist.length < 2) {
                Thread t = new Thread(new SearchMusic(shift, artist[0], 1));
                // The search is started before the splash is added, so the splash shows while the
                // thread works off the UI thread.
                t.start();
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {
                shift.history.add(new ArtistList(shift, "Select artist", artist));
            }
            // search for similar albums
        } else if (command == searchSimilar) {
            // SEARCH_MUSIC is the same value displayWishlistDetail passes when finding albums
            // similar to a music item.
            Thread t = new Thread(new SearchSimilar(shift, music.getIsbn(), Index.SEARCH_MUSIC));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // delete album from collection
        } else if (command == deleteAlbum) {
            // The same id is deleted from the record, medium and small stores; the list screen is
            // built only after the deletes, so it is created after the record is removed.
            db.deleteRecord(Constants.DB_MUSIC, music.getID());
            db.deleteRecord(Constants.DB_MUSIC_MEDIUM, music.getID());
            db.deleteRecord(Constants.DB_MUSIC_SMALL, music.getID());
            shift.history.exit();
            shift.history.next(new ListScreen(shift, "My Music", Index.LIST_MUSIC));
            // read reviews
        } else if (command == commandReview) {
            // Reviews are looked up by the CD's ISBN, the same key the similar-album search uses.
            Thread t = new Thread(new SearchReview(shift, music.getIsbn()));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // show help
        } else if (command == commandHelp) {
            shift.history.add(new HelpScreen(shift, Constants.HELP_MUSIC_DETAIL_TITLE,
                    Constants.HELP_MUSIC_DETAIL_HEADINGS,
                    Constants.HELP_MUSIC_DETAIL_CONTENT));
            // exit the application
        } else if (command == commandExit) {
            shift.history.exit();
        }
    }

    /**
     * Each set* helper stores the new Command in its field and returns it, so the constructor can
     * add it and commandAction can later compare against the same object.
     */
    private Command setCommandBack(String label) {
        commandBack = new Command(label, Command.BACK, 1);
        return commandBack;
    }

    private Command setSearchArtist(String label) {
        searchArtist = new Command(label, Command.SCREEN, 2);
        return searchArtist;
    }

    private Command setSearchSimilar(String label) {
        searchSimilar = new Command(label, Command.SCREEN, 2);
        return searchSimilar;
    }

    private Command setDeleteAlbum(String label) {
        deleteAlbum = new Command(label, Command.SCREEN, 2);
        return deleteAlbum;
    }

    private Command setCommandReview(String label) {
        commandReview = new Command(label, Command.SCREEN, 2);
        return commandReview;
    }

    private Command setCommandHelp(String label) {
        commandHelp = new Command(label, Command.SCREEN, 2);
        return commandHelp;
    }

    private Command setCommandExit(String label) {
        commandExit = new Command(label, Command.SCREEN, 2);
        return commandExit;
    }
}
