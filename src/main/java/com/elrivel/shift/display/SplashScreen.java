/*
 * Canvas that paints a white background, a resource image centred in the clip, and a black text
 * line below the image's centre.
 */
package com.elrivel.shift.display;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas {

	Image image;

	String string;

	public SplashScreen(String img, String text) {
		
		try {
			// If loading fails, image stays null and paint skips it.
			image = Image.createImage(img);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		this.string = text;
	}

	protected void paint(Graphics g) {

		g.setGrayScale(255);

		g.fillRect(0, 0, getWidth(), getHeight());

		int x = (g.getClipWidth() / 2) + g.getClipX();
		int y = (g.getClipHeight() / 2) + g.getClipY();

		if (image != null) {
			g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
			// With clip 0,0,240,320: y starts at 160, then becomes (320 + 80) / 2 = 200, below the
			// image centre.
			y = (g.getClipHeight() + y / 2) / 2 + g.getClipY();
		}

		g.setColor(0);

		if (string != null) {
			g.drawString(string, x, y, Graphics.BASELINE | Graphics.HCENTER);
		}

	}

}
