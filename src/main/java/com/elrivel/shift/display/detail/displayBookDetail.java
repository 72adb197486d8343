package com.elrivel.shift.display.detail;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.constants.Index;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.ListScreen;
import com.elrivel.shift.display.SplashScreen;
import com.elrivel.shift.display.list.AuthorList;
import com.elrivel.shift.display.search.SearchBook;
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
 * 	Display Book Detail
 *  Class to show the book details
 *  used in History
 *
 */
public class displayBookDetail extends Form implements CommandListener {

    private Shift shift;
    private BookCollection book;
    DatabaseFunctions db = new DatabaseFunctions();
    GeneralFunctions gf = new GeneralFunctions();
    private Command commandBack;
    private Command searchAuthor;
    private Command searchSimilar;
    private Command deleteBook;
    private Command commandReview;
    private Command commandHelp;
    private Command commandExit;

    /* 	Constructor
     *
     * 	creates and displays book information
     *
     */
    public displayBookDetail(Shift shift, int selected) {
        // The title is only a placeholder until the record is read. It is replaced by the book's
        // title below.
        super("Book Detail");
        this.shift = shift;
        // get the selected books information and convert it to a new BookCollection
        try {
            // selected is used as the record ID in both the book store and the medium cover store,
            // so a book and its cover share one ID.
            this.book = new BookCollection(db.getRecord(Constants.DB_BOOKS, selected));
            // The cover may be null or empty. In that case, or when saving images is off, only the
            // text items are shown.
            byte[] cover = db.getRecord(Constants.DB_BOOKS_MEDIUM, selected);

            // if images are saved, show the cover on the Form
            if(shift.getSave() && cover != null && cover.length != 0){
                append(Image.createImage(cover,0,cover.length));
            }
            //create the screen items
            setTitle(book.getTitle());
            append(new StringItem("Isbn:", book.getIsbn()));
            append(new StringItem("Author:", book.getAuthor()));
            append(new StringItem("Publisher:", book.getPublisher()));
            append(new StringItem("Media:", book.getMedia()));
            
        } catch (IOException ex) {
            // If a record cannot be read, the form keeps the placeholder title and any items
            // appended so far. The commands are still added below.
            ex.printStackTrace();
        }

        //create the commands
        addCommand(setCommandBack("Back"));
        addCommand(setSearchAuthor("Search Author"));
        addCommand(setSearchSimilar("Search Similar Books"));
        addCommand(setCommandReview("Read Reviews"));
        addCommand(setDeleteBook("Delete Book"));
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
        } else if (command == searchAuthor) {

            // get all the authors for the book
            String authors[] = gf.splitString(book.getAuthor(), ',');
            //if only one author, search author
            if (authors.length < 2) {
                // With one author the search starts at once on its own thread. The splash screen
                // is pushed after start and stays until a result closes it.
                Thread thread = new Thread(new SearchBook(shift, authors[0], 1));
                thread.start();
                //display the splash screen which will close if a result occurs
                shift.history.add(new SplashScreen("/shift.gif", "searching"));
            } else { // else display the list of authors

                // With two or more authors the user first picks one from a list, and no search
                // starts here.
                shift.history.add(new AuthorList(shift, "Select author", authors, Index.SEARCH_AUTHOR));
            }
        } else if (command == searchSimilar) {

            // search for similar books
            Thread thread = new Thread(new SearchSimilar(shift,book.getIsbn(), Index.SEARCH_BOOK));
            // Similar books are looked up by the ISBN of the book being shown.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if (command == deleteBook) {
            
            // delete the selected book
            db.deleteRecord(Constants.DB_BOOKS, book.getID());
            db.deleteRecord(Constants.DB_BOOKS_MEDIUM, book.getID());
            db.deleteRecord(Constants.DB_BOOKS_SMALL, book.getID());
            shift.history.exit();

            //display the list of books
            shift.history.next(new ListScreen(shift, "My Books", Index.LIST_BOOK));
            
        } else if (command == commandReview) {
            // get review
            Thread thread = new Thread(new SearchReview(shift, book.getIsbn()));
            // The review lookup runs on its own thread, keyed by ISBN, while the splash screen is
            // shown.
            thread.start();

            //display the splash screen which will close if a result occurs
            shift.history.add(new SplashScreen("/shift.gif", "searching"));

        } else if (command == commandHelp) {
            // create help screen and add to history
            shift.history.add(new HelpScreen(shift, Constants.HELP_BOOK_DETAIL_TITLE, Constants.HELP_BOOK_DETAIL_HEADINGS, Constants.HELP_BOOK_DETAIL_CONTENT));
        } else if (command == commandExit) {
            // finish application
            shift.history.exit();
        }
    }
    //set up the commands with the correct title

    private Command setCommandBack(String value) {
        // Back takes priority 1 and the other commands take 2, so Back ranks first when the device
        // orders commands.
        commandBack = new Command(value, Command.BACK, 1);
        return commandBack;
    }

    private Command setSearchAuthor(String value) {
        searchAuthor = new Command(value, Command.SCREEN, 2);
        return searchAuthor;
    }

    private Command setSearchSimilar(String value) {
        searchSimilar = new Command(value, Command.SCREEN, 2);
        return searchSimilar;
    }

    private Command setDeleteBook(String value) {
        deleteBook = new Command(value, Command.SCREEN, 2);
        return deleteBook;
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
