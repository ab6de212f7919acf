/*
 * Tests EGL setup against a fake EGL10 made with a dynamic proxy: the chooser and context factory
 * a RenderSurface ends up with, DefaultConfigChooser's order of preference on its own, and the
 * factory's error when a context cannot be destroyed. Configs carry only colour, alpha and depth
 * sizes, and the fake offers all of them for any spec.
 */
package com.calleza.gl.egl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfigChooserTest
{
	/**
	 * Attribute list the fake eglCreateContext last received, so a test can check what the factory
	 * asked for.
	 */
	private int[] contextAttribs;
	private boolean destroyed;

	@Test
	public void glThreadGetsAnRgb888ConfigAndAnEs2Context()
	{
		RenderSurface surface = new RenderSurface(RuntimeEnvironment.getApplication());
		SceneRenderer renderer = new SceneRenderer();
		renderer.attach(surface, new RenderCallbacks());
		// GLSurfaceView keeps both in private fields; reading them lets the test call exactly what
		// the GL thread would.
		GLSurfaceView.EGLConfigChooser chooser = ReflectionHelpers.getField(surface, "mEGLConfigChooser");
		GLSurfaceView.EGLContextFactory factory = ReflectionHelpers.getField(surface, "mEGLContextFactory");

		EGLConfig[] configs = configs(new int[] { 5, 6, 5, 0, 16 }, new int[] { 8, 8, 8, 0, 16 });
		EGL10 egl = egl(configs, true);
		// Both configs have no alpha and depth 16; RGB888 must win over RGB565.
		assertSame(configs[1], chooser.chooseConfig(egl, null));
		factory.createContext(egl, null, configs[1]);
		// One attribute pair, client version 2, closed by EGL_NONE.
		assertArrayEquals(new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE }, contextAttribs);
		renderer.detach();
	}

	@Test
	public void chooserFallsBackToRgb565ThenTheClosestWithDepthAndFailsWithoutDepth()
	{
		DefaultConfigChooser chooser = new DefaultConfigChooser();

		EGLConfig[] configs = configs(new int[] { 8, 8, 8, 0, 0 }, new int[] { 5, 6, 5, 0, 16 });
		// The RGB888 config has no depth buffer, so the RGB565 one with depth 16 is expected.
		assertSame(configs[1], chooser.chooseConfig(egl(configs, true), null));

		configs = configs(new int[] { 8, 8, 8, 8, 16 }, new int[] { 4, 4, 4, 4, 24 }, new int[] { 5, 6, 5, 0, 8 });
		// None has 8-8-8 or 5-6-5 colour with zero alpha and depth 16, so the closest-match
		// fallback is expected to take the 4-bit config with depth 24.
		assertSame(configs[1], chooser.chooseConfig(egl(configs, true), null));

		try
		{
			// A lone config without depth must end in IllegalArgumentException.
			chooser.chooseConfig(egl(configs(new int[] { 8, 8, 8, 0, 0 }), true), null);
			fail("a config without depth was chosen");
		}
		catch (IllegalArgumentException expected)
		{
			// no chooser found one
		}
	}

	@Test
	public void contextThatCannotBeDestroyedReportsTheEglError()
	{
		RenderSurface surface = new RenderSurface(RuntimeEnvironment.getApplication());
		GLSurfaceView.EGLContextFactory factory = ReflectionHelpers.getField(surface, "mEGLContextFactory");
		try
		{
			// The fake reports that eglDestroyContext failed, so the factory must throw, naming
			// the call and carrying the code the fake eglGetError returns.
			factory.destroyContext(egl(configs(), false), null, null);
			fail("no error reported");
		}
		catch (RuntimeException expected)
		{
			assertTrue(expected.getMessage(), expected.getMessage().contains("eglDestroyContex") && expected.getMessage().contains("3003"));
		}
	}

	private static EGLConfig[] configs(int[]... sizes)
	{
		EGLConfig[] configs = new EGLConfig[sizes.length];
		for (int i = 0; i < sizes.length; i++)
		{
			configs[i] = new SizedConfig(sizes[i]);
		}
		return configs;
	}

	// an EGL that offers the given configs for every spec
	private EGL10 egl(final EGLConfig[] configs, final boolean destroys)
	{
		return (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[] { EGL10.class }, (proxy, method, args) -> {
			switch (method.getName())
			{
			// The spec is ignored, so every query gets all configs and the chooser's own checks
			// decide; a null array means the caller asks only for the count, otherwise config_size
			// entries are copied.
			case "eglChooseConfig":
				if (args[2] != null)
				{
					System.arraycopy(configs, 0, args[2], 0, (Integer) args[3]);
				}
				((int[]) args[4])[0] = configs.length;
				return true;
			case "eglGetConfigAttrib":
				((int[]) args[3])[0] = ((SizedConfig) args[1]).get((Integer) args[2]);
				return true;
			case "eglCreateContext":
				// The attribute list is kept for the test; the context handed back is null.
				contextAttribs = (int[]) args[3];
				return null;
			case "eglDestroyContext":
				return destroys;
			case "eglGetError":
				return EGL14.EGL_BAD_ALLOC;
			default:
				return null;
			}
		});
	}

	/**
	 * Config with red, green, blue, alpha and depth sizes in that order; get returns 0 for any
	 * other attribute, such as stencil.
	 */
	private static class SizedConfig extends EGLConfig
	{
		private final int[] sizes;

		SizedConfig(int[] sizes)
		{
			this.sizes = sizes;
		}

		int get(int attribute)
		{
			int[] attributes = { EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_DEPTH_SIZE };
			for (int i = 0; i < attributes.length; i++)
			{
				if (attributes[i] == attribute)
				{
					return sizes[i];
				}
			}
			return 0;
		}
	}
}
