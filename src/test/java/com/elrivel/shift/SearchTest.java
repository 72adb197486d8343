package com.elrivel.shift;

import static com.elrivel.shift.Phone.choose;
import static com.elrivel.shift.Phone.commands;
import static com.elrivel.shift.Phone.current;
import static com.elrivel.shift.Phone.item;
import static com.elrivel.shift.Phone.onDetail;
import static com.elrivel.shift.Phone.press;
import static com.elrivel.shift.Phone.rows;
import static com.elrivel.shift.Phone.type;
import static com.elrivel.shift.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elrivel.parser.DataFunctions;
import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;
import com.elrivel.shift.functions.SearchFunctions;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

public class SearchTest {

  DatabaseFunctions db = new DatabaseFunctions();

  @Before
  public void freshPhone() throws Exception {
    Phone.start();
  }

  @Test
  public void searchBooksPagesAndOpensADetail() throws Exception {
    press("Search Books");
    waitFor("Enter Book Details");
    type("", "Mara Quill");
    press("Search Books");
    List page = (List) waitFor("Page 1 of 2 pages");
    assertEquals(Arrays.asList("Learning Java ME", "Java ME Recipes", "Mobile Screens in Practice"), rows(page));
    for (String asin : new String[] {"1590000011", "1590000012", "1590000013"}) {
      assertTrue(Phone.requests.contains("GET http://webservices.amazon.com/images/" + asin + ".small.png"));
    }
    assertFalse(commands(page).contains("Previous Page"));
    press("Next Page");
    List last = (List) waitFor("Page 2 of 2 pages");
    assertEquals(Arrays.asList("Record Stores Explained", "The Pocket Network"), rows(last));
    assertFalse(commands(last).contains("Next Page"));
    press("Previous Page");
    waitFor("Page 1 of 2 pages");
    choose("Mobile Screens");
    Form detail = (Form) waitFor("Mobile Screens in Practice");
    assertEquals(60, ((ImageItem) detail.get(0)).getImage().getWidth());
    assertEquals("1590000013", item("Isbn:"));
    assertEquals("Mara Quill,Tom Reed", item("Authors:"));
    assertEquals("Birch  &  Sons", item("Publisher:"));
    assertEquals("Hardcover", item("Media:"));
    assertEquals("$42.50", item("Price:"));
    assertEquals("Usually ships in 24 hours", item("Availability:"));
  }

  @Test
  public void searchesThatMatchNothingEndOnAnEmptyListOrTheServiceMessage() throws Exception {
    press("Search Movies");
    waitFor("Enter Movie Details");
    type("zzz");
    press("Search Movies");
    List empty = (List) waitFor("Page 1 of 0 pages");
    assertEquals(0, empty.size());
    assertTrue(commands(empty).contains("Back to Search"));
    press("Exit");
    waitFor("My Collections");
    press("Search Books");
    waitFor("Enter Book Details");
    type("zzz");
    press("Search Books");
    Alert alert = Phone.waitFor(Alert.class);
    assertEquals("We did not find any matches for your request.", alert.getString());
    press("Back");
    waitFor("Enter Book Details");
  }

  @Test
  public void searchesTheServiceRefusesOrThatFailShowTheMessage() throws Exception {
    String[][] searches = {{"Search Games", "Enter Game Name"}, {"Search Movies", "Enter Movie Details"}, {"Search Music", "Enter Music Details"}};
    for (String[] search : searches) {
      press(search[0]);
      waitFor(search[1]);
      press(search[0]);
      Alert alert = Phone.waitFor(Alert.class);
      assertTrue(alert.getString(), alert.getString().startsWith("Your request should have at least one of Title"));
      press("Back");
      waitFor(search[1]);
      press("Exit");
      waitFor("My Collections");
    }
    Phone.shift.setBase(Phone.offline());
    press("Search Books");
    waitFor("Enter Book Details");
    type("java");
    press("Search Books");
    assertEquals("", Phone.waitFor(Alert.class).getString());
  }

