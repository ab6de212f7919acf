package com.calleza.gl2;

public class QuadMesh extends BufferedMesh
{
	private final short[] indices;
	private final int indexCount;

	public QuadMesh()
	{
		this(5);
	}

	public QuadMesh(int triangleCount)
	{
		indices = buildIndices(triangleCount);
		indexCount = indices.length;
	}

	private short[] buildIndices(int triangleCount)
	{
		short[] indices = null;

		switch (triangleCount)
		{
		case 4:
			indices = new short[]
			{ 0, 1, 2, 2, 1, 3 };
			break;

		default:
			indices = new short[]
			{ 0, 1, 2, 3 };
			break;
		}

		return indices;
	}

	@Override
	public float[] getVertices()
	{
		return new float[]
		{ // top left
				-0.5f, 0.5f, 0.f,
				// bottom left
				-0.5f, -0.5f, 0.f,
				// top right
				0.5f, 0.5f, 0.f,
				// bottom right
				0.5f, -0.5f, 0.f };

	}

	@Override
	public short[] getIndices()
	{
		return indices;
	}

	@Override
	public int getIndexCount()
	{
		return indexCount;
	}
}
