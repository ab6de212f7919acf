package com.calleza.wallpaper.galaxy;

/**
 * In ParticleMesh, getIndexCount is six times the number of particles held.
 */
public interface RenderItem
{
	// prepare data for rendering (mostly upload data to the GPU)
	boolean prepare();
	
	// rendering data
	float[] getModelMatrix();
	float[] getColor();
	int getTextureId();
	int getTexCoordBufferId();
	int getVertexBufferId();
	int getIndexBufferId();
	int getIndexCount();
}
