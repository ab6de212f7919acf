package com.calleza.wallpaper.galaxy;

import android.opengl.GLES20;

import com.calleza.gl.ShaderProgram;

public class ColorProgram extends ShaderProgram
{
	// shader program locations
	private int mvpMatrixLocation;
	private int positionLocation;
	private int texCoordLocation;
	private int textureLocation;
	private int colorLocation;

	@Override
	public String getVertexShaderSource()
	{
		// load vertex shader
		return this.loadSource(R.raw.color_vs);
	}

	@Override
	public String getFragmentShaderSource()
	{
		// load fragment shader
		return this.loadSource(R.raw.color_fs);
	}

	@Override
	public void loadLocations(int programId)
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
