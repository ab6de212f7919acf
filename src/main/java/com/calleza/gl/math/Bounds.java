/*
 * A mutable rectangle given by its four edge coordinates, stored in public fields.
 */
package com.calleza.gl.math;

public class Bounds
{
	public float left;
	public float top;
	public float right;
	public float bottom;

	public Bounds(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
