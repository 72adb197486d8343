/*
 * Gathers the attribute nodes and elements of a parse in two arrays that start empty and grow by
 * one slot on each add, keeping insertion order.
 */
package com.elrivel.parser;

public class XmlDocument {
  private XmlNode[] attributes = new XmlNode[0];
  private XmlElement[] elements = new XmlElement[0];
  
  public XmlDocument() {
  }

  public void addAttribute(XmlNode xmlNode) {
    if (attributes.length < 1) {
      attributes = new XmlNode[] {
          xmlNode};
    } else {
      // Growing copies into a temporary array, then into a new array one slot longer, and puts the
      // new node last: with two nodes held, it lands at index 2.
      XmlNode[] temp = new XmlNode[attributes.length];
      System.arraycopy(attributes, 0, temp, 0, attributes.length);
      attributes = new XmlNode[temp.length + 1];
      System.arraycopy(temp, 0, attributes, 0, temp.length);
      attributes[temp.length] = xmlNode;
    }
  }

  /**
   * Returns the live array, not a copy, and an array taken before a later add does not see that
   * add.
   */
  public XmlNode[] getAttributes() {
    return attributes;
  }
  
  public void addElement(XmlElement xmlElement) {
    if (elements.length < 1) {
      elements = new XmlElement[] {
          xmlElement};
    } else {
      XmlElement[] temp = new XmlElement[elements.length];
      System.arraycopy(elements, 0, temp, 0, elements.length);
      elements = new XmlElement[temp.length + 1];
      System.arraycopy(temp, 0, elements, 0, temp.length);
      elements[temp.length] = xmlElement;
    }
  }
  
  public XmlElement[] getElements() {
    return elements;
  }
  
}
