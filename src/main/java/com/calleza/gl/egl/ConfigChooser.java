package com.calleza.gl.egl;

import android.opengl.GLSurfaceView;

public interface ConfigChooser extends GLSurfaceView.EGLConfigChooser
{
}
