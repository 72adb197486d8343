/*
 * Shows one wishlist entry, whose stored type decides which collection class parses the embedded
 * record and which fields and type-specific commands are added. The constructor first loads the
 * wishlist record and its medium and small images, fills exactly one of book, game, movie or music
 * for a known type, and copies that item's ISBN into isbn; shared commands are then added for
 * every type. commandAction matches the chosen Command by reference, so a type-specific branch is
 * only reached when that type's command was created, which is also when its collection field is
 * set. The "Move to" commands delete the three wishlist records and add the item, with both saved
 * images, to the matching collection, then open that collection's list.
 */
package com.elrivel.shift.display.detail;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.collections.WishlistCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.list.ActorList;
import com.elrivel.shift.display.list.ArtistList;
import com.elrivel.shift.display.list.AuthorList;
import com.elrivel.shift.display.list.DirectorList;
import com.elrivel.shift.display.search.SearchBasket;
import com.elrivel.shift.display.search.SearchBook;
import com.elrivel.shift.display.search.SearchMovie;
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
         * Displays the details for a Wishlist item
         *
         */
        public class displayWishlistDetail extends Form implements CommandListener {

    /**
     * Gives access to history, which every branch of commandAction uses, and to getSave(), which
     * decides whether the image is shown.
     */
    private Shift shift;
    /**
     * Filled from whichever item type is loaded and used by the review and basket commands; it
     * stays null if the type is not one of the DETAIL_ values or loading fails.
     */
    private String isbn;
    /**
     * Both images are kept after loading so the "Move to" commands can copy them into the new
     * collection record; the small one is never shown on this form.
     */
    private byte[] mediumImage, smallImage;
    /**
     * Only the field for the loaded type is set; the others stay null, and their commands are
     * never created, so their branches are not reached.
     */
    private BookCollection book;
    private GameCollection game;
    private MovieCollection movie;
    private MusicCollection music;
    private WishlistCollection wish;
    /** Database actions */
    DatabaseFunctions db = new DatabaseFunctions();
    /**general actions */
    GeneralFunctions gf = new GeneralFunctions();
    private Command commandBack;
    private Command searchAuthor;
    private Command searchSimilarBook;
    private Command deleteWishlist;
    private Command searchSimilarGame;
    private Command searchArtist;
    private Command searchActor;
    private Command searchDirector;
    private Command searchSimilarMovie;
    private Command searchSimilarMusic;
    private Command commandReview;
    private Command commandHelp;
    private Command commandExit;
    /**
     * moveCommand is added for every type; the four add*Command fields are created only in the
     * matching case of the type switch.
     */
    private Command moveCommand, addBookCommand, addGameCommand, addMovieCommand, addMusicCommand;
    
     /** Constructor for displayWishlistDetail
    @param shift the main class object
    @param id the WID of the Wishlist item
     */
    public displayWishlistDetail(Shift shift, int id) {
        super("Wishlist Detail");
        this.shift = shift;
        // get the details for the Wishlist item based on the RMS id
        try {
            // The type-specific data lives inside the wishlist record and is parsed below from
            // wish.getRecord().
            wish = new WishlistCollection(db.getRecord(Constants.DB_WISHLIST, id));
            // get the image
            mediumImage = db.getRecord(Constants.DB_WISHLIST_MEDIUM, id);
            //if the phone can handle image display, add the image
            if (shift.getSave() && mediumImage != null && mediumImage.length != 0) {
                // Decodes the whole stored array, offset 0 to its full length, and appends it
                // first so it sits above the text fields.
                this.append(Image.createImage(mediumImage, 0, mediumImage.length));
            }
            // Read whatever getSave() returns, since it is only kept for copying into a
            // collection.
            smallImage = db.getRecord(Constants.DB_WISHLIST_SMALL, id);
            // The title is set before the type switch, so even an unrecognised type shows it; types
            // other than the DETAIL_ values add no fields and get only the shared commands below.
            this.setTitle(wish.getTitle());
            // add the rest of the information to the display
            switch (wish.getType()) {
                // Books
                case Index.DETAIL_BOOK:
                    // The embedded record string is turned back into bytes for the collection
                    // constructor; String.getBytes() uses the platform default encoding.
                    book = new BookCollection(wish.getRecord().getBytes());
                    this.append(new StringItem("Isbn:", book.getIsbn()));
                    isbn = book.getIsbn();
                    this.append(new StringItem("Author(s):", book.getAuthor()));
                    this.append(new StringItem("Publisher:", book.getPublisher()));
                    this.append(new StringItem("Media:", book.getMedia()));
                    // These three commands appear only for book entries, which is what guarantees
                    // book is non-null when their branches run.
                    this.addCommand(setSearchAuthor("Search Author"));
                    this.addCommand(setSearchSimilarBook("Search Similar Books"));
                    this.addCommand(setAddBook("Move to Books"));
                    break;
                // Games
                case Index.DETAIL_GAME:
                    // Games show no author-like field, so this case adds no person search, only
                    // the similar search and the move command.
                    game = new GameCollection(wish.getRecord().getBytes());
                    this.append(new StringItem("Isbn:", game.getIsbn()));
                    isbn = game.getIsbn();
                    this.append(new StringItem("Publisher:", game.getPublisher()));
                    this.append(new StringItem("Media:", game.getMedia()));
                    this.addCommand(setSearchSimilarGame("Search Similar Games"));
                    this.addCommand(setAddGame("Move to Games"));
                    break;
                // Movies
                case Index.DETAIL_MOVIE:
                    // The movie case is the only one adding both Search Actor and Search Director,
                    // the two branches that read movie's actor and director strings.
                    movie = new MovieCollection(wish.getRecord().getBytes());
                    this.append(new StringItem("Isbn:", movie.getIsbn()));
                    isbn = movie.getIsbn();
                    this.append(new StringItem("Actor(s):", movie.getActor()));
                    this.append(new StringItem("Director(s):", movie.getDirector()));
                    this.append(new StringItem("Publisher:", movie.getPublisher()));
                    this.append(new StringItem("Media:", movie.getMedia()));
                    this.addCommand(setSearchActor("Search Actor"));
                    this.addCommand(setSearchDirector("Search Director"));
                    this.addCommand(setSearchSimilarMovie("Search Similar Movies"));
                    this.addCommand(setAddMovie("Move to Movies"));
                    break;
                // Music
                case Index.DETAIL_MUSIC:
                    music = new MusicCollection(wish.getRecord().getBytes());
                    this.append(new StringItem("Isbn:", music.getIsbn()));
                    isbn = music.getIsbn();
                    this.append(new StringItem("Artist(s):", music.getArtist()));
                    this.append(new StringItem("Publisher:", music.getPublisher()));
                    this.append(new StringItem("Media:", music.getMedia()));
                    this.addCommand(setSearchArtist("Search Artist"));
                    this.addCommand(setSearchSimilarMusic("Search Similar Album"));
                    this.addCommand(setAddMusic("Move to Music"));
                    break;
            }
        } catch (IOException ex) {
            // The error is only printed; fields appended before it stay, and the shared commands
            // below are still added.
            ex.printStackTrace();
        }
        
        // set commands
        this.addCommand(setCommandBack("Back"));
        this.addCommand(setCommandReview("Read Reviews"));
        this.addCommand(setCommandMove("Move to basket"));
        this.addCommand(setDeleteWishlist("Delete from wishlist"));
        this.addCommand(setCommandHelp("Help"));
        this.addCommand(setCommandExit("Exit"));
        // Registers this form so commandAction receives every command added above.
        this.setCommandListener(this);
    }

    // listen for commands and execute actions
    public void commandAction(Command command, Displayable displayable) {
        // back
        if (command == commandBack) {
            // Returns through shift.history, like the other branches, instead of switching screens
            // directly.
            shift.history.back();
            // search for actor
        } else if (command == searchActor) {
            //if there is more than 1 actor, display actor list
            String[] actor = gf.splitString(movie.getActor(), ',');
            if (actor.length < 2) {
                // The actor goes in the first string argument with an empty director; the director
                // branch below swaps these two positions.
                Thread t = new Thread(new SearchMovie(shift, actor[0], "", 1));
                t.start();
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {
                shift.history.add(new ActorList(shift, "Select actor", actor));
            }
            // search for artist
        } else if (command == searchArtist) {
            //if there is more than 1 artist, display artist list
            String[] artist = gf.splitString(music.getArtist(), ',');
            if (artist.length < 2) {
                Thread t = new Thread(new SearchMusic(shift, artist[0], 1));
                t.start();
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {
                shift.history.add(new ArtistList(shift, "Select artist", artist));
            }
            // search for author
        } else if (command == searchAuthor) {
            //if there is more than 1 author, display author list
            String[] author = gf.splitString(book.getAuthor(), ',');
            if (author.length < 2) {
                Thread t = new Thread(new SearchBook(shift, author[0], 1));
                t.start();
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {
                shift.history.add(new AuthorList(shift, "Select author", author, Index.SEARCH_AUTHOR));
            }
            // search for director
        } else if (command == searchDirector) {
            //if there is more than 1 director, display director list
            String[] director = gf.splitString(movie.getDirector(), ',');
            if (director.length < 2) {
                // The director goes in the second string argument with an empty actor, the reverse
                // of the actor search.
                Thread t = new Thread(new SearchMovie(shift, "", director[0], 1));
                t.start();
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else {
                shift.history.add(new DirectorList(shift, "Select director", director));
            }
            // search similar books
        } else if (command == searchSimilarBook) {
            // Each type passes its own search value to SearchSimilar; SEARCH_MUSIC matches what
            // displayMusicDetail uses.
            Thread t = new Thread(new SearchSimilar(shift, book.getIsbn(), Index.SEARCH_BOOK));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // search similar games
        } else if (command == searchSimilarGame) {
            // Each similar search reads the ISBN from its own collection field together with its
            // own Index value.
            Thread t = new Thread(new SearchSimilar(shift, game.getIsbn(), Index.SEARCH_GAMES));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // search similar movies
        } else if (command == searchSimilarMovie) {
            Thread t = new Thread(new SearchSimilar(shift, movie.getIsbn(), Index.SEARCH_MOVIES));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // search similar music
        } else if (command == searchSimilarMusic) {
            Thread t = new Thread(new SearchSimilar(shift, music.getIsbn(), Index.SEARCH_MUSIC));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // delete wish from collection
        } else if (command == deleteWishlist) {
            // The same wishlist id is removed from the record, medium and small stores before the
            // list screen is built.
            db.deleteRecord(Constants.DB_WISHLIST, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_MEDIUM, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_SMALL, wish.getID());
            shift.history.exit();
            // The new list is created after the deletes, so it is built once the entry is gone.
            shift.history.next(new ListScreen(shift, Constants.LABEL_WISHLIST, Index.LIST_WISHLIST));
            // read reviews
        } else if (command == commandReview) {
            // Uses the shared isbn field instead of a per-type collection, so one command serves
            // all four types.
            Thread t = new Thread(new SearchReview(shift, isbn));
            t.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // show help
        } else if (command == commandHelp) {
            shift.history.add(new HelpScreen(shift, Constants.HELP_WISHLIST_DETAIL_TITLE,
                    Constants.HELP_WISHLIST_DETAIL_HEADINGS,
                    Constants.HELP_WISHLIST_DETAIL_CONTENT));
            // exit the application
        } else if (command == commandExit) {
            shift.history.exit();
            // move to basket
        } else if (command == moveCommand) {
            // The basket request deletes the wishlist records once the basket holds the item, so a
            // failed request leaves the item on the wishlist.
            Thread t = new Thread(new SearchBasket(shift, isbn, wish));
            // Unlike the other searches, history.exit() is called here between starting the thread
            // and adding the splash.
            t.start();
            shift.history.exit();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
            // add book to records
        } else if (command == addBookCommand) {
            // The wishlist records are deleted before the add; the add only uses values already
            // held in book and the two image arrays, so it does not read the deleted records.
            db.deleteRecord(Constants.DB_WISHLIST, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_MEDIUM, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_SMALL, wish.getID());
            // Copies both images, so the new book record gets the small and medium images that
            // were stored for the wishlist entry.
            db.addBook(book.getTitle(), book.getIsbn(), book.getAuthor(), book.getPublisher(), book.getMedia(), smallImage, mediumImage);
            shift.history.exit();
            shift.history.next(new ListScreen(shift, Constants.LABEL_BOOKS, Index.LIST_BOOK));
            // add game to records
        } else if (command == addGameCommand) {
            db.deleteRecord(Constants.DB_WISHLIST, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_MEDIUM, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_SMALL, wish.getID());
            // Age rating and format are copied from GameCollection although they were never shown
            // on this form.
            db.addGame(game.getTitle(), game.getIsbn(), game.getPublisher(), game.getMedia(), game.getAgeRating(), game.getFormat(), smallImage, mediumImage);
            shift.history.exit();
            shift.history.next(new ListScreen(shift, Constants.LABEL_GAMES, Index.LIST_GAMES));
            // add movie to records
        } else if (command == addMovieCommand) {
            db.deleteRecord(Constants.DB_WISHLIST, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_MEDIUM, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_SMALL, wish.getID());
            // Actor and director strings are copied as stored, commas included, so they split the
            // same way in the movie collection.
            db.addMovie(movie.getTitle(), movie.getIsbn(), movie.getActor(), movie.getDirector(), movie.getPublisher(), movie.getMedia(), smallImage, mediumImage);
            shift.history.exit();
            shift.history.next(new ListScreen(shift, Constants.LABEL_MOVIES, Index.LIST_MOVIES));
            // add music to records
        } else if (command == addMusicCommand) {
            db.deleteRecord(Constants.DB_WISHLIST, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_MEDIUM, wish.getID());
            db.deleteRecord(Constants.DB_WISHLIST_SMALL, wish.getID());
            // After adding, the history is exited and the music list opened, the same order as the
            // other move branches.
            db.addMusic(music.getTitle(), music.getIsbn(), music.getArtist(), music.getPublisher(), music.getMedia(), smallImage, mediumImage);
            shift.history.exit();
            shift.history.next(new ListScreen(shift, Constants.LABEL_MUSIC, Index.LIST_MUSIC));
        }
    }

    /**
     * Back uses type BACK with priority 1; every other command in this form is SCREEN with
     * priority 2.
     */
    private Command setCommandBack(String label) {
        commandBack = new Command(label, Command.BACK, 1);

        return commandBack;
    }

    private Command setSearchAuthor(String label) {
        searchAuthor = new Command(label, Command.SCREEN, 2);
        return searchAuthor;
    }

    private Command setSearchSimilarBook(String label) {
        searchSimilarBook = new Command(label, Command.SCREEN, 2);
        return searchSimilarBook;
    }

    private Command setDeleteWishlist(String label) {
        deleteWishlist = new Command(label, Command.SCREEN, 2);
        return deleteWishlist;
    }

    private Command setSearchSimilarGame(String label) {
        searchSimilarGame = new Command(label, Command.SCREEN, 2);
        return searchSimilarGame;
    }

    private Command setSearchArtist(String label) {
        searchArtist = new Command(label, Command.SCREEN, 2);
        return searchArtist;
    }

    private Command setSearchActor(String label) {
        searchActor = new Command(label, Command.SCREEN, 2);
        return searchActor;
    }

    private Command setSearchDirector(String label) {
        searchDirector = new Command(label, Command.SCREEN, 2);
        return searchDirector;
    }

    private Command setSearchSimilarMovie(String label) {
        searchSimilarMovie = new Command(label, Command.SCREEN, 2);
        return searchSimilarMovie;
    }

    private Command setSearchSimilarMusic(String label) {
        searchSimilarMusic = new Command(label, Command.SCREEN, 2);
        return searchSimilarMusic;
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

    /**
     * The basket command gets the same SCREEN type and priority as the other commands, so the
     * device places them together.
     */
    private Command setCommandMove(String label) {
        moveCommand = new Command(label, Command.SCREEN, 2);
        return moveCommand;
    }

    /**
     * The four add helpers are called only from their type's switch case, so the matching command
     * fields stay null for other types.
     */
    private Command setAddBook(String label) {
        addBookCommand = new Command(label, Command.SCREEN, 2);
        return addBookCommand;
    }

    private Command setAddGame(String label) {
        addGameCommand = new Command(label, Command.SCREEN, 2);
        return addGameCommand;
    }

    private Command setAddMovie(String label) {
        addMovieCommand = new Command(label, Command.SCREEN, 2);
        return addMovieCommand;
    }

    private Command setAddMusic(String label) {
        addMusicCommand = new Command(label, Command.SCREEN, 2);
        return addMusicCommand;
    }
}
