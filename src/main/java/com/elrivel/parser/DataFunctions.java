/*
 * Fetches a resource over HTTP and returns its body as raw bytes. getXML escapes the address
 * through fixUrl, opens the connection, reads the body and closes stream and connection in a
 * finally block, while read errors reach the caller as IOException.
 */
package com.elrivel.parser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class DataFunctions {
    
    /**
     * Reads the whole response body: all of its reported length, or up to the end of the stream
     * when the server reports none.
     */
    public byte [] getXML( String uri ) throws IOException {
        byte [] in = null;
        HttpConnection hc = null;        
        DataInputStream dis = null;
        
        try {
            // The address passed to Connector.open has only its spaces rewritten; every other
            // character goes through unchanged.
            hc = (HttpConnection)Connector.open( fixUrl( uri ) );
            // getLength gives -1 when the server sends no length, which sends the read into the
            // byte loop below; a reported 0 takes that path too.
            int len = (int)hc.getLength();             
            dis = hc.openDataInputStream();
            
            if ( len > 0 ) {                                
                in = new byte[ len ];
                dis.readFully( in );
            } else {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int ch;
                while ( ( ch = dis.read() ) != -1 ) { body.write( ch ); }
                in = body.toByteArray();
            }
        }        
        finally {
          // The stream is closed before the connection it came from, and either is null if opening
          // failed first.
          if (dis != null) {
            dis.close();
          }
          if (hc != null) {
            hc.close();
          }
        }
        return in;
    }    
    
    private String fixUrl( String src ) {
        String returnUrl = "";
        char [] search = src.toCharArray();
        
        // Each character is copied once and each space becomes three characters, so "a b" yields
        // "a%20b".
        for ( int i = 0; i < search.length; i++ ) {
            if ( search[i] == ' ' ) {                
                returnUrl = new StringBuffer().append( returnUrl ).append( "%20" ).toString();
            } else {
                returnUrl = new StringBuffer().append( returnUrl ).append( search[i] ).toString();
            }
        }        
        return returnUrl;
    }
}
