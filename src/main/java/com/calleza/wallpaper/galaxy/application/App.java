/*
 * Initialises process-wide state once at startup: Settings.load, then RandomUtils.init, then the
 * single TextureProvider; getTextureProvider returns null until onCreate has run.
 */
package com.calleza.wallpaper.galaxy.application;

import com.calleza.gl2.BaseApplication;
import com.calleza.gl.RandomUtils;

public class App extends BaseApplication {
	
	private static TextureProvider textureProvider;

	@Override
	public void onCreate() {
		super.onCreate();
		Settings.load(this);
		RandomUtils.init();
		textureProvider = new TextureProvider();
	}

	public static TextureProvider getTextureProvider() {
		return textureProvider;
	}
	
}
