/*
 * Loads a compressed KTX 1.1 texture from the application's assets and uploads it through OpenGL
 * ES 2.0. upload reads the whole asset with readAsset, checks the identifier, detects the header
 * byte order, and reads the format and base-level size. It then skips the key/value data, creates
 * and binds a GL texture with the options' filters, and uploads either one mip level or all of
 * them. The width and height passed to the constructor are only returned by the getters; the
 * uploaded sizes come from the file header. getTextureId is meaningful only after upload has run.
 */
package com.calleza.framework.texture.asset;

import android.opengl.GLES20;

import com.calleza.framework.texture.TextureOptions;
import com.calleza.gl.texture.Texture;
import com.calleza.gl2.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A compressed texture read from a KTX 1.1 file in the application's assets.
 */
public class TextureAsset implements Texture
{
	/**
	 * Every KTX file must begin with these twelve bytes, and upload compares them byte for byte.
	 */
	private static final byte[] KTX_IDENTIFIER = { (byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n' };
	/**
	 * Read in the file's own byte order, the endianness field equals this value; read in the other
	 * order, it comes out reversed.
	 */
	private static final int KTX_ENDIANNESS = 0x04030201;

	private final String assetPath;
	private final String name;
	private final int width;
	private final int height;
	private final TextureOptions options;
	/**
	 * Stays zero until upload stores the generated GL name.
	 */
	private int textureId;

	public TextureAsset(String assetPath, String name, int width, int height, TextureOptions options)
	{
		this.assetPath = assetPath;
		this.name = name;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	@Override
	public void upload()
	{
		// read the KTX file
		ByteBuffer ktx = ByteBuffer.wrap(readAsset());
		byte[] identifier = new byte[KTX_IDENTIFIER.length];
		// A file shorter than the header makes these relative reads throw
		// BufferUnderflowException.
		ktx.get(identifier);
		if (!Arrays.equals(identifier, KTX_IDENTIFIER))
		{
			throw new RuntimeException("Not a KTX 1.1 file: " + assetPath);
		}

		// the header is written in the byte order of the file's endianness field
		ktx.order(ByteOrder.LITTLE_ENDIAN);
		// The absolute getInt only peeks at the field without moving the position, so the getInt
		// below still has to consume it.
		if (ktx.getInt(ktx.position()) != KTX_ENDIANNESS)
		{
			ktx.order(ByteOrder.BIG_ENDIAN);
		}
		ktx.getInt();
		ktx.position(ktx.position() + 12); // glType, glTypeSize, glFormat
		int internalFormat = ktx.getInt();
		ktx.getInt(); // glBaseInternalFormat
		int levelWidth = ktx.getInt();
		int levelHeight = ktx.getInt();
		ktx.position(ktx.position() + 12); // pixelDepth, numberOfArrayElements, numberOfFaces
		// A level count of 0 in the header is read as a single level.
		int levelCount = Math.max(1, ktx.getInt());
		int keyValueBytes = ktx.getInt();

		// skip the key/value data
		ktx.position(ktx.position() + keyValueBytes);

		// create the texture with the options' filters
		int[] textureIds = new int[1];
		// This needs a current GL context on the calling thread.
		GLES20.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, options.minFilter);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, options.magFilter);

		// upload the mip levels, only the first without mipmaps
		int uploadedLevels = options.mipmaps ? levelCount : 1;
		// Each level starts with a 4-byte imageSize followed by that many bytes of data.
		for (int level = 0; level < uploadedLevels; level++)
		{
			int imageSize = ktx.getInt();
			ByteBuffer data = ByteBuffer.allocateDirect(imageSize).order(ByteOrder.nativeOrder());
			// The absolute bulk put copies from the backing array without advancing ktx, which is
			// why the position is moved by hand afterwards.
			data.put(ktx.array(), ktx.position(), imageSize);
			((Buffer) data).position(0);
			GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, level, internalFormat, levelWidth, levelHeight, 0, imageSize, data);

			// next level: half the size, after the padding to 4 bytes
			ktx.position(ktx.position() + (imageSize + 3) / 4 * 4);
			// The position has just skipped the data plus its padding, so imageSize 10 skips 12
			// bytes; each dimension then halves but stays at least 1, so 5 becomes 2, then 1, then
			// 1.
			levelWidth = Math.max(1, levelWidth / 2);
			levelHeight = Math.max(1, levelHeight / 2);
		}
	}

	/**
	 * Reads the whole asset into memory in 8 KiB chunks and wraps any IOException in a
	 * RuntimeException.
	 */
	private byte[] readAsset()
	{
		try
		{
			InputStream input = BaseApplication.getContext().getAssets().open(assetPath);
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				for (int read; (read = input.read(chunk)) != -1;)
				{
					bytes.write(chunk, 0, read);
				}
				return bytes.toByteArray();
			}
			finally
			{
				// Closes the stream even when a read throws.
				input.close();
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Error loading texture " + assetPath, e);
		}
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public int getTextureId()
	{
		return textureId;
	}
}
