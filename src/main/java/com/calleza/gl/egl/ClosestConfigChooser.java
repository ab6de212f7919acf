/*
 * Chooses the config whose colour channel sizes are nearest the requested ones, among configs that
 * meet the minimum depth and stencil sizes. The attribute list comes from the caller and is
 * returned unchanged.
 */
package com.calleza.gl.egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class ClosestConfigChooser extends BaseConfigChooser
{
    private int[] configSpec;
    private int redSize;
    private int greenSize;
    private int blueSize;
    private int alphaSize;
    private int depthSize;
    private int stencilSize;

    public ClosestConfigChooser(DefaultConfigChooser chooser, int[] configSpec,
            int redSize, int greenSize, int blueSize, int alphaSize,
            int depthSize, int stencilSize)
    {
        super(chooser);

        this.configSpec = configSpec;
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    @Override int[] getConfigSpec()
    {
        return configSpec;
    }

    @Override EGLConfig chooseMatch(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
    {
        EGLConfig bestMatch = null;
        // This is the starting bound: a config is taken only if its summed channel difference is
        // below it, so a total of 1000 or more is never chosen.
        int aggregatedBestDiffs = 1000;
        
        for (EGLConfig config : configs)
        {
            int d = getAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
            int s = getAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);

            // Depth and stencil are minimums, not distances, and configs below either are skipped
            // before their colour sizes are read.
            if ((d >= depthSize) && (s >= stencilSize))
            {
                int r = getAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                int g = getAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                int b = getAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
                int a = getAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                int aggregatedDiffs = Math.abs(r - redSize) +
                                    Math.abs(g - greenSize) +
                                    Math.abs(b - blueSize) +
                                    Math.abs(a - alphaSize);
                
                // Strict less-than keeps the earlier config on ties. For example, asking for
                // 8,8,8,0, a 5,6,5,0 config scores 3+2+3+0=8 and an 8,8,8,8 config also scores 8,
                // so whichever comes first in configs wins.
                if (aggregatedDiffs < aggregatedBestDiffs)
                {
                    aggregatedBestDiffs = aggregatedDiffs;
                    bestMatch = config;
                }
            }
        }
        
        // This is null when no config passes the depth and stencil test, and chooseConfig then
        // throws.
        return bestMatch;
    }
}
