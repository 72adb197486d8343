/*
 * Movie record with an int id and seven strings: title, isbn, actor, director, publisher, media
 * and date. toBytes writes them in that order and the byte constructor reads them back in the same
 * order. New records take their id from getNextID on the movie store, the id overload takes one as
 * given, and the no-argument constructor leaves everything unset.
 */
package com.elrivel.shift.collections;

import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MovieCollection {
    
    private int movieID;
    private String movieIsbn;
    private String movieTitle;
    private String movieActor;
    private String movieDirector;
    private String moviePublisher;
    private String movieMedia;
    private String movieDate;
    
    private DatabaseFunctions db = new DatabaseFunctions();
    
    /**
     * The id stays 0 and every string null, so writeUTF in toBytes would throw
     * NullPointerException, which is not caught.
     */
    public MovieCollection() {
    }
    
    public MovieCollection(String title, String isbn, String actor, String director, String publisher, String media, String date) {
    	this.movieID = db.getNextID(Constants.DB_MOVIES);
        this.movieIsbn = isbn;
        this.movieTitle = title;
        this.movieActor = actor;
        this.movieDirector = director;
        this.moviePublisher = publisher;
        this.movieMedia = media;
        this.movieDate = date;
    }
    
    public MovieCollection(int id, String title, String isbn, String actor, String director, String publisher, String media, String date) {
      this.movieID = id;
      this.movieIsbn = isbn;
      this.movieTitle = title;
      this.movieActor = actor;
      this.movieDirector = director;
      this.moviePublisher = publisher;
      this.movieMedia = media;
      this.movieDate = date;
  }
    
    public MovieCollection(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        // The read order must track the write order field for field; adding a field on one side
        // only makes every later string read into the wrong field.
        this.movieID = dis.readInt();
        this.movieTitle = dis.readUTF();
        this.movieIsbn = dis.readUTF();
        this.movieActor = dis.readUTF();
        this.movieDirector = dis.readUTF();
        this.moviePublisher = dis.readUTF();
        this.movieMedia = dis.readUTF();
        this.movieDate = dis.readUTF();
    }
    
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        try {
            // Id 3 with title "Up" and six empty strings takes 4 + (2 + 2) + 6 × 2 = 20 bytes.
            dos.writeInt(this.movieID);
            dos.writeUTF(this.movieTitle);
            dos.writeUTF(this.movieIsbn);
            dos.writeUTF(this.movieActor);
            dos.writeUTF(this.movieDirector);
            dos.writeUTF(this.moviePublisher);
            dos.writeUTF(this.movieMedia);
            dos.writeUTF(this.movieDate);
            dos.close();
            
            return baos.toByteArray();
        } catch (IOException e) {
            // Only IOException is caught, for example from a string over 65535 encoded bytes, and
            // the empty array then makes the byte constructor throw EOFException.
            return new byte[0];
        }
    }
    
    public int getID() {
        return movieID;
    }
    
    public String getIsbn() {
        return movieIsbn;
    }
    
    public String getTitle() {
        return movieTitle;
    }
    
    public String getActor() {
        return movieActor;
    }
    
    public String getDirector() {
        return movieDirector;
    }
    
    public String getPublisher() {
        return moviePublisher;
    }
    
    public String getMedia() {
        return movieMedia;
    }
    
    public String getDate() {
        return movieDate;
    }
}
