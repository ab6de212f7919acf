/*
 * Single-method callback, which ReadyRelay implements to reach a render thread.
 */
package com.calleza.gl.egl;

public interface RenderReadyCallback
{
	public void onReady();
}
