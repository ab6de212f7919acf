package com.calleza.gl.egl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class RenderSurface extends GLSurfaceView
{
	// read by the context factory and the config choosers
	int clientVersion;

	public RenderSurface(Context context)
	{
		super(context);
		setEGLContextFactory(new DefaultContextFactory(this));
	}

	@Override
	public void setEGLContextClientVersion(int version)
	{
		super.setEGLContextClientVersion(version);
		clientVersion = version;
	}

	@Override
	public void onDetachedFromWindow()
	{
		// stops the GL thread
		super.onDetachedFromWindow();
	}
}
