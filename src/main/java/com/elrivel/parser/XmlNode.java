package com.elrivel.parser;

/**
 * One attribute found by the parser: its key and its value.
 */
public class XmlNode {
  private String key;
  private String value;
  
  public XmlNode() {
  }
  
  public void setKey(String key) {
    this.key = key;
  }
  
  public String getKey() {
    return key;
  }
  
  public void setValue(String value) {
    this.value = value;
  }
  
  public String getValue() {
    return value;
  }
  
}
