package com.calleza.gl.texture;

import java.util.List;

public interface Shape extends Texture
{
	// the sprite cells of the texture (ShapePoint)
	public List getPoints();
}
