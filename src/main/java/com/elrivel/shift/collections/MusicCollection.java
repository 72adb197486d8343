/*
 * Music record with an int id plus title, isbn, artist, publisher, media and date, written and
 * read in that order as modified UTF-8 after the id. The six-string constructor draws the id from
 * getNextID on the music store, the id overload takes one as given, and the byte constructor
 * rebuilds a stored record.
 */
package com.elrivel.shift.collections;

import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MusicCollection {
    
    private int musicID;
    private String musicIsbn;
    private String musicTitle;
    private String musicArtist;
    private String musicPublisher;
    private String musicMedia;
    private String musicDate;
    
    /**
     * Package-private and created with every instance, including ones rebuilt from bytes; only the
     * new-record constructor uses it.
     */
    DatabaseFunctions db = new DatabaseFunctions();
    
    public MusicCollection () {
    }
    
    public MusicCollection(String title, String isbn, String artist, String publisher, String media, String date) {
    	this.musicID = db.getNextID(Constants.DB_MUSIC);
        this.musicIsbn = isbn;
        this.musicTitle = title;
        this.musicArtist = artist;
        this.musicPublisher = publisher;
        this.musicMedia = media;
        this.musicDate = date;
    }
    
    public MusicCollection(int id, String title, String isbn, String artist, String publisher, String media, String date) {
      this.musicID = id;
      this.musicIsbn = isbn;
      this.musicTitle = title;
      this.musicArtist = artist;
      this.musicPublisher = publisher;
      this.musicMedia = media;
      this.musicDate = date;
    }
    
    public MusicCollection(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        // EOFException propagates if the array ends early, as with the empty array toBytes returns
        // after an IOException.
        this.musicID = dis.readInt();
        this.musicTitle = dis.readUTF();
        this.musicIsbn = dis.readUTF();
        this.musicArtist = dis.readUTF();
        this.musicPublisher = dis.readUTF();
        this.musicMedia = dis.readUTF();
        this.musicDate = dis.readUTF();
    }
    
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        try {
            // With six one-character strings the record takes 4 + 6 × 3 = 22 bytes, because each
            // string carries a two-byte length first.
            dos.writeInt(this.musicID);
            dos.writeUTF(this.musicTitle);
            dos.writeUTF(this.musicIsbn);
            dos.writeUTF(this.musicArtist);
            dos.writeUTF(this.musicPublisher);
            dos.writeUTF(this.musicMedia);
            dos.writeUTF(this.musicDate);
            dos.close();
            
            return baos.toByteArray();
        } catch (IOException e) {
            // A string over 65535 encoded bytes ends here; a null string throws
            // NullPointerException past this catch.
            return new byte[0];
        }
    }
    
    public int getID() {
        return musicID;
    }
    
    public String getIsbn() {
        return musicIsbn;
    }
    
    public String getTitle() {
        return musicTitle;
    }
    
    public String getArtist() {
        return musicArtist;
    }
    
    public String getPublisher() {
        return musicPublisher;
    }
    
    public String getMedia() {
        return musicMedia;
    }
    
    public String getDate() {
        return musicDate;
    }
}
