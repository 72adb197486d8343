/*
 * Scans a byte array one byte at a time and fills an XmlDocument with the name-value attributes
 * found inside a <? ... ?> header tag. Four flags track whether a tag is open, whether it is the
 * header, and whether an attribute or its value is being read, while sb collects the bytes of the
 * current token.
 */
package com.elrivel.parser;

public class XmlParser {
  private final int OPEN_TAG = 60; // <
  private final int CLOSE_TAG = 62; // >
  private final int EXCLAMATION = 33; // !
  private final int CLOSE_BRACKET = 93; // ]
  private final int FORWARD_SLASH = 47; // /
  private final int SPACE = 32; // [space]
  private final int EQUAL = 61; // =
  private final int QUOTE = 34; // "
  private final int QUESTION = 63; // ?
  
  /**
   * Shared text buffer, replaced at each <, at each space inside the header and at each opening
   * quote.
   */
  StringBuffer sb = new StringBuffer();
  
  public XmlParser() {
  }
  
  public XmlDocument parse(byte[] document) {
    XmlDocument xmlDocument = new XmlDocument();    
    XmlNode xmlNode = new XmlNode();
    
    boolean openTag = false;
    boolean header = false;
    boolean attribute = false;
    boolean attrValue = false;

    for (int i=0; i < document.length; i++) {
      
      switch (document[i]) {
      case OPEN_TAG:       
        sb = new StringBuffer();
        openTag = true;
        break;
      case CLOSE_TAG:
        // A tag ends here, and the header with it: later attributes fill a node of their own.
        openTag = false;
        header = false;
        xmlNode = new XmlNode();
        break;
      // For <?xml version="1.0"?>: the space starts a node, = sets the key to version and clears
      // attrValue, the first quote starts the value, and the second stores 1.0 and adds the node.
      case QUOTE:
        if (attrValue) {
          xmlNode.setValue(sb.toString());
          if (header) {
            xmlDocument.addAttribute(xmlNode);
          }
        } else {
          sb = new StringBuffer();
          attrValue = true;
        }
        break;
      case SPACE:
        if (header) {
          attribute = true;
          xmlNode = new XmlNode();
          sb = new StringBuffer();
        }
        break;
      case EQUAL: 
        if (attribute) {
          xmlNode.setKey(sb.toString());
          attrValue = false;
        }
        break;
      case QUESTION:
        if (openTag) {
          header = true;
        }
        break;
      default:
        sb.append((char)document[i]);
      }
    }
    
    return xmlDocument;
  }
  
}
