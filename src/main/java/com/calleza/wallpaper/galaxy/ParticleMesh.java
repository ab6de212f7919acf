package com.calleza.wallpaper.galaxy;

import android.opengl.GLES20;

import com.calleza.gl.texture.Texture;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A fixed-capacity batch of textured quads. The constructor creates GL buffers, so it needs a
 * current GL context.
 */
public class ParticleMesh implements RenderItem
{
	// quad vertices
	public static final float[] QUAD_VERTICES = new float[] { -0.5f,
			0.5f, 0.0f, -0.5f, -0.5f, 0.0f, 0.5f, 0.5f, 0.0f, 0.5f, -0.5f, 0.0f };

	// buffers
	private FloatBuffer positionBuffer;
	private FloatBuffer texCoordBuffer;
	private ShortBuffer indexBuffer;

	// buffer ids
	private int vertexBufferId;
	private int indexBufferId;
	private int texCoordBufferId;

	// particle system
	private List particles;

	// data
	private float[] positionData;
	private float[] texCoordData;
	private short[] indices;

	// texture
	private Texture texture;
	private int textureId;
	private int indexCount;
	private int particleCount;

	// model matrix
	private float[] modelMatrix = new float[] { 1.0f, 0.0f, 0.0f, 0.0f,
			0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f };

	// color
	private float[] color = new float[] { 1, 1, 1, 1 };

	/**
	 * size is the particle capacity, with 12 position floats, 8 texture floats and 6 indices per
	 * particle. Vertex indices reach 4 * size - 1 and must fit a short, so size can be at most
	 * 8192.
	 */
	public ParticleMesh(int size, Texture texture)
	{
		// call super
		super();

		// store texture
		this.texture = texture;

		// initialize particle list
		particles = new LinkedList();

		// allocate data arrays
		positionData = new float[size * 12];
		texCoordData = new float[size * 8];
		indices = new short[size * 6];

		// initialize index buffer
		int offset = 0;
		int indexOffset = 0;
		while (indexOffset < size * 6)
		{
			// Two triangles per quad, 0-1-2 and 2-1-3, share edge 1-2. For size 2 the indices are
			// 0,1,2,2,1,3,4,5,6,6,5,7.
			indices[indexOffset + 0] = (short) (offset + 0);
			indices[indexOffset + 1] = (short) (offset + 1);
			indices[indexOffset + 2] = (short) (offset + 2);

			indices[indexOffset + 3] = (short) (offset + 2);
			indices[indexOffset + 4] = (short) (offset + 1);
			indices[indexOffset + 5] = (short) (offset + 3);

			indexOffset += 6;
			offset += 4;
		}

		// clear
		this.clearParticles();

		// create buffers
		this.createBuffers();
	}

	/**
	 * Appends to the list. The total must stay within the constructor's size, or prepare writes
	 * past positionData. Elements must be ParticleBufferWriter instances.
	 */
	public void addParticles(List particles)
	{
		// add to particle process
		this.particles.addAll(particles);

		// store particle count
		this.particleCount = this.particles.size();

		// calculate index count
		this.indexCount = this.particleCount * 6;
	}

	public void clearParticles()
	{
		// clear particle system
		particles.clear();

		// reset particle and index count
		particleCount = 0;
		indexCount = 0;
	}

	private void createBuffers()
	{
		// wrap position and texcoord buffers
		positionBuffer = FloatBuffer.wrap(this.positionData);
		texCoordBuffer = FloatBuffer.wrap(this.texCoordData);

		// wrap index buffer
		indexBuffer = ShortBuffer.wrap(indices);

		// create buffers
		int[] buffers = new int[3];
		GLES20.glGenBuffers(buffers.length, buffers, 0);

		// initialize index buffer immediately
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffers[1]);
		// The indices never change, so the full-capacity index buffer is uploaded once, here.
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity() * Short.BYTES, indexBuffer, GLES20.GL_STATIC_DRAW);

		// corresponding positions
		vertexBufferId = buffers[0];

		// indices buffer
		indexBufferId = buffers[1];

		// texturepositions
		texCoordBufferId = buffers[2];
	}

	@Override
	public boolean prepare()
	{
		// prepare to draw buffers
		// write position data to buffer
		int offset = 0;
		// Positions are rewritten on every prepare, and only particleCount * 12 floats are
		// uploaded.
		for (Iterator it = particles.iterator(); it.hasNext();)
		{
			ParticleBufferWriter currentWriter = (ParticleBufferWriter) it.next();
			currentWriter.writePositions(positionData, offset);
			offset += 12;
		}

		// set position data buffer
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, particleCount * 12 * Float.BYTES, positionBuffer, GLES20.GL_STATIC_DRAW);

		return true;
	}
	
	/**
	 * The texture must be uploaded first to give a valid id. Call this again whenever the particle
	 * list changes.
	 */
	public void updateTexCoords()
	{
		// update texture id
		textureId = texture.getTextureId();
		
		// update texCoord data
		int offset = 0;
		for (Iterator it = particles.iterator(); it.hasNext();)
		{
			ParticleBufferWriter currentWriter = (ParticleBufferWriter) it.next();
			currentWriter.writeTexCoords(texCoordData, offset);
			offset += 8;
		}

		// set texcoord buffer
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferId);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, particleCount * 8 * Float.BYTES, texCoordBuffer, GLES20.GL_STATIC_DRAW);
	}

	@Override
	public float[] getModelMatrix()
	{
		return modelMatrix;
	}

	@Override
	public float[] getColor()
	{
		return color;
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
		// updated with every particle update
		return indexCount;
	}
}
