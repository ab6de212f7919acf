/*
 * Models one textured star quad that orbits the origin at a fixed depth and writes its four
 * vertices and texture coordinates into shared buffers. reset picks a random orbit radius, start
 * angle and speed. advance moves the angle by the rotation setting, and setTilt stores pitch and
 * yaw. writePositions scales a template quad, tilts it and then shifts it to its current orbit
 * point.
 */
package com.calleza.wallpaper.galaxy;

import com.calleza.gl.math.Bounds;
import com.calleza.gl.RandomUtils;
import com.calleza.wallpaper.galaxy.application.Settings;

public class StarQuad implements ParticleBufferWriter {
	
	private float[] texCoords;
	private float width, height;
	private float depth;
	private float size;
	private float maxExtent;
	private float orbitRadius;
	private float angularSpeed;
	private float angle;
	private float offsetX, offsetY;
	private float pitch, yaw;
	
	public StarQuad(float[] texCoords, Bounds bounds, float depth) {
		this.texCoords = texCoords;
		this.depth = depth;
		this.width = bounds.right-bounds.left;
		this.height = bounds.top-bounds.bottom;
		this.maxExtent = (width>height ? width : height); 
	}

	public void reset() {
		this.size = this.maxExtent*0.02f;
		// The radius is 15% of the larger side plus a random extra. For maxExtent 2, (int)2*500 =
		// 1000, and nextInt(1000)/1000 adds 0 to 0.999, giving 0.3 to 1.299.
		this.orbitRadius = 0.15f*this.maxExtent+((RandomUtils.nextInt((int)this.maxExtent*500)/1000.0f));
		this.angle = (float)Math.toRadians(RandomUtils.nextInt(360));
		// nextInt(50)/1000 adds 0 to 0.049, so the speed is 0.075 to 0.124 degrees per unit of
		// delta, converted to radians.
		this.angularSpeed = (float)Math.toRadians(0.075f+(RandomUtils.nextInt(50)/1000.0f));
		
		this.offsetX = (float)(orbitRadius * Math.cos(angle));
		this.offsetY = (float)(orbitRadius * Math.sin(angle));
	}

	public void advance(float delta) {
		// The offsets are computed before the angle moves, so the drawn position trails the stored
		// angle by one step.
		this.offsetX = (float)(orbitRadius * Math.cos(angle));
		this.offsetY = (float)(orbitRadius * Math.sin(angle));
		this.angle += delta*angularSpeed*Settings.getRotationScale();
		// Wraps by one full turn per call, which keeps the angle within 0 to 2π whenever a step is
		// smaller than a turn.
		if (this.angle > Math.PI*2) {
			this.angle -= Math.PI*2;
		}
		else if (this.angle < 0) {
			this.angle += Math.PI*2;
		}
	}

	public void setTilt(float pitch, float yaw) {
		this.pitch = pitch;
		this.yaw = yaw;
	}
	
	@Override
	public void writePositions(float array[], int offset) {
		// scale the quad
		for (int i=0; i<12; i++) {
			// QUAD_VERTICES holds four x,y,z corners in 12 floats. They are scaled by size, which
			// reset sets to 2% of the larger side.
			array[offset+i] = ParticleMesh.QUAD_VERTICES[i]*size;
		}
		// rotate the quad
		rotateX(pitch, array, offset);
		// Pitch is applied before yaw, so the quad tilts about x first. Swapping the calls gives a
		// different orientation.
		rotateY(yaw, array, offset);
		
		// Translation follows rotation so the quad turns about its own centre rather than the
		// orbit origin.
		array[offset+0] += offsetX;
		array[offset+1] += offsetY;
		array[offset+2] += depth;
		
		array[offset+3] += offsetX;
		array[offset+4] += offsetY;
		array[offset+5] += depth;
		
		array[offset+6] += offsetX;
		array[offset+7] += offsetY;
		array[offset+8] += depth;
		
		array[offset+9] += offsetX;
		array[offset+10] += offsetY;
		array[offset+11] += depth;
		
	}

	private void rotateX(float angle, float[] array, int offset) {
		float sin = (float)Math.sin(angle);
		float cos = (float)Math.cos(angle);
		float y1 = array[offset+ 1];
		float z1 = array[offset+ 2];
		float y2 = array[offset+ 4];
		float z2 = array[offset+ 5];
		float y3 = array[offset+ 7];
		float z3 = array[offset+ 8];
		float y4 = array[offset+10];
		float z4 = array[offset+11];
		array[offset+ 1] = sin * z1 + cos * y1;
		array[offset+ 2] = cos * z1 - sin * y1;
		array[offset+ 4] = sin * z2 + cos * y2;
		array[offset+ 5] = cos * z2 - sin * y2;
		array[offset+ 7] = sin * z3 + cos * y3;
		array[offset+ 8] = cos * z3 - sin * y3;
		array[offset+10] = sin * z4 + cos * y4;
		array[offset+11] = cos * z4 - sin * y4;
	}
	
	private void rotateY(float angle, float[] array, int offset) {
		float sin = (float)Math.sin(angle);
		float cos = (float)Math.cos(angle);
		float x1 = array[offset+ 0];
		float z1 = array[offset+ 2];
		float x2 = array[offset+ 3];
		float z2 = array[offset+ 5];
		float x3 = array[offset+ 6];
		float z3 = array[offset+ 8];
		float x4 = array[offset+ 9];
		float z4 = array[offset+11];
		array[offset+ 0] = cos * x1 - sin * z1;
		array[offset+ 2] = sin * x1 + cos * z1;
		array[offset+ 3] = cos * x2 - sin * z2;
		array[offset+ 5] = sin * x2 + cos * z2;
		array[offset+ 6] = cos * x3 - sin * z3;
		array[offset+ 8] = sin * x3 + cos * z3;
		array[offset+ 9] = cos * x4 - sin * z4;
		array[offset+11] = sin * x4 + cos * z4;
	}
	
	@Override
	public void writeTexCoords(float array[], int offset) {
		// Copies four u,v pairs, so texCoords must hold at least 8 floats.
		System.arraycopy(texCoords, 0, array, offset, 8);
	}
	
}
