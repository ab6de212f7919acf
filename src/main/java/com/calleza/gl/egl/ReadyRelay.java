/*
 * Forwards the ready notification to the host's render thread.
 */
package com.calleza.gl.egl;

class ReadyRelay implements RenderReadyCallback
{
	final SceneRenderer host;

	ReadyRelay(SceneRenderer host)
	{
		this.host = host;
	}

	@Override
	public void onReady()
	{
		this.host.renderThread.onReady();
	}
}
