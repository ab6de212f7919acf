/*
 * Chooses a config by trying three choosers in turn: exact 8-8-8 RGB, exact 5-6-5 RGB, then the
 * closest to 5-6-5 from a broader spec, each with depth 16 and no alpha or stencil. The first one
 * that yields a config wins.
 */
package com.calleza.gl.egl;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class DefaultConfigChooser implements GLSurfaceView.EGLConfigChooser
{
	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		EGLConfig config = null;
		BaseConfigChooser[] choosers = createChoosers();

		for (int i = 0; i < choosers.length; i++)
		{
			config = tryChooser(egl, display, choosers[i]);
			if(config!=null)
			{
				break;
			}
		}

		if (config == null)
		{
		    throw new IllegalArgumentException("No config chosen");
		}

		return config;
	}

	private BaseConfigChooser[] createChoosers()
	{
		int[] defaultConfigSpec =
		{
				EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_ALPHA_SIZE, 0,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_STENCIL_SIZE, 0,
				EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL10.EGL_NONE };

		return new BaseConfigChooser[]
		{
		new ExactConfigChooser(this, 8, 8, 8, 0, 16, 0),
		new ExactConfigChooser(this, 5, 6, 5, 0, 16, 0),
		new ClosestConfigChooser(this, defaultConfigSpec, 5, 6, 5, 0, 16, 0) };
	}

	/**
	 * Turns a chooser's IllegalArgumentException into null so the loop moves on to the next
	 * chooser; only when all three fail does chooseConfig throw.
	 */
	private EGLConfig tryChooser(EGL10 egl, EGLDisplay display, BaseConfigChooser chooser)
	{
		EGLConfig config = null;
		try
		{
			config = chooser.chooseConfig(egl, display);
		}
		catch (IllegalArgumentException e)
		{
			config=null;
		}
		return config;
	}
}
