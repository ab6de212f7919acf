package com.calleza.wallpaper.galaxy;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.calleza.gl.camera.ViewProjection;

public class SpriteRenderer
{
	// work matrix
	private final float[] mvpMatrix = new float[16];

	// shader program locations
	private final int mvpMatrixLocation;
	private final int positionLocation;
	private final int texCoordLocation;
	private final int textureLocation;
	private final int colorLocation;

	public SpriteRenderer(ColorProgram program)
	{
		// look up program locations for later use
		mvpMatrixLocation = program.getMvpMatrixLocation();
		positionLocation = program.getPositionLocation();
		texCoordLocation = program.getTexCoordLocation();
		textureLocation = program.getTextureLocation();
		colorLocation = program.getColorLocation();
	}

	public void draw(ViewProjection camera, Renderable renderable)
	{
		// get mesh
		Mesh mesh = renderable.getMesh();

		// calculate model view projection matrix
		Matrix.multiplyMM(mvpMatrix, 0, camera.getViewProjectionMatrix(), 0, renderable.getModelMatrix(), 0);

		// update the shader
		// set the matrix
		GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);

		// set the color
		GLES20.glUniform4fv(colorLocation, 1, renderable.getColor(), 0);

		// bind the texture
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mesh.getTextureId());
		GLES20.glUniform1i(textureLocation, 0);

		// activate attributes
		GLES20.glEnableVertexAttribArray(texCoordLocation);
		GLES20.glEnableVertexAttribArray(positionLocation);

		// bind texture coordinates
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mesh.getTexCoordBufferId());
		GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, 0);

		// bind the vertex data
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mesh.getVertexBufferId());
		GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, 0);

		// bind the index buffer
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mesh.getIndexBufferId());
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.getIndexCount(), GLES20.GL_UNSIGNED_SHORT, 0);

		// clean up
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
	}
	
	public void draw(ViewProjection camera, RenderItem renderable)
	{
		// call prepare
		if (renderable.prepare())
		{
			// calculate model view projection matrix
			Matrix.multiplyMM(mvpMatrix, 0, camera.getViewProjectionMatrix(), 0, renderable.getModelMatrix(), 0);
	
			// update the shader
			// set the matrix
			GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
	
			// set the color
			GLES20.glUniform4fv(colorLocation, 1, renderable.getColor(), 0);
	
			// bind the texture
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderable.getTextureId());
			GLES20.glUniform1i(textureLocation, 0);
	
			// activate attributes
			GLES20.glEnableVertexAttribArray(texCoordLocation);
			GLES20.glEnableVertexAttribArray(positionLocation);
	
			// bind texture coordinates
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, renderable.getTexCoordBufferId());
			GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
	
			// bind the vertex data
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, renderable.getVertexBufferId());
			GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, 0);
	
			// bind the index buffer
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, renderable.getIndexBufferId());
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, renderable.getIndexCount(), GLES20.GL_UNSIGNED_SHORT, 0);
	
			// clean up
			GLES20.glDisableVertexAttribArray(positionLocation);
			GLES20.glDisableVertexAttribArray(texCoordLocation);
		}
	}
}
