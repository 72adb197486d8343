/*
 * Empty type with only a no-argument constructor; XmlDocument keeps instances of it in its element
 * array.
 */
package com.elrivel.parser;

public class XmlElement {
  
  public XmlElement() {
  }
  
}
