/*
 * Tests XmlParser.parse on byte input. XmlDocument.getAttributes returns key and value pairs only
 * from the opening XML declaration, in the order they are written.
 */
package com.elrivel.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XmlParserTest {

  @Test
  public void parseReadsTheHeaderAttributes() {
    XmlDocument doc = new XmlParser().parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a/>".getBytes());
    XmlNode[] attributes = doc.getAttributes();
    assertEquals(2, attributes.length);
    assertEquals("version", attributes[0].getKey());
    assertEquals("1.0", attributes[0].getValue());
    assertEquals("encoding", attributes[1].getKey());
    assertEquals("UTF-8", attributes[1].getValue());
  }

  @Test
  public void attributesOutsideTheHeaderAreNotKept() {
    // Without a declaration, the element attributes b and e give an empty array rather than null.
    assertEquals(0, new XmlParser().parse("<a b=\"c\"><d e=\"f\"/></a>".getBytes()).getAttributes().length);
    XmlNode[] attributes = new XmlParser().parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?><a b=\"c\"><d e=\"f\"/></a>".getBytes()).getAttributes();
    assertEquals(2, attributes.length);
    assertEquals("encoding", attributes[1].getKey());
    assertEquals("UTF-8", attributes[1].getValue());
  }
}
