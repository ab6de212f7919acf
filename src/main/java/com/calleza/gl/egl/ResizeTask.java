/*
 * Captures a width and height so that, when run, the host's render thread is resized to them.
 */
package com.calleza.gl.egl;

class ResizeTask implements Runnable
{
	final SceneRenderer host;
	private final int width;
	private final int height;
	
	ResizeTask(SceneRenderer host, int width, int height)
	{
		this.host = host;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void run()
	{
		host.renderThread.resize(width, height);
	}
	
	
}