  @Test
  public void nextPageKeepsOffTheBackKeyAndAsksForThePageAfterTheOneShown() throws Exception {
    // Each kind of result list, found from its form with the terms typed.
    String[][] searches = {{null, "Search Books", "Enter Book Details", "", "Mara Quill"},
        {"My Books", "Search Author", "Enter Author Name", "quill"}, {null, "Search Games", "Enter Game Name", "s"},
        {null, "Search Movies", "Enter Movie Details", "o"}, {"My Movies", "Search Actor", "Enter Actor Name", "Nora Vance"},
        {"My Movies", "Search Director", "Enter Director Name", "Ivan Holt"}, {null, "Search Music", "Enter Music Details", "", "tin birds"},
        {"My Music", "Search Artist", "Enter Artist Name", "tin birds"}};
    for (String[] search : searches) {
      if (search[0] != null) {
        choose(search[0]);
        waitFor(search[0]);
      }
      press(search[1]);
      waitFor(search[2]);
      type(Arrays.copyOfRange(search, 3, search.length));
      press(search[1]);
      List first = (List) waitFor("Page 1 of 2 pages");
      assertEquals(search[1], Command.SCREEN, Phone.command(first, "Next Page").getCommandType());
      press("Next Page");
      waitFor("Page 2 of 2 pages");
      press("Back to Search");
      waitFor("Page 1 of 2 pages");
      press("Next Page");
      waitFor("Page 2 of 2 pages");
      press("Exit");
      waitFor("My Collections");
    }
  }

  @Test
  public void searchAuthorFromMyBooks() throws Exception {
    choose("My Books");
    waitFor("My Books");
    press("Search Author");
    waitFor("Enter Author Name");
    type("quill");
    press("Search Author");
    waitFor("Page 1 of 2 pages");
    press("Next Page");
    waitFor("Page 2 of 2 pages");
    choose("The Pocket Network");
    waitFor("The Pocket Network");
    assertEquals("Mara Quill", item("Author:"));
  }

  @Test
  public void searchGamesOpensAGameDetail() throws Exception {
    press("Search Games");
    waitFor("Enter Game Name");
    type("star quest");
    press("Search Games");
    assertEquals(Arrays.asList("Star Quest", "Star Quest Racing"), rows((List) waitFor("Page 1 of 1 pages")));
    choose("Star Quest");
    waitFor("Star Quest");
    assertEquals("PlayStation 2", item("Platform:"));
    assertEquals("Everyone", item("Age Rating:"));
    assertEquals("Eight worlds to explore", item("Features:"));
    assertEquals("$39.99", item("Price:"));
  }

  @Test
  public void searchDirectorPagesBothWaysAndOpensAMovieDetail() throws Exception {
    choose("My Movies");
    waitFor("My Movies");
    press("Search Director");
    waitFor("Enter Director Name");
    type("Ivan Holt");
    press("Search Director");
    waitFor("Page 1 of 2 pages");
    press("Next Page");
    waitFor("Page 2 of 2 pages");
    press("Previous Page");
    waitFor("Page 1 of 2 pages");
    choose("Harbor Lights");
    Form detail = (Form) waitFor("Harbor Lights");
    assertEquals("Nora Vance,Leo Park", item("Actors:"));
    assertEquals("Ivan Holt", item("Director:"));
    assertEquals("Color,Widescreen", item("Format(s):"));
    assertEquals("Bermuda, Canada, United States and US Territories", item("Region:"));
    assertEquals("Dolby Digital 5.1", item("English(Original Language)"));
    assertEquals("Dolby Digital 2.0", item("French(Dubbed)"));
    assertTrue(commands(detail).contains("Add to Movies"));
  }

  @Test
  public void searchMoviesAndActorListTheirPages() throws Exception {
    press("Search Movies");
    waitFor("Enter Movie Details");
    type("", "", "sara lind");
    press("Search Movies");
    assertEquals(Arrays.asList("The Long Field", "Paper Moons"), rows((List) waitFor("Page 1 of 1 pages")));
    press("Exit");
    waitFor("My Collections");
    choose("My Movies");
    waitFor("My Movies");
    press("Search Actor");
    waitFor("Enter Actor Name");
    type("Nora Vance");
    press("Search Actor");
    waitFor("Page 1 of 2 pages");
    press("Next Page");
    assertEquals(Arrays.asList("Winter Road"), rows((List) waitFor("Page 2 of 2 pages")));
    choose("Winter Road");
    waitFor("Winter Road");
    assertEquals("Australia, New Zealand, Central America, The Caribbean, Mexico, Oceania and South America", item("Region:"));
  }

