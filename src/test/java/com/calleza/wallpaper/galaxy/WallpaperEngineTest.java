/*
 * Drives the live wallpaper through Robolectric the way the system and its GL thread would: setup
 * creates and shows an engine, then calls the renderer's surface callbacks by hand with a 480x800
 * surface, and teardown destroys it. Each test reads private state (rotations, tilt, textures,
 * frame rates) by reflection, so the field names used here must match the app's. drawFor draws
 * frames for a wall-clock span, so rotation checks depend on elapsed time rather than on a frame
 * count.
 */
package com.calleza.wallpaper.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;

import com.calleza.gl.texture.Texture;
import com.calleza.wallpaper.galaxy.application.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest
{
	private Engine engine;
	private GLSurfaceView.Renderer renderer;
	private GalaxyScene scene;

	@Before
	public void startWallpaper()
	{
		// the picker creates the engine, gives it its surface and shows it
		engine = Robolectric.setupService(WallpaperService.class).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);

		// the GL thread's part
		renderer = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "surfaceView"), "mRenderer");
		scene = ReflectionHelpers.getField(engine, "scene");
		// The renderer runs on the test thread with null GL arguments; the 480-pixel width set
		// next is what the drag test's tilt arithmetic divides by.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
	}

	@After
	public void destroyWallpaper()
	{
		// A test that destroyed the engine itself sets it to null, so teardown does not destroy it
		// a second time.
		if (engine != null)
		{
			engine.onDestroy();
		}
	}

	@Test
	public void wallpaperTurnsTheGalaxyWhileShownAndStopsOnDestroy() throws Exception
	{
		// 1024 is the width expected under the default screen configuration; the large-screen test
		// expects 2048.
		assertEquals(1024, texture("galaxy").getWidth());
		drawFor(300);
		float turned = rotation("galaxyOrbiter");
		assertTrue(turned > 0.0f);
		assertTrue(rotation("coreOrbiter") > 135.0f);

		// hidden: no more updates
		engine.onVisibilityChanged(false);
		// The pause lets the hide take effect before the reference rotation is read; the zero
		// tolerance below then demands no change at all while frames are drawn.
		Thread.sleep(100);
		float hidden = rotation("galaxyOrbiter");
		drawFor(200);
		assertEquals(hidden, rotation("galaxyOrbiter"), 0.0f);

		// shown again: the GL thread sets the surface up again and the galaxy turns on
		engine.onVisibilityChanged(true);
		renderer.onSurfaceChanged(null, 480, 800);
		drawFor(300);
		assertTrue(rotation("galaxyOrbiter") > hidden);

		// Both threads are captured before onDestroy because the engine reference is cleared right
		// after; the render thread must already be dead, while the GL thread gets up to a second
		// to finish.
		Thread renderThread = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "renderer"), "renderThread");
		Thread glThread = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "surfaceView"), "mGLThread");
		engine.onDestroy();
		engine = null;
		assertFalse(renderThread.isAlive());
		// the GL thread marks itself exited just before it ends
		glThread.join(1000);
		assertFalse(glThread.isAlive());
	}

	@Test
	public void dragTiltsTheCameraSmoothlyTowardsTheClampedPosition() throws Exception
	{
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 400, 0));
		drawFor(200);
		float tiltY = ReflectionHelpers.getField(scene, "tiltY");
		float target = ReflectionHelpers.getField(scene, "targetTiltY");
		// A 100-pixel drag left on a 480-wide surface: 100/480*0.5 is about 0.104, 0.5 minus 0.604
		// is -0.104, times 50 gives about -5.21.
		assertEquals((0.5f - (0.5f + 100.0f / 480 * 0.5f)) * 50.0f, target, 0.001f);
		assertTrue(tiltY < 0.0f && tiltY > target);

		// far past the screen's edge: the target stops at the edge
		engine.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, -100000, 100000, 0));
		drawFor(100);
		// Each axis is clamped at the screen edge, which gives 0.5*50 = 25; x far left yields -25
		// on Y, and y far down yields +25 on X.
		assertEquals(-25.0f, (Float) ReflectionHelpers.getField(scene, "targetTiltY"), 0.001f);
		assertEquals(25.0f, (Float) ReflectionHelpers.getField(scene, "targetTiltX"), 0.001f);
	}

	@Test
	public void savedSettingChangesReachTheRunningWallpaper()
	{
		Robolectric.setupActivity(SettingsActivity.class);
		// commit writes synchronously, so the values can be checked at once; rotation_speed 200 is
		// expected to give a scale of 2.0.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putInt("fps", 50).putInt("rotation_speed", 200).commit();

		Object renderThread = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "renderer"), "renderThread");
		assertEquals(50, (int) (Integer) ReflectionHelpers.getField(renderThread, "fps"));
		assertEquals(30, (int) (Integer) ReflectionHelpers.getField(renderThread, "defaultFps"));
		assertEquals(2.0f, Settings.getRotationScale(), 0.0f);
	}

	@Test
	@Config(qualifiers = "w1024dp-h600dp")
	public void largeScreensGetTheHighResolutionTextures()
	{
		assertEquals(2048, texture("galaxy").getWidth());
		assertEquals(2048, texture("core").getWidth());
	}

	private Texture texture(String name)
	{
		TextureRegistry registry = ReflectionHelpers.getField(scene, "textureRegistry");
		return registry.findTexture(name);
	}

	private float rotation(String sprite)
	{
		return ReflectionHelpers.getField(ReflectionHelpers.getField(scene, sprite), "rotation");
	}

	private void drawFor(long millis) throws InterruptedException
	{
		// The loop runs until the deadline passes, so the number of frames drawn varies with
		// machine speed.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;)
		{
			renderer.onDrawFrame(null);
			Thread.sleep(20);
		}
	}
}
