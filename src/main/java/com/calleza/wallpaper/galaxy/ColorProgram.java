/*
 * Supplies vertex and fragment shader source from raw resources to the ShaderProgram base class
 * and, once that base reports the link, caches the GL handles of the matrix, position,
 * texture-coordinate, texture and color inputs for callers to read through the getters.
 */
package com.calleza.wallpaper.galaxy;

import android.opengl.GLES20;

import com.calleza.gl2.ShaderProgram;

public class ColorProgram extends ShaderProgram
{
	// shader program locations
	private int mvpMatrixLocation;
	private int positionLocation;
	private int texCoordLocation;
	private int textureLocation;
	private int colorLocation;

	@Override
	public String getVertexSource()
	{
		// load vertex shader
		return this.readRawResource(R.raw.color_vs);
	}

	@Override
	public String getFragmentSource()
	{
		// load fragment shader
		return this.readRawResource(R.raw.color_fs);
	}

	/**
	 * Until this runs every location reads as zero, which is itself a valid GL location; GL gives
	 * -1 for a name the linked shaders do not use.
	 */
	@Override
	public void onProgramLinked(int programId)
	{
		// get locations
		mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "u_MVPMatrix");
		positionLocation = GLES20.glGetAttribLocation(programId, "a_Position");
		textureLocation = GLES20.glGetUniformLocation(programId, "u_Texture");
		texCoordLocation = GLES20.glGetAttribLocation(programId, "a_TexCoordinate");
		colorLocation = GLES20.glGetUniformLocation(programId, "u_Color");
	}

	public int getMvpMatrixLocation()
	{
		return mvpMatrixLocation;
	}

	public int getPositionLocation()
	{
		return positionLocation;
	}

	public int getTexCoordLocation()
	{
		return texCoordLocation;
	}

	public int getTextureLocation()
	{
		return textureLocation;
	}

	public int getColorLocation()
	{
		return colorLocation;
	}
}
