package com.calleza.gl.egl;

import android.opengl.GLSurfaceView;

public interface RendererCallbacks extends GLSurfaceView.Renderer
{
}
