/*
 * Holds one shared Random that init must create before nextInt runs, since the field starts null.
 */
package com.calleza.gl;

import java.util.Random;

public class RandomUtils {
	private static Random random;

	public static void init() {
		RandomUtils.random = new Random();
	}

	public static int nextInt(int n) {
		return RandomUtils.random.nextInt(n);
	}
}
