package com.calleza.gl.egl;

public class RenderCallbacks
{
	/**
	 * Called when the renderer is attached, before the render thread
	 * and the GL surface are set up.
	 */
	public void onStart()
	{

	}

	/**
	 * This is called when OpenGL context is ready so it is possible to
	 * execute OpenGL resources initialization.
	 */
	public void onCreate()
	{

	}

	/**
	 * Called when view size changes.
	 * 
	 * @param width View width.
	 * @param height View height.
	 */
	public void onResize(int width, int height)
	{

	}

	/**
	 * Called in the draw call that follows the initial clear after the surface is created
	 */
	public void onFirstFrame()
	{

	}

	/**
	 * Called when ready for drawing
	 */
	public void onDrawFrame()
	{

	}

	public void onUpdate(float deltaTime)
	{

	}

	public void onDestroy()
	{

	}
}
