/*
 * Pairs a quad's geometry buffers with a texture and its own texture-coordinate buffer, exposing
 * the GL handles a renderer binds. The constructor only records inputs and the texture's aspect
 * ratios. Upload must run before the getters return real handles, since every id stays zero until
 * then. Calling upload again replaces the texture-coordinate buffer rather than leaving the old
 * one allocated.
 */
package com.calleza.wallpaper.galaxy;

import android.opengl.GLES20;

import com.calleza.gl.GlBuffers;
import com.calleza.gl.texture.ShapeData;
import com.calleza.gl.texture.Texture;
import com.calleza.gl2.BufferedMesh;
import com.calleza.gl2.QuadMesh;

public class TexturedMesh implements Mesh
{
	// mesh data
	private BufferedMesh geometry;
	private Texture texture;
	private float[] texCoords;
	
	// ids
	private int textureId;
	private int texCoordBufferId;
	private int vertexBufferId;
	private int indexBufferId;
	private int indexCount;
	
	// aspect ratio
	private float aspectWidthToHeight;
	private float aspectHeightToWidth;

	public TexturedMesh(QuadMesh geometry, Texture texture)
	{
		// use defaults
		this(geometry, texture, ShapeData.defaultTexCoords());
	}
	
	public TexturedMesh(QuadMesh geometry, Texture texture, float[] texCoords)
	{
		// store description
		this.geometry = geometry;
		this.texture = texture;
		this.texCoords = texCoords;
		
		// get aspect ratio
		aspectWidthToHeight = (float)texture.getWidth() / (float)texture.getHeight();
		aspectHeightToWidth = (float)texture.getHeight() / (float)texture.getWidth();
	}

	@Override
	public void upload()
	{
		// get the texture id
		textureId = texture.getTextureId();
		
		// if the buffer exists
		if (texCoordBufferId != 0)
		{
			// free it
			GLES20.glDeleteBuffers(1, new int[] { texCoordBufferId }, 0);
		}

		// upload the texture coordinates
		texCoordBufferId = GlBuffers.createFloatVbo(GLES20.GL_ARRAY_BUFFER, texCoords);
		
		// get handles to buffers
		vertexBufferId = geometry.getVertexBuffer();
		indexBufferId = geometry.getIndexBuffer();
		indexCount = geometry.getIndexCount();
	}

	@Override
	public int getTextureId()
	{
		return textureId;
	}

	@Override
	public int getTexCoordBufferId()
	{
		return texCoordBufferId;
	}

	@Override
	public int getVertexBufferId()
	{
		return vertexBufferId;
	}

	@Override
	public int getIndexBufferId()
	{
		return indexBufferId;
	}

	@Override
	public int getIndexCount()
	{
		return indexCount;
	}
}
