/*
 * Picks an EGL framebuffer config in two passes. chooseConfig asks EGL for every config matching
 * the subclass's attribute list, then hands them to the subclass's chooseMatch to pick one. Any
 * EGL failure, empty result or null pick becomes an IllegalArgumentException, so a caller always
 * gets a non-null config.
 */
package com.calleza.gl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class BaseConfigChooser
{
	final DefaultConfigChooser chooser;
	private int[] scratch;

	BaseConfigChooser(DefaultConfigChooser chooser)
	{
		this.chooser = chooser;
		this.scratch = new int[1];
	}

	abstract int[] getConfigSpec();

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		int[] num_config = new int[1];
		// This first pass passes a null array and size 0 only to learn how many configs match, so
		// the array below can be sized exactly.
		if (!egl.eglChooseConfig(display, getConfigSpec(), null, 0, num_config))
		{
			throw new IllegalArgumentException("eglChooseConfig failed");
		}

		int numConfigs = num_config[0];

		if (numConfigs <= 0)
		{
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		if (!egl.eglChooseConfig(display, getConfigSpec(), configs, numConfigs, num_config))
		{
			throw new IllegalArgumentException("eglChooseConfig#2 failed");
		}

		EGLConfig config = chooseMatch(egl, display, configs);

		if (config == null)
		{
			throw new IllegalArgumentException("No config chosen");
		}

		return config;
	}

	abstract EGLConfig chooseMatch(EGL10 egl, EGLDisplay display, EGLConfig[] configs);

	protected int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
	{
		if (egl.eglGetConfigAttrib(display, config, attribute, scratch))
		{
		    return scratch[0];
		}
		
		return defaultValue;
	}
}
