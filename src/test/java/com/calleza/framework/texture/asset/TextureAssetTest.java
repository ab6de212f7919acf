/*
 * Checks that a KTX asset uploads to a non-zero GL texture name while a non-KTX file or an absent
 * path throws with its path in the message, and that star quads of a particle ring get texture
 * coordinates cut from the star texture's cells, one of them turned half way.
 */
package com.calleza.framework.texture.asset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.opengl.GLES20;

import com.calleza.framework.texture.TextureOptions;
import com.calleza.gl.math.Bounds;
import com.calleza.wallpaper.galaxy.ParticleRing;
import com.calleza.wallpaper.galaxy.StarQuad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureAssetTest
{
	private final TextureOptions options = new TextureOptions(true, GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_LINEAR);

	@Test
	public void ktxAssetsUploadAndOtherFilesFail()
	{
		TextureAsset texture = new TextureAsset("textures/galaxy_lo.ktx", "galaxy", 1024, 1024, options);
		texture.upload();
		assertNotEquals(0, texture.getTextureId());

		// One path is a font file rather than KTX, the other a KTX path expected to be absent;
		// both must throw a RuntimeException naming the path.
		for (String path : new String[] { "fonts/righteous.ttf", "textures/missing.ktx" })
		{
			try
			{
				new TextureAsset(path, "broken", 16, 16, options).upload();
				fail(path + " uploaded");
			}
			catch (RuntimeException expected)
			{
				assertTrue(expected.getMessage(), expected.getMessage().contains(path));
			}
		}
	}

	@Test
	public void starQuadsTakeTheStarCellsTurnedForTheSecondVariant()
	{
		StarTexture stars = new StarTexture("textures/stars.ktx", "stars", 128, 128, options);
		ParticleRing ring = new ParticleRing(stars, 0.0f, 2.5f);
		ring.setBounds(new Bounds(-1.0f, 1.0f, 1.0f, -1.0f));
		ring.createParticles(8);

		// Values match ShapeData.toFloats: cell (0, 0, 0.5, 0.5) unturned yields top left (0, 0),
		// bottom left (0, 0.5), top right (0.5, 0), bottom right (0.5, 0.5); with two quarter
		// turns each vertex takes the corner two steps round, so top left gets (0.5, 0.5).
		float[][] expected = {
				// first cell, top left, bottom left, top right, bottom right
				{ 0.0f, 0.0f, 0.0f, 0.5f, 0.5f, 0.0f, 0.5f, 0.5f },
				// the same cell, half a turn
				{ 0.5f, 0.5f, 0.5f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f },
				// second cell, to its right
				{ 0.5f, 0.0f, 0.5f, 0.5f, 1.0f, 0.0f, 1.0f, 0.5f } };
		for (int i = 0; i < expected.length; i++)
		{
			float[] texCoords = new float[8];
			((StarQuad) ring.getParticles().get(i)).writeTexCoords(texCoords, 0);
			assertArrayEquals(expected[i], texCoords, 0.0f);
		}
		// Particle 6 is expected to hold the bottom right cell, unturned.
		float[] lastCell = new float[8];
		((StarQuad) ring.getParticles().get(6)).writeTexCoords(lastCell, 0);
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f, 1.0f, 1.0f, 0.5f, 1.0f, 1.0f }, lastCell, 0.0f);
	}
}
