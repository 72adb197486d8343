/*
 * Pairs a locale name with its base string and converts the pair to and from bytes as two modified
 * UTF-8 strings, name first, with no id.
 */
package com.elrivel.shift.collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LocaleCollection {
  private String localeName;
  private String localeBase;
  
  public LocaleCollection(String localeName, String localeBase) {
    this.localeName = localeName;
    this.localeBase = localeBase;
  }
  
  public LocaleCollection(byte[] data) throws IOException {
    ByteArrayInputStream bais = new ByteArrayInputStream(data);
    DataInputStream dis = new DataInputStream(bais);

    this.localeName = dis.readUTF();
    this.localeBase = dis.readUTF();
  }
  
  public byte[] toBytes() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    
    try {
        // Each string costs two length bytes plus its encoded length, so name "en" and base "x"
        // give 2 + 2 + 2 + 1 = 7 bytes.
        dos.writeUTF(this.localeName);
        dos.writeUTF(this.localeBase);
        dos.close();

        return baos.toByteArray();
    } catch (IOException e) {
        return new byte[0];
    }
  }
  
  public String getName() {
    return localeName;
  }
  
  public String getBase() {
    return localeBase;
  }
}
