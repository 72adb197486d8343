package com.elrivel.shift;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/**
 * Test helper: the MIDlet started in-process in MicroEmulator, with the Amazon stand-in of stubs/
 * running in its own process as the JVM's HTTP proxy, and a user's key presses on its screens.
 */
public class Phone {

  public static Shift shift;
  /** URLs that the MIDlet handed to the host through platformRequest. */
  public static java.util.List<String> platformRequests = new ArrayList<String>();
  public static boolean destroyed;
  /** The request lines that the stand-in printed, in order. */
  public static java.util.List<String> requests = java.util.Collections.synchronizedList(new ArrayList<String>());
  private static Process standIn;

  /**
   * Starts the stand-in and the MIDlet once per JVM, then shows My Collections on a fresh phone:
   * no record stores and the history of a new MIDlet.
   */
  public static Shift start() throws Exception {
    if (shift == null) {
      standIn = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
          "stubs/AmazonStandIn.java", "0").redirectErrorStream(true).start();
      final BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
      String line = out.readLine();
      if (line == null || !line.contains("listening on 127.0.0.1:")) {
        fail("stand-in did not start: " + line);
      }
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(':') + 1));
      Thread drain = new Thread() {
        public void run() {
          try {
            for (String request = out.readLine(); request != null; request = out.readLine()) {
              requests.add(request);
            }
          } catch (Exception ex) {
          }
        }
      };
      drain.setDaemon(true);
      drain.start();
      Runtime.getRuntime().addShutdownHook(new Thread() {
        public void run() {
          standIn.destroy();
        }
      });
      System.setProperty("java.awt.headless", "true");
      org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", Shift.class.getName()});
      shift = (Shift) MIDletBridge.getCurrentMIDlet();
      final MicroEmulator host = MIDletBridge.getMicroEmulator();
      MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Phone.class.getClassLoader(),
          new Class[] {MicroEmulator.class}, (proxy, method, args) -> {
            if (method.getName().equals("platformRequest")) {
              platformRequests.add((String) args[0]);
              return Boolean.FALSE;
            }
            if (method.getName().equals("notifyDestroyed")) {
              destroyed = true;
              return null;
            }
            return method.invoke(host, args);
          }));
    }
    Field home = Shift.class.getDeclaredField("listScreen");
    home.setAccessible(true);
    shift.history = new History(Display.getDisplay(shift), (Displayable) home.get(shift));
    restart(true);
    waitFor("My Collections");
    return shift;
  }

  /**
   * Starts the MIDlet again on the same phone, after deleting every record store when fresh. A
   * store that the app left open is closed first, or it could not be deleted.
   */
  public static void restart(boolean fresh) throws Exception {
    String[] names = RecordStore.listRecordStores();
    for (int i = 0; fresh && names != null && i < names.length; i++) {
      RecordStore rs = RecordStore.openRecordStore(names[i], false);
      try {
        while (true) {
          rs.closeRecordStore();
        }
      } catch (RecordStoreNotOpenException ex) {
        RecordStore.deleteRecordStore(names[i]);
      }
    }
    shift.history.exit();
    shift.startApp();
  }

  /**
   * A base URL of the web service on a loopback port that drops each connection, after a network's
   * latency, without an answer: every request fails.
   */
  public static String offline() throws Exception {
    final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    Thread drop = new Thread() {
      public void run() {
        try {
          while (true) {
            Socket socket = server.accept();
            Thread.sleep(100);
            socket.close();
          }
        } catch (Exception ex) {
        }
      }
    };
    drop.setDaemon(true);
    drop.start();
    return "http://127.0.0.1:" + server.getLocalPort() + "/onca/xml?Service=AWSECommerceService";
  }

  public static Displayable current() {
    return Display.getDisplay(shift).getCurrent();
  }

  /** Waits until the screens that the app has set are shown. */
  private static void settle() throws Exception {
    final CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(shift).callSerially(new Runnable() {
      public void run() {
        done.countDown();
      }
    });
    done.await(5, TimeUnit.SECONDS);
  }

  /** Waits until the screen shown has a title starting with the given text. */
  public static Displayable waitFor(String title) throws Exception {
    for (int i = 0; i < 200; i++) {
      settle();
      Displayable d = current();
      if (d != null && d.getTitle() != null && d.getTitle().startsWith(title)) {
        return d;
      }
      Thread.sleep(50);
    }
    fail("waited for \"" + title + "\" but the screen shows \"" + (current() == null ? null : current().getTitle()) + "\"");
    return null;
  }

  /** Waits until the screen shown is of the given class. */
  public static <T> T waitFor(Class<T> screen) throws Exception {
    for (int i = 0; i < 200; i++) {
      settle();
      if (screen.isInstance(current())) {
        return screen.cast(current());
      }
      Thread.sleep(50);
    }
    fail("waited for a " + screen.getSimpleName() + " but the screen shows " + current());
    return null;
  }

  /** Presses the command with this label on the screen shown. */
  public static void press(String label) throws Exception {
    Displayable d = current();
    ((CommandListener) call(d, "getCommandListener")).commandAction(command(d, label), d);
  }

  /** The command with this label on the given screen. */
  public static Command command(Displayable d, String label) throws Exception {
    for (Object c : (Vector) call(d, "getCommands")) {
      if (((Command) c).getLabel().equals(label)) {
        return (Command) c;
      }
    }
    fail("no command \"" + label + "\" on \"" + d.getTitle() + "\"; it has " + commands(d));
    return null;
  }

  public static java.util.List<String> commands(Displayable d) throws Exception {
    java.util.List<String> labels = new ArrayList<String>();
    for (Object c : (Vector) call(d, "getCommands")) {
      labels.add(((Command) c).getLabel());
    }
    return labels;
  }

  /** Chooses the row of the list shown whose text starts with the given one. */
  public static void choose(String row) throws Exception {
    List list = (List) current();
    for (int i = 0; i < list.size(); i++) {
      if (list.getString(i).startsWith(row)) {
        list.setSelectedIndex(i, true);
        ((CommandListener) call(list, "getCommandListener")).commandAction(List.SELECT_COMMAND, list);
        return;
      }
    }
    fail("no row \"" + row + "\" in \"" + list.getTitle() + "\": " + rows(list));
  }

  public static java.util.List<String> rows(List list) {
    java.util.List<String> rows = new ArrayList<String>();
    for (int i = 0; i < list.size(); i++) {
      rows.add(list.getString(i));
    }
    return rows;
  }

  /** Searches an item by its ASIN from My Collections and presses the given command, if any, on its detail. */
  public static void onDetail(String asin, String title, String command) throws Exception {
    waitFor("My Collections");
    press("Search Isbn Number");
    waitFor("Enter Isbn Number");
    type(asin);
    press("Search Isbn");
    waitFor(title);
    if (command != null) {
      press(command);
    }
  }

  /** Types into the text fields of the form shown, in order. */
  public static void type(String... texts) {
    Form form = (Form) current();
    for (int i = 0; i < texts.length; i++) {
      ((TextField) form.get(i)).setString(texts[i]);
    }
  }

  /** The text of the form item with this label, or null. */
  public static String item(String label) {
    Form form = (Form) current();
    for (int i = 0; i < form.size(); i++) {
      if (form.get(i) instanceof StringItem && label.equals(form.get(i).getLabel())) {
        return ((StringItem) form.get(i)).getText();
      }
    }
    return null;
  }

  private static Object call(Displayable d, String name) throws Exception {
    Method method = Displayable.class.getDeclaredMethod(name);
    method.setAccessible(true);
    return method.invoke(d);
  }
}
