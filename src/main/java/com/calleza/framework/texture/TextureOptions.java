/*
 * Holds a texture's upload settings: whether every mip level is uploaded, plus the GL minification
 * and magnification filters.
 */
package com.calleza.framework.texture;

public class TextureOptions
{
	public final boolean mipmaps;
	public final int minFilter;
	public final int magFilter;

	public TextureOptions(boolean mipmaps, int minFilter, int magFilter)
	{
		this.mipmaps = mipmaps;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}
}
