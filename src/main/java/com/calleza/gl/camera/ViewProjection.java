/*
 * Gives access to a combined view-projection matrix as a float array.
 */
package com.calleza.gl.camera;

public interface ViewProjection
{
	public float[] getViewProjectionMatrix();
}
