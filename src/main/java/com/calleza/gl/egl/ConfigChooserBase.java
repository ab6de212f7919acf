/*
 * Picks an EGL config for a RenderSurface: the constructor fixes the attribute list, adding an ES2
 * renderable-type pair when the view's clientVersion is 2. chooseConfig then queries EGL with that
 * list and hands every match to a subclass's chooseMatch.
 */
package com.calleza.gl.egl;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class ConfigChooserBase implements GLSurfaceView.EGLConfigChooser
{
	final RenderSurface view;
	protected int[] configSpec;

	public ConfigChooserBase(RenderSurface view, int[] configSpec)
	{
		this.view = view;
		// Must run after view is assigned, since withRenderableType reads view.clientVersion.
		this.configSpec = withRenderableType(configSpec);
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		int[] num_config = new int[1];
		// This first pass gives no array and only fills num_config with the match count, which
		// sizes the second call.
		if (!egl.eglChooseConfig(display, configSpec, null, 0, num_config))
		{
			throw new IllegalArgumentException("eglChooseConfig failed");
		}

		int numConfigs = num_config[0];

		if (numConfigs <= 0)
		{
			throw new IllegalArgumentException("No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config))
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

	private int[] withRenderableType(int[] configSpec)
	{
		if (view.clientVersion == 2)
		{
			int len = configSpec.length;
			int[] patched = new int[len + 2];
			// Copies all but the last entry, which is taken to be EGL_NONE, so 13 entries become
			// 15 ending RENDERABLE_TYPE, ES2 bit, NONE; an empty array gives length -1 and
			// arraycopy throws.
			System.arraycopy(configSpec, 0, patched, 0, len - 1);
			patched[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
			patched[len] = EGL14.EGL_OPENGL_ES2_BIT;
			patched[len + 1] = EGL10.EGL_NONE;
			configSpec = patched;
		}

		return configSpec;
	}
}
