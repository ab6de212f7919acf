package com.calleza.gl.texture;

/**
 * One sprite cell of a shape texture, in texture coordinates (v grows downwards).
 */
public class ShapePoint
{
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;

	public ShapePoint(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
