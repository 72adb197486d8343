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

//This is the search of game items where the System returns X amount of Results each page.
//Here, the User can select the item to gain more details.  
public class SearchGameList extends List implements CommandListener{
    
    private Shift shift;
    private int pageNum;
    private String searchTitle;
    private String[] isbn;
    private String[] label;
    
    
    private Command commandBack,commandPrevious,commandNext,helpCommand,exitCommand;
    
    /**
     * pageNum counts from 1 and totalPages is the last page. Next is offered only below the last
     * page, Previous only above page 1.
     */
    public SearchGameList(Shift shift, String title, String[] label, String[] isbn, Image[] image, int totalPages, int pageNum, String searchTitle ) {
        
        super(title,List.IMPLICIT,label,image);
        
        this.shift=shift;
        
        this.pageNum=pageNum;
        this.searchTitle=searchTitle; 
        
        this.isbn=isbn;
        this.label=label;
        
        //Allows User to navigate to the Next Page unless they are on the last page
        if (pageNum<totalPages){
            
            addCommand(setCommandNext("Next Page"));
        }
        
        //Allows User to navigate to the Previous Page unless they are on the first page
        if (pageNum>1){
            addCommand(setCommandPrevious("Previous Page"));
        }
        
        addCommand(setCommandBack("Back to Search"));
        addCommand(setCommandHelp("Help"));
        addCommand(setCommandExit("Exit"));
        setCommandListener(this);
    }
    
    
    
    /**
     * A single-page list with only Back. The paging, help and exit commands stay null, so those
     * branches never match.
     */
    public SearchGameList(Shift shift,String title,String[] stringelement, String[] isbn, Image[] imageelement){
        super(title,List.IMPLICIT,stringelement,imageelement);
        this.shift=shift;
        this.isbn=isbn;
        this.label=stringelement;
        addCommand(setCommandBack("Back to Search"));
        setCommandListener(this);
    }
    
    public void commandAction(Command c,Displayable d){
        if (c==commandBack){
            shift.history.back();
        }
        
        else if (c==exitCommand){
            shift.history.exit();
        }
        
        else if (c==helpCommand){
            shift.history.add(new HelpScreen(shift, Constants.HELP_GAME_SEARCH_LIST_TITLE, Constants.HELP_GAME_SEARCH_LIST_HEADINGS, Constants.HELP_GAME_SEARCH_LIST_CONTENT));
        }
        
        else if (c==commandPrevious) 
        {
            
            // From page 3 the search asks for page 2; pageNum stays this list's own page.
            Thread thread = new Thread(new SearchGame(shift, searchTitle, pageNum - 1));
            thread.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
        
        else if (c==commandNext){
            
            // From page 2 the search asks for page 3.
            Thread thread = new Thread(new SearchGame(shift, searchTitle, pageNum + 1));
            thread.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
        
        else if (c==SELECT_COMMAND) //Selected Item
        {
            // isbn runs parallel to the list rows, so the selected index picks the ISBN of the
            // chosen item.
            Thread thread = new Thread( new SearchGame(shift, isbn[getSelectedIndex()]));
            thread.start();
            shift.history.add(new SplashScreen("/shift.gif", "searching"));
        }
    }
    
    private Command setCommandBack(String s){
        commandBack=new Command(s, Command.SCREEN, 2);
        return commandBack;
    }
    
    private Command setCommandPrevious(String s){
        commandPrevious=new Command(s, Command.SCREEN, 2);
        return commandPrevious;
    }
    
    private Command setCommandNext(String s){
        commandNext=new Command(s, Command.SCREEN, 1);
        return commandNext;
    }
    
    private Command setCommandHelp(String s) {
        helpCommand=new Command(s, Command.SCREEN,2);
        return helpCommand;
    }
    
    private Command setCommandExit(String s){
        exitCommand=new Command(s, Command.SCREEN,2);
        return exitCommand;
    }

}
