/*
 * Turns a failed EGL call into an exception naming the function and the hex error code.
 */
package com.calleza.gl.egl;

public class EglErrors
{
	public static void report(String function, int error)
	{
		throw new RuntimeException(function + " failed: EGL error 0x" + Integer.toHexString(error));
	}
}
