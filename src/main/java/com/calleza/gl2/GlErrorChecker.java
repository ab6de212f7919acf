package com.calleza.gl2;

import android.opengl.GLES20;
import android.util.Log;

/**
 * GL error checked right after specified command.
 *
 */
public class GlErrorChecker
{

	/**
	 * Checks whether any GL error occurred. Logs error description.
	 */
	public static void checkGlError()
	{
		int error = GLES20.glGetError();
		switch(error)
		{
		case GLES20.GL_INVALID_ENUM:
			Log.d("OpenGL Error", "GL_INVALID_ENUM");
			break;
		case GLES20.GL_INVALID_VALUE:
			Log.d("OpenGL Error", "GL_INVALID_VALUE");
			break;
		case GLES20.GL_INVALID_OPERATION:
			Log.d("OpenGL Error", "GL_INVALID_OPERATION");
			break;
		case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
			Log.d("OpenGL Error", "GL_INVALID_FRAMEBUFFER_OPERATION");
			break;
		case GLES20.GL_OUT_OF_MEMORY:
			Log.d("OpenGL Error", "GL_OUT_OF_MEMORY");
			break;
		default:
			break;
		}
	}

}
