package com.google.android.gles_jni;

/**
 * Stand-in for the platform's GL binding, on the test classpath only: made by EGL10's EGL_NO_CONTEXT, whose
 * real class needs a GL driver to load. Nothing calls it.
 */
public class GLImpl
{
}
