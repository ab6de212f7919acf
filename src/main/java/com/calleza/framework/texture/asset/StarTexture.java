/*
 * A KTX texture asset that also acts as a Shape, cutting the texture into four equal sprite cells
 * given in texture coordinates.
 */
package com.calleza.framework.texture.asset;

import com.calleza.framework.texture.TextureOptions;
import com.calleza.gl.texture.Shape;
import com.calleza.gl.texture.ShapePoint;

import java.util.LinkedList;
import java.util.List;

/**
 * The star atlas: 2 x 2 star cells.
 */
public class StarTexture extends TextureAsset implements Shape
{
	private final List points = new LinkedList();

	public StarTexture(String assetPath, String name, int width, int height, TextureOptions options)
	{
		super(assetPath, name, width, height, options);

		// one cell for each star, row by row
		for (int row = 0; row < 2; row++)
		{
			for (int column = 0; column < 2; column++)
			{
				// Cells are added row by row; for example, row 1 and column 0 give u 0 to 0.5 and
				// v 0.5 to 1, which is the bottom left quarter.
				points.add(new ShapePoint(column * 0.5f, row * 0.5f, (column + 1) * 0.5f, (row + 1) * 0.5f));
			}
		}
	}

	@Override
	public List getPoints()
	{
		return points;
	}
}
