package com.calleza.wallpaper.galaxy;

public interface Mesh
{
	// upload data to GPU
	void upload();
	
	// getting handles to buffers
	int getTextureId();
	int getTexCoordBufferId();
	int getVertexBufferId();
	int getIndexBufferId();
	int getIndexCount();
}
