/*
 * Holds one basket record and turns it to and from bytes for storage. A new record takes its id
 * from DatabaseFunctions.getNextID with the basket store constant, while a record rebuilt from
 * bytes or given a known id never calls it.
 */
package com.elrivel.shift.collections;

import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Basket record. toBytes and the byte[] constructor share one layout: an int id, then locale,
 * cartId, hmac, urlEncodedHmac, url and base as modified UTF-8.
 */
public class BasketCollection {

  private int id;
  
  private String locale;
  private String cartId;
  private String hmac;
  private String urlEncodedHmac;
  private String url;
  private String base;
  
  DatabaseFunctions db = new DatabaseFunctions();
  
  public BasketCollection(String locale, String cartId, String hmac, String urlEncodedHmac, String url, String base) {
    // Each call of this overload calls getNextID, whether or not the record is later saved.
    this.id = db.getNextID(Constants.DB_BASKET);
    this.locale = locale;
    this.cartId = cartId;
    this.hmac = hmac;
    this.urlEncodedHmac = urlEncodedHmac;
    this.url = url;
    this.base = base;
  }
  
  public BasketCollection(int id, String locale, String cartId, String hmac, String urlEncodedHmac, String url, String base) {
    this.id = id;
    this.locale = locale;
    this.cartId = cartId;
    this.hmac = hmac;
    this.urlEncodedHmac = urlEncodedHmac;
    this.url = url;
    this.base = base;
  }
  
  public BasketCollection(byte[] data) throws IOException {
    ByteArrayInputStream bais = new ByteArrayInputStream(data);
    DataInputStream dis = new DataInputStream(bais);
    // Reading must follow the write order exactly; a shorter array makes readInt or readUTF throw
    // EOFException out of the constructor.
    this.id = dis.readInt();
    this.locale = dis.readUTF();
    this.cartId = dis.readUTF();
    this.hmac = dis.readUTF();
    this.urlEncodedHmac = dis.readUTF();
    this.url = dis.readUTF();
    this.base = dis.readUTF();
}
  
  public byte[] toBytes() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    
    try {
      // Each string is written as a two-byte length followed by its modified UTF-8 bytes, so id 7
      // with locale "en" begins 00 00 00 07 00 02 65 6E.
      dos.writeInt(this.id);
      dos.writeUTF(this.locale);
      dos.writeUTF(this.cartId);
      dos.writeUTF(this.hmac);
      dos.writeUTF(this.urlEncodedHmac);
      dos.writeUTF(this.url);
      dos.writeUTF(this.base);
      dos.close();
      
      return baos.toByteArray();
    } catch (IOException e) {
      // A string over 65535 encoded bytes makes writeUTF throw and lands here with an empty array;
      // a null field instead throws NullPointerException, which this catch does not take.
      return new byte[0];
    }    
  }

  public int getId() {
    return id;
  }

  public String getLocale() {
    return locale;
  }
  
  public String getCartId() {
    return cartId;
  }

  public String getHmac() {
    return hmac;
  }
  
  public String getUrlEncodedHmac() {
    return urlEncodedHmac;
  }

  public String getUrl() {
    return url;
  }
    
  public String getBase() {
    return base;
  }
}
