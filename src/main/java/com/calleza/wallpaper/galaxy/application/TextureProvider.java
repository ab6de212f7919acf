/*
 * Chooses which texture set to use from the default display's size once, at construction, and
 * returns that set's list on each request.
 */
package com.calleza.wallpaper.galaxy.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class TextureProvider {

	private TextureSource source;

	@SuppressLint("NewApi")
	public TextureProvider() {
		Display display = ((WindowManager)App.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int screenWidth, screenHeight;
		try {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}
		catch (NoSuchMethodError e) {
			// getSize is missing on older platforms
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// The low-res set is used only when both sides are under 1024, so an 800x1280 screen still
		// gets the high-res set.
		source = (screenWidth < 1024
				&& screenHeight < 1024 ? 
		          new LowResTextures() : 
		          new HighResTextures());
	}

	public List getTextures() {
		return source.getTextures();
	}
	
}
