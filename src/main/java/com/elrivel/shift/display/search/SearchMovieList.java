package com.elrivel.shift.display.search;

import com.elrivel.shift.Shift;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.display.HelpScreen;
import com.elrivel.shift.display.SplashScreen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Paged list of movie search results, where isbn[k] belongs to the row at index k.
 */
public class SearchMovieList extends List implements CommandListener{
    private Shift shift;
    private int pageNum;
    private String searchTitle;
    private String searchActor;
    private String searchDirector;
    private String[] isbn;
    private String[] label;
    private Command commandBack;
    private Command commandPrevious;
    private Command commandNext;
    private Command helpCommand;
    private Command exitCommand;
    /**
     * Pages count from 1. Next is added only when pageNum < pageTotal and Previous only when
     * pageNum > 1, e.g. page 1 of 3 gives only Next, and page 3 of 3 gives only Previous.
     */
    public SearchMovieList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int pageTotal, int pageNum, String searchTitle, String searchActor, String searchDirector) {
        super(title, IMPLICIT, label, image);
        this.shift = shift;
        this.pageNum = pageNum;
        this.searchTitle = searchTitle;
        this.searchActor = searchActor;
        this.searchDirector = searchDirector;
        this.isbn = isbn;
        this.label = label;
        //add a menu item for each command
        if(pageNum<pageTotal)
            addCommand(setCommandNext("Next Page"));
        if(pageNum>1)
            addCommand(setCommandPrevious("Previous Page"));
        addCommand(setCommandBack("Back to Search"));
        addCommand(setCommandHelp("Help"));
        addCommand(setCommandExit("Exit"));
        //set a listener
        setCommandListener(this);
    }
    
    /**
     * Unpaged variant that registers only Back. The page and search fields stay unset here and are
     * never read, because Next and Previous are not added.
     */
    public SearchMovieList(Shift shift, String title, String[] label, String[] isbn, Image[] image) {
        super(title, IMPLICIT, label, image);
        this.shift = shift;
        this.isbn = isbn;
        this.label = label;
        //add a menu item for each command
        addCommand(setCommandBack("Back to Search"));
        //set a listener
        setCommandListener(this);
    }
    
    //method called when command executed
    public void commandAction(Command c, Displayable is) {
        //respond to the pressed command
        if(c == commandBack){
            shift.history.back();
        } else if(c == exitCommand){
            shift.history.exit();
        } else if(c == helpCommand){
            shift.history.add(new HelpScreen(shift, Constants.HELP_MOVIE_SEARCH_LIST_TITLE, Constants.HELP_MOVIE_SEARCH_LIST_HEADINGS, Constants.HELP_MOVIE_SEARCH_LIST_CONTENT));
        } else if(c == commandPrevious){
            //seperate thread to search for the previous page
            Thread t = new Thread(new SearchMovie(shift, searchTitle, searchActor, searchDirector, pageNum - 1));
            // This list's own page number stays, so coming back here and paging again asks for
            // the same neighbouring page.
            t.start();
            //display splash screen
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if(c == commandNext){
            //seperate thread to search for the next page
            Thread t = new Thread(new SearchMovie(shift, searchTitle, searchActor, searchDirector, pageNum + 1));
            t.start();
            //display splash screen
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        } else if(c == SELECT_COMMAND){
            // Picking a row in an IMPLICIT list fires SELECT_COMMAND, and the ISBN at the same
            // index starts a detail search.
            Thread t = new Thread(new SearchMovie(shift, isbn[getSelectedIndex()]));
            t.start();
            //display splash screen
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
    }
    
    //define commands
    private Command setCommandBack(String caption){
        commandBack = new Command(caption, Command.SCREEN, 2);
        return commandBack;
    }
    private Command setCommandPrevious(String caption){
        commandPrevious = new Command(caption, Command.SCREEN, 2);
        return commandPrevious;
    }
    private Command setCommandNext(String caption){
        commandNext = new Command(caption, Command.SCREEN, 1);
        return commandNext;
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
