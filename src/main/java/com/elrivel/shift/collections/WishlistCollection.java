/*
 * Holds one wishlist entry (ID, title, type and record text) and turns it into a byte array and
 * back. A new entry takes its ID from the wishlist store through DatabaseFunctions, while the
 * other constructors take an ID that already exists. toBytes and the byte-array constructor share
 * one field layout, so they must change together.
 */
package com.elrivel.shift.collections;

import com.elrivel.shift.constants.Constants;
import com.elrivel.shift.functions.DatabaseFunctions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WishlistCollection {
	
	//*** Fields ***
	private int wishlistID;
	private int wishlistType;
	private String wishlistTitle;
	private String wishlistRecord;
	/**
	 * Used only by the three-argument constructor, but every instance creates one.
	 */
	private DatabaseFunctions db = new DatabaseFunctions();
	
	//*** Constructers ***
	public WishlistCollection(String title, int type, String record) {
		// Asks the database for the next wishlist ID, so this constructor touches the record store
		// and cannot build an entry apart from it.
		this.wishlistID = db.getNextID(Constants.DB_WISHLIST);
		this.wishlistTitle = title;
		this.wishlistType = type;
		this.wishlistRecord = record;
	}
	public WishlistCollection(int id, String title, int type, String record) {
		this.wishlistID = id;
		this.wishlistTitle = title;
		this.wishlistType = type;
		this.wishlistRecord = record;
	}
	/**
	 * Byte layout is int ID, UTF title, int type, UTF record; this differs from the order of the
	 * constructor parameters, where the title comes before the type.
	 */
	public WishlistCollection(byte[] bytes) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		this.wishlistID = dis.readInt();
		this.wishlistTitle = dis.readUTF();
		this.wishlistType = dis.readInt();
		this.wishlistRecord = dis.readUTF();
	}
	
	//*** Class Methods ***
	public byte[] toBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		try {
			dos.writeInt(wishlistID);
			dos.writeUTF(wishlistTitle);
			dos.writeInt(wishlistType);
			dos.writeUTF(wishlistRecord);
			
			dos.close();
			return baos.toByteArray();
		} catch (IOException ex) {
		}
		
		// Reached only after an IOException; decoding this empty array in the byte constructor
		// throws EOFException.
		return new byte[0];
	}
	
	//*** Getters ***
	public int getID() {
		return wishlistID;
	}
	public String getTitle() {
		return wishlistTitle;
	}
	public int getType() {
		return wishlistType;
	}
	public String getRecord() {
		return wishlistRecord;
	}
}
