/*
 * Book record that converts to bytes and back: an int id followed by title, isbn, author,
 * publisher, media and date as modified UTF-8 strings, in that order both ways. The constructors
 * build an empty record, a new record whose id comes from getNextID on the book store, a record
 * with a given id, or a record rebuilt from stored bytes.
 */
package com.elrivel.shift.collections;

import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BookCollection {
    
    private int bookID;
    private String bookIsbn;
    private String bookTitle;
    private String bookAuthor;
    private String bookPublisher;
    private String bookMedia;
    private String bookDate;
    
    private DatabaseFunctions db = new DatabaseFunctions();
    
    /**
     * Leaves the id at 0 and every string null, so toBytes on such a record throws
     * NullPointerException from writeUTF.
     */
    public BookCollection () {
    }
    
    public BookCollection(String title, String isbn, String author, String publisher, String media, String date) {
    	this.bookID = db.getNextID(Constants.DB_BOOKS);
        this.bookTitle = title;
        this.bookIsbn = isbn;
        this.bookAuthor = author;
        this.bookPublisher = publisher;
        this.bookMedia = media;
        this.bookDate = date;
    }
    
    public BookCollection(int id, String title, String isbn, String author, String publisher, String media, String date) {
      this.bookID = id;
      this.bookIsbn = isbn;
      this.bookTitle = title;
      this.bookAuthor = author;
      this.bookPublisher = publisher;
      this.bookMedia = media;
      this.bookDate = date;
    }
    
    public BookCollection(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);

        // The field order here must match toBytes; title comes before isbn even though the fields
        // are declared the other way round.
        this.bookID = dis.readInt();
        this.bookTitle = dis.readUTF();
        this.bookIsbn = dis.readUTF();
        this.bookAuthor = dis.readUTF();
        this.bookPublisher = dis.readUTF();
        this.bookMedia = dis.readUTF();
        this.bookDate = dis.readUTF();
    }
    
    public byte[] toBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        
        try {
            // With six one-character strings the record takes 4 + 6 × 3 = 22 bytes, because each
            // string adds a two-byte length.
            dos.writeInt(this.bookID);
            dos.writeUTF(this.bookTitle);
            dos.writeUTF(this.bookIsbn);
            dos.writeUTF(this.bookAuthor);
            dos.writeUTF(this.bookPublisher);
            dos.writeUTF(this.bookMedia);
            dos.writeUTF(this.bookDate);
            dos.close();

            return baos.toByteArray();
        } catch (IOException e) {
            // Only IOException ends here, for example from a string over 65535 encoded bytes, and
            // the empty array it returns cannot be read back by the byte constructor.
            return new byte[0];
        }
    }
    
    public int getID() {
        return bookID;
    }
    
    public String getIsbn() {
        return bookIsbn;
    }
    
    public String getTitle() {
        return bookTitle;
    }
    
    public String getAuthor() {
        return bookAuthor;
    }
    
    public String getPublisher() {
        return bookPublisher;
    }
    
    public String getMedia() {
        return bookMedia;
    }
    
    public String getDate() {
        return bookDate;
    }
}
