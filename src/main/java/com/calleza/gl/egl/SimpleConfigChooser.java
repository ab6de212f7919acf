/*
 * Chooses the first config whose colour sizes equal the requested ones exactly and whose depth and
 * stencil are at least the requested sizes. The constructor builds the EGL attribute list from the
 * same six sizes, ends it with EGL_NONE and passes it to the superclass.
 */
package com.calleza.gl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class SimpleConfigChooser extends ConfigChooserBase
{
	protected int redSize;
	protected int greenSize;
	protected int blueSize;
	protected int alphaSize;
	protected int depthSize;
	protected int stencilSize;

	private int[] scratch = new int[1];

	public SimpleConfigChooser(RenderSurface view, int rSize, int gSize, int bSize, int aSize, int depthSize, int stencilSize)
	{
		// The attribute list is read as key/value pairs up to EGL_NONE, so the terminator must
		// stay last.
		super(view, new int[]
		{ EGL10.EGL_RED_SIZE, rSize, EGL10.EGL_GREEN_SIZE, gSize, EGL10.EGL_BLUE_SIZE, bSize, EGL10.EGL_ALPHA_SIZE, aSize,
				EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE });

		this.redSize = rSize;
		this.greenSize = gSize;
		this.blueSize = bSize;
		this.alphaSize = aSize;
		this.depthSize = depthSize;
		this.stencilSize = stencilSize;
	}

	@Override
	public EGLConfig chooseMatch(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
	{
		// loop through configs and return the first one that matches exactly
		for (EGLConfig config : configs)
		{
			int d = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
			int s = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

			// Depth and stencil only need to reach the requested size, so a 24-bit depth config
			// passes a request for 16.
			if ((d >= depthSize) && (s >= stencilSize))
			{
				int r = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				int g = getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
				int b = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				int a = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

				if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize))
				{
					return config;
				}
			}
		}
		// This is null when nothing matches. For example, a request for 8,8,8,8 rejects an 8,8,8,0
		// config because its alpha differs.
		return null;
	}

	private int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
	{

		if (egl.eglGetConfigAttrib(display, config, attribute, scratch))
		{
			return scratch[0];
		}

		return defaultValue;
	}

}
