/*
 * Holds two stateless helpers: one splits a string on a single separator character, the other maps
 * a region index to a fixed description.
 */
package com.elrivel.shift.functions;

import java.util.Vector;

public class GeneralFunctions {

  /**
   * Cuts at every separator and keeps empty pieces, so the result always has one more element than
   * there are separators: "a,,b" split on ',' gives "a", "", "b", and an empty input gives one
   * empty string.
   */
  public String[] splitString(String input, char separator) {
    Vector v = new Vector();
    char[] ch = input.toCharArray();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < ch.length; i++) {
      if (ch[i] == separator) {
        v.addElement(new String(sb));
        sb = new StringBuffer();
      }else{
        sb.append(ch[i]); 
      }
    }
    v.addElement(new String(sb));
    String[] s1 = new String[v.size()];
    for (int i = 0; i < v.size(); i++) { s1[i] = (String)v.elementAt(i); }
    return s1;
  }

  /**
   * Index must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException from the array
   * access.
   */
  public String getRegion(int index) {
    String[] regions = {
      "Playable in all regions", 
      "Bermuda, Canada, United States and US Territories",
      "Middle East, Western Europe, Central Europe, Egypt, French overseas territoris, Greenland, Japan, Lesotho, South Africa and Swaziland",
      "SouthEast Asia, Hong Kong, Macau, South Korea and Taiwan",
      "Australia, New Zealand, Central America, The Caribbean, Mexico, Oceania and South America",
      "The rest of Africa, Former Soviet Union, the Indian subcontinent, Mongolia, North Korea",
      "Mainland China",
      "Asian pre-release, Media copies", 
      "Internation venues such as aircraft, cruise ships"}; 
    return regions [index];    
  }

}
