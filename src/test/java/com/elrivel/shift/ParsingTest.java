/*
 * Plain unit tests of SearchFunctions and GeneralFunctions, needing no emulator or network.
 */
package com.elrivel.shift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.elrivel.shift.functions.GeneralFunctions;
import com.elrivel.shift.functions.SearchFunctions;

import org.junit.Test;

/** The text rules that every answer of the web service and every stored name go through. */
public class ParsingTest {

  SearchFunctions sf = new SearchFunctions();
  GeneralFunctions gf = new GeneralFunctions();

  @Test
  public void answersAreCutAtTheirMarkers() {
    String answer = "<Items><Item><Title>A &amp; B</Title></Item><Item><Title>C</Title></Item></Items>";
    assertArrayEquals(new String[] {"<Title>A &amp; B</Title>", "<Title>C</Title>"}, sf.splitString(answer, "<Item>", "</Item>"));
    // getString unescapes &amp; into a space-padded ampersand and gives an empty string, not null,
    // for a missing marker. splitString gives an empty array in that case.
    assertEquals("A  &  B", sf.getString(answer, "<Title>", "</Title>"));
    assertEquals("", sf.getString(answer, "<Author>", "</Author>"));
    assertArrayEquals(new String[0], sf.splitString(answer, "<Author>", "</Author>"));
  }

  @Test
  public void namesAreSplitAtEachComma() {
    assertArrayEquals(new String[] {"Nora Vance", "Jack Stone"}, gf.splitString("Nora Vance,Jack Stone", ','));
    // Empty fields between commas are kept, and an empty input yields one empty field.
    assertArrayEquals(new String[] {"a", "", "b"}, gf.splitString("a,,b", ','));
    assertArrayEquals(new String[] {""}, gf.splitString("", ','));
    // getRegion turns a numeric region code into its text.
    assertEquals("Playable in all regions", gf.getRegion(0));
    assertEquals("Internation venues such as aircraft, cruise ships", gf.getRegion(8));
  }
}
