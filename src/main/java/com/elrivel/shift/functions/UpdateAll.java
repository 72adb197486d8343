package com.elrivel.shift.functions;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.BookCollection;
import com.elrivel.shift.collections.GameCollection;
import com.elrivel.shift.collections.MovieCollection;
import com.elrivel.shift.collections.MusicCollection;
import com.elrivel.shift.constants.Constants;

import javax.microedition.lcdui.Ticker;

/**
 * Refreshes every stored book, game, movie and music entry returned by the update lists for the
 * given value, but for those whose request fails, then clears the three wishlist stores and records
 * the current date.
 */
public class UpdateAll implements Runnable{
    
    DatabaseFunctions db = new DatabaseFunctions();
    SearchFunctions sf = new SearchFunctions();
    
    private Shift shift;
    private int now;

    /**
     * now is passed unchanged to each of the four update-list queries in run.
     */
    public UpdateAll(Shift shift,int now) {
        this.shift = shift;
        this.now = now;
    }
    
    public void run(){
          // get list of books in database
        BookCollection book[] = db.getBooksUpdateList(now);
        // for each book
        for(int i = 0 ; i < book.length ; i++){
            // The ticker goes on whichever screen is showing, so progress stays visible wherever
            // the user is.
            shift.getDisplay().getCurrent().setTicker(new Ticker("Updating "+book[i].getTitle()));
            // get its html page
            String html = sf.getData(sf.buildDetailUrl(shift.getBase(), book[i].getIsbn()));
            // A failed request gives no text, and the stored entry is kept as it is.
            if(html.length() == 0)
                continue;
            // parse the new data            
            String title = sf.getString(html, Constants.StartTitle, Constants.StopTitle);
            // Author names are joined with commas and the trailing comma is removed: ["A","B"]
            // becomes "A,B," and then "A,B". With no names the result stays "".
            String[] tempAuthor = sf.splitString(html, Constants.StartAuthor, Constants.StopAuthor);
            String author = "";
            for(int j=0;j<tempAuthor.length;j++)
                author+=tempAuthor[j]+",";
            if(author.length()>0)
                author = author.substring(0, author.length()-1);
            String publisher = sf.getString(html, Constants.StartPublisher, Constants.StopPublisher);
            String media = sf.getString(html, Constants.StartMedia, Constants.StopMedia);
            // Only the ID and ISBN are carried over from the stored entry. Every other field is
            // replaced by the freshly parsed value, and the timestamp is set to now.
            BookCollection b = new BookCollection(book[i].getID(), title, book[i].getIsbn(), author, publisher, media,db.getNow());
            
            // obtain images if search is enabled
            byte[] small = new byte[0];
            // Both image arrays start empty, so when search is off the image records are still
            // written and are overwritten with zero-length data.
            byte[] medium = new byte[0];
            if(shift.getSearch()){                 
               small = sf.getImage(sf.getString(html, Constants.StartSmall, Constants.StopSmall));
               medium = sf.getImage(sf.getString(html, Constants.StartMedium, Constants.StopMedium));
            }
            
            // save the data and images
            db.updateRecord(Constants.DB_BOOKS,book[i].getID(), b.toBytes());
            // The text, medium and small records all use the same ID, so the three stores stay
            // aligned entry for entry.
            db.updateRecord(Constants.DB_BOOKS_MEDIUM,book[i].getID(), medium);
            db.updateRecord(Constants.DB_BOOKS_SMALL,book[i].getID(), small);      
        }        
        
        // Dropping the reference lets the book array be reclaimed before the game list is loaded.
        book = null;
        
        // do here the same for games
        GameCollection game[] = db.getGamesUpdateList(now);
        // for each game
        for(int i = 0 ; i < game.length ; i++){
            shift.getDisplay().getCurrent().setTicker(new Ticker("Updating "+game[i].getTitle()));
            // get its html page
            String html = sf.getData(sf.buildDetailUrl(shift.getBase(), game[i].getIsbn()));
            if(html.length() == 0)
                continue;
            // parse the new data            
            String title = sf.getString(html, Constants.StartTitle, Constants.StopTitle);
            String publisher = sf.getString(html, Constants.StartPublisher, Constants.StopPublisher);
            String media = sf.getString(html, Constants.StartMedia, Constants.StopMedia);
            String ageRating = sf.getString(html, Constants.StartAgeRating, Constants.StopAgeRating);
            String platform = sf.getString(html, Constants.StartPlatform, Constants.StopPlatform);
            // Games have no multi-valued field, so every value comes from a single getString.
            GameCollection g = new GameCollection(game[i].getID(), title, game[i].getIsbn(), publisher, media, ageRating, platform, db.getNow());
            
            // obtain images if search is enabled
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSearch()){                 
               small = sf.getImage(sf.getString(html, Constants.StartSmall, Constants.StopSmall));
               medium = sf.getImage(sf.getString(html, Constants.StartMedium, Constants.StopMedium));
            }
            
            // save the data and images
            db.updateRecord(Constants.DB_GAMES,game[i].getID(), g.toBytes());
            db.updateRecord(Constants.DB_GAMES_MEDIUM,game[i].getID(), medium);
            db.updateRecord(Constants.DB_GAMES_SMALL,game[i].getID(), small);      
        }
        
