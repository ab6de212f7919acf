/*
 * Selects a config whose red, green, blue and alpha sizes equal the requested ones and whose depth
 * and stencil are at least the requested ones. The constructor builds an ES2 attribute list from
 * the same sizes, getConfigSpec returns it, and chooseMatch filters the configs EGL returns for
 * it.
 */
package com.calleza.gl.egl;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ExactConfigChooser extends BaseConfigChooser
{
    private int[] configSpec;
    private int redSize;
    private int greenSize;
    private int blueSize;
    private int alphaSize;
    private int depthSize;
    private int stencilSize;

    public ExactConfigChooser(DefaultConfigChooser chooser, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize)
    {
        super(chooser);

        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
        
        // EGL treats these size entries as minimums, so the returned set may include deeper colour
        // formats that chooseMatch then removes.
        this.configSpec = new int[]
        {
        	EGL10.EGL_RED_SIZE, redSize, 
        	EGL10.EGL_GREEN_SIZE, greenSize,
            EGL10.EGL_BLUE_SIZE, blueSize,  
            EGL10.EGL_ALPHA_SIZE, alphaSize, 
            EGL10.EGL_DEPTH_SIZE, depthSize, 
            EGL10.EGL_STENCIL_SIZE, stencilSize, 
            EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
        };
    }

    @Override int[] getConfigSpec()
    {
        return configSpec;
    }

    @Override EGLConfig chooseMatch(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
    {
        // loop through configs and return the first one that matches exactly
        for (EGLConfig config : configs)
        {
            int d = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

            // Depth and stencil are lower bounds, so with depthSize 16 a config with 24 depth bits
            // passes. Colour must match exactly, so an 8-8-8 config is rejected when 5-6-5 is
            // wanted.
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
        
        // Null means no config matched; callers must handle it.
        return null;
    }
}
