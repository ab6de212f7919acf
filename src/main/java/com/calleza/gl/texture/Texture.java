package com.calleza.gl.texture;

public interface Texture
{
	public String getName();

	public int getWidth();

	public int getHeight();

	// GL texture name, valid after upload()
	public int getTextureId();

	// uploads the texture to the GPU
	public void upload();
}