  @Test
  public void searchMusicAndSearchArtistOpenAMusicDetail() throws Exception {
    press("Search Music");
    waitFor("Enter Music Details");
    type("", "tin birds");
    press("Search Music");
    assertEquals(3, ((List) waitFor("Page 1 of 2 pages")).size());
    press("Exit");
    waitFor("My Collections");
    choose("My Music");
    waitFor("My Music");
    press("Search Artist");
    waitFor("Enter Artist Name");
    type("Ada Moss");
    press("Search Artist");
    assertEquals(Arrays.asList("Neon Harvest", "Quiet Rooms"), rows((List) waitFor("Page 1 of 1 pages")));
    choose("Neon Harvest");
    waitFor("Neon Harvest");
    assertEquals("The Tin Birds,Ada Moss", item("Artists:"));
    assertEquals("Audio CD", item("Media:"));
  }

  @Test
  public void searchIsbnOpensTheDetailOfEachKind() throws Exception {
    String[][] kinds = {{"1590000011", "Learning Java ME", "Add to Books"}, {"B00DVD0005", "Paper Moons", "Add to Movies"},
        {"B00CD00005", "Quiet Rooms", "Add to Music"}, {"B00GAME003", "Castle Siege", "Add to Games"}};
    for (String[] kind : kinds) {
      onDetail(kind[0], kind[1], null);
      assertEquals(kind[0], item("Isbn:"));
      assertTrue(commands(current()).contains(kind[2]));
      press("Exit");
      waitFor("My Collections");
    }
  }

  @Test
  public void readReviewsListsEachReview() throws Exception {
    onDetail("B00GAME001", "Star Quest", "Read Reviews");
    Form reviews = (Form) waitFor("Average Rating: 4.0");
    assertEquals(2, reviews.size());
    assertEquals("Rating: 5; Great fun", reviews.get(0).getLabel());
    assertEquals("Rating: 3; Too easy", reviews.get(1).getLabel());
    press("Back");
    waitFor("Star Quest");
  }

  @Test
  public void searchSimilarOnStoredItemsOfEachKind() throws Exception {
    db.addBook("Learning Java ME", "1590000011", "Mara Quill", "Northwind Press", "Paperback", new byte[0], new byte[0]);
    db.addGame("Castle Siege", "B00GAME003", "Tower Soft", "Video Game", "Teen", "PC", new byte[0], new byte[0]);
    db.addMovie("Paper Moons", "B00DVD0005", "Jack Stone", "Sara Lind", "Open Sky Films", "DVD", new byte[0], new byte[0]);
    db.addMusic("Quiet Rooms", "B00CD00005", "Ada Moss", "Lantern Music", "Audio CD", new byte[0], new byte[0]);
    String[][] kinds = {{"My Books", "Learning Java ME", "Search Similar Books", "Java ME Recipes"},
        {"My Games", "Castle Siege", "Search Similar Games", "Castle Siege Gold"},
        {"My Movies", "Paper Moons", "Search Similar Movies", "The Long Field"},
        {"My Music", "Quiet Rooms", "Search Similar Albums", "Neon Harvest"}};
    for (String[] kind : kinds) {
      choose(kind[0]);
      waitFor(kind[0]);
      choose(kind[1]);
      waitFor(kind[1]);
      press(kind[2]);
      List similar = (List) waitFor("Similar Items");
      assertEquals(kind[3], similar.getString(0));
      assertFalse(rows(similar).contains(kind[1]));
      press("Back to Search");
      Phone.waitFor(Form.class);
      press("Exit");
      waitFor("My Collections");
    }
  }

  @Test
  public void getXmlReturnsTheBodyWithOrWithoutALength() throws Exception {
    String url = new SearchFunctions().buildDetailUrl(Constants.BASE_CA, "B00DVD0002");
    byte[] body = new DataFunctions().getXML(url);
    assertNotNull(body);
    String xml = new String(body, "UTF-8");
    assertTrue(xml.startsWith("<?xml"));
    assertTrue(xml.contains("<FormattedPrice>CDN$ 17.99</FormattedPrice>"));
    assertTrue(xml.endsWith("</ItemLookupResponse>"));
    // A server that sends its body in chunks reports no length.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, 0);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      assertEquals(xml, new String(new DataFunctions().getXML("http://127.0.0.1:" + server.getAddress().getPort() + "/onca/xml"), "UTF-8"));
    } finally {
      server.stop(0);
    }
  }
}
