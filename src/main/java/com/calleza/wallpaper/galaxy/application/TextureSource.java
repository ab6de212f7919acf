/*
 * Supplies the list of textures to load, as HighResTextures does for the high-resolution set.
 */
package com.calleza.wallpaper.galaxy.application;

import java.util.List;

interface TextureSource {
	public List getTextures();
}
