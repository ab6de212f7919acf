/*
 * Creates and destroys EGL contexts for a RenderSurface, requesting the client version stored on
 * the view.
 */
package com.calleza.gl.egl;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class DefaultContextFactory implements GLSurfaceView.EGLContextFactory
{
	private int clientVersionAttrib;

	final RenderSurface view;

	DefaultContextFactory(RenderSurface view)
	{
		this.view = view;
		this.clientVersionAttrib = EGL14.EGL_CONTEXT_CLIENT_VERSION;
	}

	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
	{
		int[] attrib_list =
		{ clientVersionAttrib, view.clientVersion, EGL10.EGL_NONE };

		// A clientVersion of 0 passes no attribute list and leaves the version to EGL's default; a
		// version of 2 sends CONTEXT_CLIENT_VERSION, 2, NONE. No shared context is given.
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, view.clientVersion != 0 ? attrib_list : null);
	}

	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
	{
		// Failure is logged and reported but not thrown.
		if (!egl.eglDestroyContext(display, context))
		{
			Log.e("DefaultContextFactory", "display:" + display + " context: " + context);
			EglErrors.report("eglDestroyContex", egl.eglGetError());
		}
	}

}
