/*
 * Game record with an int id and seven strings, stored as id, title, isbn, publisher, media, age
 * rating, format and date. toBytes writes them in that order as modified UTF-8, and the byte
 * constructor reads them back in the same order. New records take their id from getNextID on the
 * game store, the id overload takes one as given, and the no-argument constructor leaves every
 * field unset.
 */
package com.elrivel.shift.collections;

import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameCollection {
    
    private int gameID;
    private String gameIsbn;
    private String gameTitle;
    private String gamePublisher;
    private String gameMedia;
    private String gameRating;
    private String gameFormat;
    private String gameDate;
    
    private DatabaseFunctions db = new DatabaseFunctions();
    
    /**
     * The id stays 0 and every string null, so toBytes on this record throws NullPointerException
     * from writeUTF, which the catch does not take.
     */
    public GameCollection () {
    }
    
    public GameCollection(String title, String isbn, String publisher, String media, String ageRating, String format, String date) {
    	this.gameID = db.getNextID(Constants.DB_GAMES);
        this.gameIsbn = isbn;
        this.gameTitle = title;
        this.gamePublisher = publisher;
        this.gameMedia = media;
        this.gameRating = ageRating;
        this.gameFormat = format;
        this.gameDate = date;
    }
    
    /**
     * For records whose id is already known; no id is drawn here, though a DatabaseFunctions
     * instance is still created with the object.
     */
    public GameCollection(int id, String title, String isbn, String publisher, String media, String ageRating, String format, String date) {
      this.gameID = id;
      this.gameIsbn = isbn;
      this.gameTitle = title;
      this.gamePublisher = publisher;
      this.gameMedia = media;
      this.gameRating = ageRating;
      this.gameFormat = format;
      this.gameDate = date;
    }
    
    public GameCollection(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        
        // The layout read back is a 4-byte id then seven length-prefixed strings, so with all
        // strings empty the record is 4 + 7 × 2 = 18 bytes.
        this.gameID = dis.readInt();
        this.gameTitle = dis.readUTF();
        this.gameIsbn = dis.readUTF();
        this.gamePublisher = dis.readUTF();
        this.gameMedia = dis.readUTF();
        this.gameRating = dis.readUTF();
        this.gameFormat = dis.readUTF();
        this.gameDate = dis.readUTF();
    }
    
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        try {
            dos.writeInt(this.gameID);
            dos.writeUTF(this.gameTitle);
            dos.writeUTF(this.gameIsbn);
            dos.writeUTF(this.gamePublisher);
            dos.writeUTF(this.gameMedia);
            dos.writeUTF(this.gameRating);
            dos.writeUTF(this.gameFormat);
            dos.writeUTF(this.gameDate);
            dos.close();
            
            return baos.toByteArray();
        } catch (IOException e) {
            // A string over 65535 encoded bytes makes writeUTF throw UTFDataFormatException, which
            // is an IOException, so an empty array comes back in place of a partial record.
            return new byte[0];
        }
    }
    
    public int getID() {
        return gameID;
    }
    
    public String getIsbn() {
        return gameIsbn;
    }
    
    public String getTitle() {
        return gameTitle;
    }
    
    public String getPublisher() {
        return gamePublisher;
    }
    
    public String getMedia() {
        return gameMedia;
    }
    
    public String getAgeRating() {
        return gameRating;
    }
    
    public String getDate() {
        return gameDate;
    }
    
    public String getFormat() {
    	return gameFormat;
    }
}
