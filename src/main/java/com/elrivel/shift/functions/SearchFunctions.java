/*
 * Builds request URLs for item searches, lookups, similar items and cart operations by appending
 * query parameters to a caller-supplied base, fetches text or image bytes over HTTP, and extracts
 * values from response text using start and stop markers. The builders only concatenate strings;
 * getData adds the one escaping step, turning spaces into %20, before it opens the connection, and
 * it shares its cleanup with getImage through close. getString is the common extractor: getImage,
 * getPrice and basketCreate all go through it, so the values they extract have "&amp;" replaced by
 * fixString. The class has no fields, so calls share no state.
 */
package com.elrivel.shift.functions;

import com.elrivel.shift.collections.BasketCollection;
import com.elrivel.shift.constants.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class SearchFunctions {

  /**
   * Title and author are added only when non-empty, so blank fields leave the request filtered by
   * category and page alone. Values are appended unencoded, apart from the spaces that getData
   * later turns into %20.
   */
  public String buildBookSearch(String base, String title, String author, int pageNum) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_BOOKS;
  
    if(title.length() > 0){ url += "&Title=" + title; }
        
    if(author.length() > 0){ url += "&Author=" + author; }
    
    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  /**
   * Replaces only spaces, each with %20; every other character, including '&' and '?' inside
   * values, passes through unchanged. Example: "a b" becomes "a%20b".
   */
  private String fixUrl(String url) {
    String s = "";
    char[] ch = url.toCharArray();
    for (int i = 0; i < ch.length; i++) {
      if(ch[i] == ' '){ s += "%20";  }else{ s += ch[i]; }
    }
    return s;
  }

  /**
   * Each byte read becomes one char with the same value from 0 to 255, with no character-set
   * decoding. data is set only after the whole body is read, so an IOException while opening or
   * reading returns an empty string.
   */
  public String getData(String url) {
    String data = "";
    url = fixUrl(url);
    HttpConnection sc = null;
    InputStream is = null;
    try{ 
      sc = (HttpConnection)Connector.open(url);
      is = sc.openInputStream();
      StringBuffer sb = new StringBuffer();
      int ch;
      while((ch = is.read()) != -1){ sb.append((char)ch); }
      data = sb.toString();
    }catch(IOException ex){
      ex.printStackTrace();
    }finally{
      close(is, sc);
    }
    return data;
  }

  /**
   * Closes the stream and the connection of a request; either may be null.
   */
  private void close(InputStream is, HttpConnection sc) {
    try{
      if(is != null){ is.close(); }
      if(sc != null){ sc.close(); }
    }catch(IOException ex){
      ex.printStackTrace();
    }
  }

  /**
   * Collects the text between each start marker and the next stop marker, and resumes the search
   * for the start marker from the previous stop. Example: "r<a>x</a><a>y</a>" with "<a>" and
   * "</a>" finds start 1 and stop 5, giving "x", then start 9 and stop 13, giving "y"; after that
   * no start marker is found and the loop ends.
   */
  public String[] splitString(String searchData, String startString, String stopString) {
    Vector v = new Vector();
    int start = searchData.indexOf(startString);
    int stop = searchData.indexOf(stopString,start);
    while(start > 0){
      if(start > 0){
        v.addElement((searchData.substring(start+startString.length(),stop)));
      }
      start = searchData.indexOf(startString,stop);
      stop = searchData.indexOf(stopString,start);
    }
    String[] s = new String[v.size()];
    for (int i = 0; i < v.size(); i++) { s[i] = (String)v.elementAt(i); }
    return s;  
  }

  /**
   * Uses only the first start marker and returns empty when it is absent. Any "&amp;" in the
   * result becomes " & ".
   */
  public String getString(String searchData, String startString, String stopString) {
    String s = "";
    // The stop marker used is the first one anywhere in the data, not the first one after the
    // start marker, so it must come after the start for the substring call to succeed.
    if(searchData.indexOf(startString)> -1){
      s = (searchData.substring(searchData.indexOf(startString)+startString.length(),
      searchData.indexOf(stopString)));
    }  
    s = fixString(s);
    return s;  
  }  

  /**
   * The argument is response text, not a URL: the image URL is taken from between the StartUrl and
   * StopUrl markers, and it is an empty string when the start marker is missing. b is set only
   * after the whole image is read, so any caught exception leaves the empty array as the result.
   */
  public byte[] getImage(String url) {
    byte[] b = new byte[0]; 
    url = getString(url, Constants.StartUrl, Constants.StopUrl);
    HttpConnection sc = null;
    InputStream is = null;
    try{
      sc = (HttpConnection)Connector.open(url);
      is = sc.openInputStream();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      int ch;
      while ((ch = is.read()) != -1) {
        baos.write(ch);
      }
      b = baos.toByteArray();
    }catch(IllegalArgumentException ex){ 
      // no image for this book
    }catch(IOException ex){
      ex.printStackTrace();
    }finally{
      close(is, sc);
    }
    return b;
  }

  /**
   * Looks up one item by its id with the detail response group; unlike the search builders, it
   * sends no page number.
   */
  public String buildDetailUrl(String base, String isbn) { 
    String url = base;
    
    url += "&ItemId=" + isbn;  
    
    url += "&ResponseGroup=" + Constants.RESPONSE_DETAIL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_LOOKUP;
    
    return url;
  }  

  /**
   * Extracts the formatted price with getString, then keeps each character whose byte at the same
   * index in the string's default-encoded bytes is not -61.
   */
  public String getPrice(String data) {
    String s = getString(data, Constants.StartFormattedPrice, Constants.StopFormattedPrice);
    byte[] b = s.getBytes();
    char[] ch = s.toCharArray();
    s = "";
    for (int i = 0; i < ch.length; i++) {
      if(b[i] != -61){ s += ch[i]; }
    }
    return s;
  }

  /**
   * Same as buildBookSearch without a title; an empty author adds no Author parameter.
   */
  public String buildAuthorSearch(String base, String author, int pageNum) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_BOOKS;
        
    if(author.length() > 0){ url += "&Author=" + author; }
    
    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  public String buildSimilar(String base, String isbn) { 
    String url =  base;
    
    url += "&ItemId=" + isbn;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_SIMILAR;
    
    return url;
  }  

  /**
   * Requests a new cart holding one unit of the item. Unlike the other cart builders, it needs no
   * cart id or HMAC.
   */
  public String createBasket(String base, String isbn) { 
    String url = base;
    
    url += "&Item.1.ASIN=" + isbn;
    
    url += "&Item.1.Quantity=1";
    
    url += "&ResponseGroup=" + Constants.RESPONSE_CART;
    
    url += "&Operation=" + Constants.OPERATION_CART_CREATE;
    
    return url;
  }

  /**
   * Pulls the cart id, HMAC, URL-encoded HMAC and purchase URL out of the response text. Any field
   * whose start marker is absent becomes an empty string, and all four are passed on with locale
   * and base unchanged.
   */
  public BasketCollection basketCreate(String locale, String data, String base) {
    String cartId = getString(data, Constants.StartCartId, Constants.StopCartId);
    String hmac = getString(data, Constants.StartHmac, Constants.StopHmac); 
    String urlEncodedHmac = getString(data, Constants.StartUrlEncodedHmac, Constants.StopUrlEncodedHmac);
    String url = getString(data, Constants.StartPurchase, Constants.StopPurchase);
    return new BasketCollection(locale, cartId, hmac, urlEncodedHmac, url, base);
  }    

  /**
   * Fetching, adding to and modifying the cart all send the URL-encoded HMAC.
   */
  public String buildBasketUrl(String base, String cartId, String hmac) {
    String url = base;

    url += "&ResponseGroup=" + Constants.RESPONSE_CART;

    url += "&Operation=" + Constants.OPERATION_CART_GET;

    url += "&CartId=" + cartId;

    url += "&HMAC=" + hmac;
    
    return url;
  }  

  public String buildGameSearch(String base, String title, int pageNum) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_GAMES;
  
    if(title.length() > 0){ url += "&Title=" + title; }

    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  public String buildActorSearch(String base, String actor, int pageNum) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_MOVIES;
  
    if(actor.length() > 0){ url += "&Actor=" + actor; }
    
    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  public String buildDirectorSearch(String base, String director, int pageNum) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_MOVIES;
  
    if(director.length() > 0){ url += "&Director=" + director; }
    
    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  /**
   * Title, actor and director are each optional and combine in one request; with all three empty,
   * only the category and page filter the search.
   */
  public String buildMovieSearch(String base, String title, String actor, String director, int pageNum) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_MOVIES;
  
    if(title.length() > 0){ url += "&Title=" + title; }

    if(actor.length() > 0){ url += "&Actor=" + actor; }
    
    if(director.length() > 0){ url += "&Director=" + director; }
    
    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  public String buildArtistSearch(String base, String artist, int pageNum) { 
    String url = base;

    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_MUSIC;

    if(artist.length() > 0){ url += "&Artist=" + artist; }

    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  public String buildMusicSearch(String base, String title, String artist, int pageNum) { 
    String url = base;

    url += "&ResponseGroup=" + Constants.RESPONSE_SMALL;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_SEARCH;
  
    url += "&SearchIndex=" + Constants.CATEGORY_MUSIC;

    if(title.length() > 0){ url += "&Title=" + title; }
    
    if(artist.length() > 0){ url += "&Artist=" + artist; }

    url += "&ItemPage=" + pageNum;  

    return url;
  }  

  /**
   * Adds one unit of the item to the existing cart named by cartId, sending it together with the
   * URL-encoded HMAC.
   */
  public String addBasket(String base, String cartId, String urlEncodedHmac, String isbn) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_CART;
    
    url += "&Operation=" + Constants.OPERATION_CART_ADD;

    url += "&Item.1.ASIN=" + isbn;

    url += "&Item.1.Quantity=1";
    
    url += "&CartId=" + cartId;
    
    url += "&HMAC=" + urlEncodedHmac;
    
    return url;
  }

  /**
   * Every "&amp;" becomes " & " with added spaces, so "A &amp; B" becomes "A  &  B". The search
   * restarts from the beginning each time, and it ends because the replacement contains no
   * "&amp;".
   */
  public String fixString(String s) {
    // s and string are equal at the start, so the first index can come from s; every later index
    // comes from the rewritten string.
    String string = s;
    for (int i = s.indexOf("&amp;"); i > -1; 
    i = string.indexOf("&amp;")) {
      string = string.substring(0,string.indexOf("&amp;")) + " & " +
      string.substring(string.indexOf("&amp;")+5);
    }
    return string;
  }

  public String buildReviewUrl(String base, String isbn) { 
    String url = base;
    
    url += "&ItemId=" + isbn;  
    
    url += "&ResponseGroup=" + Constants.RESPONSE_REVIEWS;
    
    url += "&Operation=" + Constants.OPERATION_ITEM_LOOKUP;
    
    return url;
  }  

  /**
   * Does not delete the item directly: it sends the item with quantity 0 through the modify
   * operation.
   */
  public String buildDeleteBasketUrl(String base, String cartId, String urlEncodedHmac, String isbn) { 
    String url = base;
    
    url += "&ResponseGroup=" + Constants.RESPONSE_CART;
    
    url += "&Operation=" + Constants.OPERATION_CART_MODIFY;

    url += "&Item.1.ASIN=" + isbn;

    url += "&Item.1.Quantity=0"; 
    
    url += "&CartId=" + cartId;
    
    url += "&HMAC=" + urlEncodedHmac;
    
    return url;
  }  

}
