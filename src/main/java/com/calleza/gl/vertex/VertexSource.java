/*
 * Single-method interface that returns vertex data as a flat float array.
 */
package com.calleza.gl.vertex;

public interface VertexSource
{
	public float[] getVertices();
}
