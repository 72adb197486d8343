/*
 * Holds a store locale name, its base and two image flags, and turns them into a byte array and
 * back. toBytes writes the fields with DataOutputStream, and the byte-array constructor reads them
 * with DataInputStream in the same order, so both must change together.
 */
package com.elrivel.shift.collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PreferenceCollection {
	
	//*** Fields ***
	private String localeName;
	private String localeBase;
	private boolean searchImages;
	private boolean saveImages;
	
	//*** Constructers ***
	public PreferenceCollection(String name, String base, boolean search, boolean save) {
		this.localeName = name;
		this.localeBase = base;
		this.searchImages = search;
		this.saveImages = save;
	}
	/**
	 * Expects exactly what toBytes writes: two modified-UTF strings, then two booleans; a shorter
	 * array makes the reads throw EOFException, which is passed to the caller as IOException.
	 */
	public PreferenceCollection(byte[] bytes) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		this.localeName = dis.readUTF();
		this.localeBase = dis.readUTF();
		this.searchImages = dis.readBoolean();
		this.saveImages = dis.readBoolean();
	}
	
	//*** Class Methods ***
	public byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try {
			// A null name or base makes writeUTF throw NullPointerException, which this catch does
			// not handle.
			dos.writeUTF(localeName);
			dos.writeUTF(localeBase);
			dos.writeBoolean(searchImages);
			dos.writeBoolean(saveImages);
			
			dos.close();
			return baos.toByteArray();
		} catch (IOException ex) {
		}
		
		// Reached only after an IOException; the byte constructor cannot read the empty array it
		// returns.
		return new byte[0];
	}
	
	//*** Getters ***
	public String getLocale() {
		return localeName;
	}
	
	public String getBase() {
		return localeBase;
	}
	
	public boolean getSearch() {
		return searchImages;
	}
	
	public boolean getSave() {
		return saveImages;
	}
}
