package com.calleza.gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class GlBuffers {

	/**
	 * Creates FloatBuffer from float array
	 * 
	 * @param values
	 *            float array
	 * @return FloatBuffer
	 */
	public static FloatBuffer createFloatBuffer(float[] values) {
		ByteBuffer data = ByteBuffer.allocateDirect(values.length * Float.SIZE
				/ Byte.SIZE);
		data.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = data.asFloatBuffer();
		buffer.put(values);
		((Buffer) buffer).position(0);
		return buffer;
	}

	/**
	 * Creates ShortBuffer from short array
	 * 
	 * @param values
	 *            short array
	 * @return ShortBuffer
	 */
	public static ShortBuffer createShortBuffer(short[] values) {
		ByteBuffer data = ByteBuffer.allocateDirect(values.length * Short.SIZE
				/ Byte.SIZE);
		data.order(ByteOrder.nativeOrder());
		ShortBuffer buffer = data.asShortBuffer();
		buffer.put(values);
		((Buffer) buffer).position(0);
		return buffer;
	}

	/**
	 * Returns name (integer handle) of newly created buffer object
	 * 
	 * @param target
	 *            buffer binding target
	 * @param floatArray
	 *            float array
	 * @return name (integer handle) of newly created buffer object
	 */
	public static int createFloatVbo(int target, float[] floatArray) {
		FloatBuffer buffer = createFloatBuffer(floatArray);
		int[] vbo = new int[1];
		GLES20.glGenBuffers(1, vbo, 0);
		GLES20.glBindBuffer(target, vbo[0]);
		GLES20.glBufferData(target, buffer.capacity() * Float.SIZE / Byte.SIZE,
				buffer, GLES20.GL_STATIC_DRAW);
		GLES20.glBindBuffer(target, 0);
		((Buffer) buffer).limit(0);
		return vbo[0];
	}

	/**
	 * Returns name (integer handle) of newly created buffer object
	 * 
	 * @param target
	 *            buffer binding target
	 * @param shortArray
	 *            short array
	 * @return name (integer handle) of newly created buffer object
	 */
	public static int createShortVbo(int target, short[] shortArray) {
		ShortBuffer buffer = createShortBuffer(shortArray);
		int[] vbo = new int[1];
		GLES20.glGenBuffers(1, vbo, 0);
		GLES20.glBindBuffer(target, vbo[0]);
		GLES20.glBufferData(target,
				buffer.capacity() * Short.SIZE / Byte.SIZE, buffer,
				GLES20.GL_STATIC_DRAW);
		GLES20.glBindBuffer(target, 0);
		((Buffer) buffer).limit(0);
		return vbo[0];
	}
}