        game = null;

        // do here the same for movies
        MovieCollection movie[] = db.getMoviesUpdateList(now);
        // for each movie
        for(int i = 0 ; i < movie .length ; i++){
            shift.getDisplay().getCurrent().setTicker(new Ticker("Updating "+movie[i].getTitle()));
            // get its html page
            String html = sf.getData(sf.buildDetailUrl(shift.getBase(), movie[i].getIsbn()));
            if(html.length() == 0)
                continue;
            // parse the new data            
            String title = sf.getString(html, Constants.StartTitle, Constants.StopTitle);
            String[] tempActor = sf.splitString(html, Constants.StartActor, Constants.StopActor);
            String actor = "";
            for(int j=0;j<tempActor.length;j++)
                actor+=tempActor[j]+",";
            if(actor.length()>0)
                actor = actor.substring(0, actor.length()-1);
            String[] tempDirector = sf.splitString(html, Constants.StartDirector, Constants.StopDirector);
            String director = "";
            for(int j=0;j<tempDirector.length;j++)
                director+=tempDirector[j]+",";
            if(director.length()>0)
                director = director.substring(0, director.length()-1);           
            String publisher = sf.getString(html, Constants.StartPublisher, Constants.StopPublisher);
            String media = sf.getString(html, Constants.StartMedia, Constants.StopMedia);
            // The record is rebuilt with the same ID and ISBN and is stamped with the current
            // time, as for books.
            MovieCollection m = new MovieCollection(movie[i].getID(), title, movie[i].getIsbn(), actor, director, publisher, media, db.getNow());

            // obtain images if search is enabled
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSearch()){                 
               small = sf.getImage(sf.getString(html, Constants.StartSmall, Constants.StopSmall));
               medium = sf.getImage(sf.getString(html, Constants.StartMedium, Constants.StopMedium));
            }

            // save the data and images
            db.updateRecord(Constants.DB_MOVIES,movie[i].getID(), m.toBytes());
            db.updateRecord(Constants.DB_MOVIES_MEDIUM,movie[i].getID(), medium);
            db.updateRecord(Constants.DB_MOVIES_SMALL,movie[i].getID(), small);    
        }

        movie = null;
        
        // do here the same for music
        MusicCollection music[] = db.getMusicUpdateList(now);
        // for each music item
        for(int i = 0 ; i < music.length ; i++){
            shift.getDisplay().getCurrent().setTicker(new Ticker("Updating "+music[i].getTitle()));
            // get its html page
            String html = sf.getData(sf.buildDetailUrl(shift.getBase(), music[i].getIsbn()));
            if(html.length() == 0)
                continue;
            // parse the new data            
            String title = sf.getString(html, Constants.StartTitle, Constants.StopTitle);
            String[] tempArtist = sf.splitString(html, Constants.StartArtist, Constants.StopArtist);
            String artist = "";
            for(int j=0;j<tempArtist.length;j++)
                artist+=tempArtist[j]+",";
            if(artist.length()>0)
                artist = artist.substring(0, artist.length()-1);
            String publisher = sf.getString(html, Constants.StartPublisher, Constants.StopPublisher);
            String media = sf.getString(html, Constants.StartMedia, Constants.StopMedia);
            MusicCollection m = new MusicCollection(music[i].getID(), title, music[i].getIsbn(), artist, publisher, media,db.getNow());

            // obtain images if search is enabled
            byte[] small = new byte[0];
            byte[] medium = new byte[0];
            if(shift.getSearch()){                 
               small = sf.getImage(sf.getString(html, Constants.StartSmall, Constants.StopSmall));
               medium = sf.getImage(sf.getString(html, Constants.StartMedium, Constants.StopMedium));
            }

            // save the data and images
            db.updateRecord(Constants.DB_MUSIC,music[i].getID(), m.toBytes());
            db.updateRecord(Constants.DB_MUSIC_MEDIUM,music[i].getID(), medium);
            db.updateRecord(Constants.DB_MUSIC_SMALL,music[i].getID(), small);     
        }
        
        // drop the wishlist
        db.dropDatabase(Constants.DB_WISHLIST);
        // The three wishlist stores are dropped together, and only after all four categories have
        // been processed.
        db.dropDatabase(Constants.DB_WISHLIST_MEDIUM);
        db.dropDatabase(Constants.DB_WISHLIST_SMALL);
        // save the date
        db.updateRecord(Constants.DB_DATE,1,db.getNow().getBytes());
        
        // This ticker stays on the current screen after the thread ends, until something replaces
        // it.
        shift.getDisplay().getCurrent().setTicker(new Ticker("Updates Finished"));        
       
    }
    
    
}
