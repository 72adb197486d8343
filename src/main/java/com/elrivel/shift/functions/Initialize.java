/*
 * Loads the stored preferences onto a Shift object at start, or writes US defaults on first run,
 * and keeps a first-seen value in a second record store to judge age. setup and update each open
 * their own store and close it before returning normally, and both use the shared
 * DatabaseFunctions instance, for createLocale and getNow.
 */
package com.elrivel.shift.functions;

import com.elrivel.shift.Shift;
import com.elrivel.shift.collections.PreferenceCollection;
import com.elrivel.shift.constants.Constants;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Initialize {

  DatabaseFunctions db = new DatabaseFunctions();
  
  public void setup(Shift shift) {
    try{ 
      RecordStore rs = RecordStore.openRecordStore(Constants.DB_PREFERENCE, true); 
      // An empty store means first run: createLocale is called, US defaults are written as record
      // 1, and the same values are set on shift.
      if(rs.getNumRecords() == 0){
        db.createLocale();  
        PreferenceCollection pc = new PreferenceCollection(Constants.LOCALE_US, Constants.BASE_US, true, true);
        rs.addRecord(pc.toBytes(), 0, pc.toBytes().length);
        shift.setBase(Constants.BASE_US);
        shift.setLocale(Constants.LOCALE_US);
        shift.setSave(true);
        shift.setSearch(true);
      }else{
        // Only record 1 is read; in a new record store the first added record gets id 1, which is
        // the record the first-run branch writes.
        PreferenceCollection pc = new PreferenceCollection(rs.getRecord(1));
        shift.setLocale(pc.getLocale());
        // A locale that matches none of the six constants leaves the base on shift unchanged.
        if(pc.getLocale().equals(Constants.LOCALE_CA)){ shift.setBase(Constants.BASE_CA); }
        if(pc.getLocale().equals(Constants.LOCALE_DE)){ shift.setBase(Constants.BASE_DE); }
        if(pc.getLocale().equals(Constants.LOCALE_FR)){ shift.setBase(Constants.BASE_FR); }
        if(pc.getLocale().equals(Constants.LOCALE_JP)){ shift.setBase(Constants.BASE_JP); }
        if(pc.getLocale().equals(Constants.LOCALE_UK)){ shift.setBase(Constants.BASE_UK); }
        if(pc.getLocale().equals(Constants.LOCALE_US)){ shift.setBase(Constants.BASE_US); }
        System.out.println("locale: " + shift.getLocale());
        System.out.println("base: " + shift.getBase());
        shift.setSave(pc.getSave());
        shift.setSearch(pc.getSearch());
      }
      rs.closeRecordStore(); 
    }catch(RecordStoreException ex){
      ex.printStackTrace();
    }catch(IOException io){
      io.printStackTrace();
    }
  }
  
  public boolean update() {
    boolean old = false;
    try{ 
      RecordStore rs = RecordStore.openRecordStore(Constants.DB_DATE, true); 
      // The first call stores the current getNow value and returns false; later calls never
      // rewrite it, so the stored value stays the first one.
      if(rs.getNumRecords() < 1){
        String d = db.getNow();
        rs.addRecord(d.getBytes(), 0, d.getBytes().length);
      }else{
        int now = Integer.parseInt(db.getNow());
        // Both values must parse as ints. Example: stored 100 and now 131 give a difference of 31,
        // so old becomes true; now 130 gives 30 and old stays false.
        int date = Integer.parseInt(new String(rs.getRecord(1)));
        System.out.println(now-date);
        if(now-date > 30){ old = true; }
      }
      rs.closeRecordStore();
    }catch(RecordStoreException ex){
      ex.printStackTrace();
    }
    return old;
  }
  
}
