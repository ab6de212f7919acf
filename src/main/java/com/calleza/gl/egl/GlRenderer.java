/*
 * Forwards GLSurfaceView surface events to RenderCallbacks and delays real drawing. After each
 * surface creation the first frame only clears the colour buffer, the second calls onFirstFrame,
 * and every later frame draws.
 */
package com.calleza.gl.egl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer
{
	private long startTime;
	private boolean initialized;
	private boolean readyNotified;
	private boolean cleared;
	private RenderCallbacks callbacks;
	private RenderReadyCallback readyListener;

	public GlRenderer(RenderCallbacks callbacks)
	{
		startTime = SystemClock.uptimeMillis();
		this.callbacks = callbacks;
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config)
	{
		callbacks.onCreate();
		initialized = false;
		cleared = false;
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height)
	{
		GLES20.glViewport(0, 0, width, height);
		callbacks.onResize(width, height);
		// Lets the ready listener fire again on the next initialized frame after a size change.
		readyNotified = false;
	}

	@Override
	public void onDrawFrame(GL10 unused)
	{
		if (!initialized)
		{
			if (!cleared)
			{
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				cleared = true;
			}
			else
			{
				callbacks.onFirstFrame();
				initialized = true;
			}
		}
		else
		{
			// Trace: frame 1 clears, frame 2 calls onFirstFrame, frame 3 calls onReady once and
			// then onDrawFrame, and later frames only draw.
			if (!readyNotified)
			{
				readyNotified = true;

				if (readyListener != null)
				{
					readyListener.onReady();
				}
			}

			callbacks.onDrawFrame();
		}
	}

	public void setReadyListener(RenderReadyCallback readyListener)
	{
		this.readyListener = readyListener;
	}
}
