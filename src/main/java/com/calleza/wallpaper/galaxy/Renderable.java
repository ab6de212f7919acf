/*
 * Describes what SpriteRenderer draws: a model matrix, a color and the mesh whose buffers it
 * binds.
 */
package com.calleza.wallpaper.galaxy;

public interface Renderable
{
	public float[] getModelMatrix();

	public float[] getColor();

	public Mesh getMesh();
}
