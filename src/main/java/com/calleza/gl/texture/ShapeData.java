package com.calleza.gl.texture;

public class ShapeData
{
	// quad vertex order (top left, bottom left, top right, bottom right) as corners counted clockwise from top left
	private static final int[] QUAD_CORNERS = { 0, 3, 1, 2 };

	/**
	 * Texture coordinates of a cell for a quad: top left, bottom left, top right, bottom right.
	 */
	public static float[] toFloats(ShapePoint point)
	{
		return toFloats(point, 0);
	}

	/**
	 * Texture coordinates of a cell for a quad, the cell turned by the given quarter turns (counterclockwise on the quad).
	 */
	public static float[] toFloats(ShapePoint point, int quarterTurns)
	{
		// corners clockwise from top left
		float[] corners = { point.left, point.top, point.right, point.top, point.right, point.bottom, point.left, point.bottom };

		// each quad vertex takes the corner that many steps further round
		float[] texCoords = new float[8];
		for (int i = 0; i < 4; i++)
		{
			int corner = (QUAD_CORNERS[i] + quarterTurns) % 4;
			texCoords[i * 2] = corners[corner * 2];
			texCoords[i * 2 + 1] = corners[corner * 2 + 1];
		}
		return texCoords;
	}

	/**
	 * Texture coordinates of the whole texture.
	 */
	public static float[] defaultTexCoords()
	{
		return toFloats(new ShapePoint(0.0f, 0.0f, 1.0f, 1.0f));
	}
}
