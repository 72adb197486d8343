/*
 * Holds one list entry's id, isbn, caption and image bytes as given; getImage returns the same
 * array that was passed in, not a copy.
 */
package com.elrivel.shift.collections;

public class ListCollection {

  private int listId;
  private String listIsbn;
  private String listCaption;
  private byte[] listImage;
  
  public ListCollection(int id, String isbn, String caption, byte[] image) {
    this.listId = id;
    this.listIsbn = isbn;
    this.listCaption = caption;
    this.listImage = image;
  }
  
  public int getId() {
    return listId;
  }
  
  public String getIsbn() {
    return listIsbn;
  }
  
  public String getCaption() {
    return listCaption;
  }
  
  public byte[] getImage() {
    return listImage;
  }
  
}
