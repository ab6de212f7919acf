package com.google.android.gles_jni;

/**
 * Stand-in for the platform's EGL binding, on the test classpath only: the JVM has no EGL driver, and the real
 * class's native set-up fails when EGL10's constants (EGL_NO_CONTEXT, ...) are first read. The tests hand the
 * app an EGL10 of their own; this only lets EGL10 load.
 */
public class EGLImpl implements javax.microedition.khronos.egl.EGL
{
}
