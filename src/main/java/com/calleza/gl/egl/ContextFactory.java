package com.calleza.gl.egl;

import android.opengl.GLSurfaceView;

public interface ContextFactory extends GLSurfaceView.EGLContextFactory
{
}
