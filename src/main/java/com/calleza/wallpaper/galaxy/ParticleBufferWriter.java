/*
 * Fills caller-owned float arrays with positions or texture coordinates from an offset.
 */
package com.calleza.wallpaper.galaxy;

public interface ParticleBufferWriter
{
	void writePositions(float[] outputArray, int offset);
	
	void writeTexCoords(float[] outputArray, int offset);
}
