/*
 * Uploads subclass vertex and index data into two GL buffers and keeps their ids.
 */
package com.calleza.gl2;

import android.opengl.GLES20;

import com.calleza.gl.GlBuffers;

public abstract class BufferedMesh
{
	private int vertexBuffer;
	private int indexBuffer;

	/**
	 * The buffer ids stay 0 until this runs, and each call creates new buffers from the current
	 * getVertices and getIndices.
	 */
	public void uploadBuffers()
	{
		vertexBuffer = GlBuffers.createFloatVbo(GLES20.GL_ARRAY_BUFFER, getVertices());
		indexBuffer = GlBuffers.createShortVbo(GLES20.GL_ELEMENT_ARRAY_BUFFER, getIndices());
	}

	abstract public float[] getVertices();

	abstract public short[] getIndices();

	abstract public int getIndexCount();

	public int getVertexBuffer()
	{
		return vertexBuffer;
	}

	public int getIndexBuffer()
	{
		return indexBuffer;
	}

}
