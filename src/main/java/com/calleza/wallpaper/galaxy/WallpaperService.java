/*
 * Live wallpaper service that hands out a new GalaxyEngine each time the system asks for an
 * engine.
 */
package com.calleza.wallpaper.galaxy;

public class WallpaperService extends android.service.wallpaper.WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new GalaxyEngine(this, 0);
	}

}
