/*
 * Supplies the high-resolution texture set: two 2048×2048 KTX assets named galaxy and core plus a
 * 128×128 star texture, all sharing one option set. A fresh list is built on every call.
 */
package com.calleza.wallpaper.galaxy.application;

import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_LINEAR_MIPMAP_LINEAR;

import com.calleza.framework.texture.TextureOptions;
import com.calleza.framework.texture.asset.StarTexture;
import com.calleza.framework.texture.asset.TextureAsset;

import java.util.LinkedList;
import java.util.List;

class HighResTextures implements TextureSource {
	
	@Override
	public List getTextures() {
		// GL_LINEAR_MIPMAP_LINEAR is a legal filter only for minification in GLES 2.0, so these
		// textures are set up for mipmapped sampling.
		TextureOptions options = new TextureOptions(true, GL_LINEAR_MIPMAP_LINEAR, GL_LINEAR);
		List textures = new LinkedList();
		textures.add(new TextureAsset("textures/galaxy_hi.ktx", "galaxy", 2048, 2048, options));
		textures.add(new TextureAsset("textures/core_hi.ktx", "core", 2048, 2048, options));
		textures.add(new StarTexture("textures/stars.ktx", "stars", 128, 128, options));
		return textures;
	}
	
}
