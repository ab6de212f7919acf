/*
 * Builds a GL program from vertex and fragment source that a subclass supplies. build compiles
 * both shaders, links them, stores the program id and then calls onProgramLinked with it, so
 * subclass lookups happen only after linking. use assumes build already ran. readRawResource loads
 * shader text from raw resources through the static application context.
 */
package com.calleza.gl2;

import android.opengl.GLES20;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class ShaderProgram
{
	private int programId;

	public void build()
	{
		int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, getVertexSource());
		int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, getFragmentSource());
		programId = linkProgram(vertexShader, pixelShader);

		// callback
		onProgramLinked(programId);

	}

	public void use()
	{
		GLES20.glUseProgram(programId);
	}

	/*
	 * Loads resource into GLSL String
	 * @param resourceId Resource Id
	 * @return Resource as string
	 */
	protected String readRawResource(int resourceId)
	{
		InputStream inputStream = null;
		BufferedReader reader = null;
		StringBuilder resource = new StringBuilder();

		try
		{
			// open stream to resource
			inputStream = BaseApplication.getContext().getResources().openRawResource(resourceId);
			reader = new BufferedReader(new InputStreamReader(inputStream));

			String line = null;

			// read whole resource
			while ((line = reader.readLine()) != null)
			{
				// Each line gets its newline back, because readLine strips it and GLSL needs line
				// breaks, for instance after a preprocessor directive.
				resource.append(line + '\n');
			}
		}
		catch (IOException e)
		{
			// A read failure is only logged, and the text read so far, possibly empty, is still
			// returned.
			Log.e("ShaderLoader", "Error loading resource id " + resourceId + '.');
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					// Closing the reader also closes the wrapped resource stream.
					reader.close();
				}
				catch (IOException e)
				{
					Log.e("ShaderLoader", "Error closing stream.");
				}
			}
		}

		return resource.toString();
	}

	public abstract String getVertexSource();

	public abstract String getFragmentSource();

	public abstract void onProgramLinked(int programId);

	private int compileShader(int type, String source)
	{
		// create a shader object
		int shader = GLES20.glCreateShader(type);

		// glCreateShader returns 0 when it cannot create a shader object.
		if (shader == 0)
		{
			throw new RuntimeException("Error during creation of "
					+ (GLES20.GL_VERTEX_SHADER == type ? "VERTEX_SHADER" : "FRAGMENT_SHADER"));
		}

		// set source
		GLES20.glShaderSource(shader, source);
		// compile
		GLES20.glCompileShader(shader);

		// get status
		final int[] compilationStatus = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compilationStatus, 0);

		// check status
		if (compilationStatus[0] == 0)
		{
			// The failed shader is deleted before throwing, so its object is not kept.
			GLES20.glDeleteShader(shader);
			throw new RuntimeException("Error during "
					+ (GLES20.GL_VERTEX_SHADER == type ? "VERTEX_SHADER" : "FRAGMENT_SHADER")
					+ " compilation. ");
		}

		return shader;
	}

	private int linkProgram(int vertexShader, int pixelShader)
	{
		// create program object
		int programId = GLES20.glCreateProgram();

		if (programId == 0)
		{
			throw new RuntimeException("Error during GLES20.glCreateProgram().");
		}

		// attach shaders
		GLES20.glAttachShader(programId, vertexShader);
		GlErrorChecker.checkGlError();
		GLES20.glAttachShader(programId, pixelShader);
		GlErrorChecker.checkGlError();

		// link program
		GLES20.glLinkProgram(programId);

		// get status
		final int[] linkStatus = new int[1];
		GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);

		// check status
		if (linkStatus[0] != GLES20.GL_TRUE)
		{
			GLES20.glDeleteProgram(programId);
			throw new RuntimeException("Error during linking the program.");
		}

		// shaders not needed anymore
		GLES20.glDeleteShader(vertexShader);
		GLES20.glDeleteShader(pixelShader);

		return programId;
	}
}
