/*
 * Walks through the app as a user and the system would: prints every text of the launch screen,
 * each settings preference with the texts of its view, then creates the wallpaper engine, makes it
 * visible, feeds its renderer surface callbacks and frames, drags on it, and hides and destroys
 * it. Private state such as the scene, its sprites, tilt and the render thread is read with
 * ReflectionHelpers to print what the frames changed.
 */
package com.calleza.wallpaper.galaxy;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calleza.gl.texture.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the app's screens and its wallpaper as Android would, under Robolectric, and prints what
 * they show. The GL thread's part is played here (no GPU): the renderer the engine gave its surface is called.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		System.out.println("== Launch screen (WallpaperActivity)");
		WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);
		printTexts(activity.getWindow().getDecorView(), "  ");

		System.out.println("== Settings (SettingsActivity)");
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		printPreferences(settings.getPreferenceScreen(), (ListView) settings.findViewById(android.R.id.list), "  ");

		System.out.println("== Live wallpaper (WallpaperService)");
		WallpaperService service = Robolectric.setupService(WallpaperService.class);
		// Same order as the system: the engine is created with its own surface holder, then made
		// visible.
		Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		// These names are private fields of the engine, the scene and GLSurfaceView; renaming one
		// breaks the lookup at run time, not at compile time.
		GLSurfaceView surface = ReflectionHelpers.getField(engine, "surfaceView");
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(surface, "mRenderer");
		GalaxyScene scene = ReflectionHelpers.getField(engine, "scene");
		// Created before changed, as a GL thread would call them, for a 720 x 1280 surface.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 720, 1280);
		System.out.println("  surface 720 x 1280, textures: " + textureNames(scene));

		// Each frame is followed by a 33 ms sleep, so about 1000 / 33 = 30 frames fit into the
		// second, fewer if drawing takes time.
		int frames = drawFor(renderer, 1000);
		System.out.println("  frames drawn in 1 s: " + frames);
		System.out.printf("  galaxy turned %.2f deg, core at %.2f deg%n", rotation(scene, "galaxyOrbiter"),
				rotation(scene, "coreOrbiter"));

		// Down at the surface centre (360, 640), then a move 10 ms later to (160, 340): a drag of
		// (-200, -300).
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 360, 640, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 340, 0));
		drawFor(renderer, 1000);
		System.out.printf("  drag by (-200, -300): camera tilt %.2f, %.2f deg%n",
				(Float) ReflectionHelpers.getField(scene, "tiltX"), (Float) ReflectionHelpers.getField(scene, "tiltY"));

		engine.onVisibilityChanged(false);
		engine.onDestroy();
		// Reports whether destroying the engine ended its renderer's render thread.
		System.out.println("  destroyed; render thread alive: "
				+ ((Thread) ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "renderer"), "renderThread")).isAlive());
	}

	/**
	 * Counts frames until the wall clock passes the end; the last frame can start just before it.
	 */
	private static int drawFor(GLSurfaceView.Renderer renderer, long millis) throws InterruptedException {
		int frames = 0;
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; frames++) {
			renderer.onDrawFrame(null);
			Thread.sleep(33);
		}
		return frames;
	}

	private static float rotation(GalaxyScene scene, String sprite) {
		return (Float) ReflectionHelpers.getField(ReflectionHelpers.getField(scene, sprite), "rotation");
	}

	private static String textureNames(GalaxyScene scene) {
		StringBuilder names = new StringBuilder();
		TextureRegistry registry = ReflectionHelpers.getField(scene, "textureRegistry");
		for (Object texture : registry.getTextures()) {
			Texture t = (Texture) texture;
			names.append(t.getName()).append(' ').append(t.getWidth()).append("px ");
		}
		return names.toString().trim();
	}

	/**
	 * Buttons extend TextView, so their labels print too; nested views keep the same indent.
	 */
	private static void printTexts(View view, String indent) {
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), indent);
			}
		}
	}

	private static void printPreferences(PreferenceGroup group, ListView list, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			System.out.println(indent + preference.getTitle() + " - " + preference.getSummary());
			// Each preference view is built with the settings list as parent and its texts print
			// one level deeper; groups recurse with two more spaces.
			View view = preference.getView(null, list);
			printTexts(view, indent + "    ");
			if (preference instanceof PreferenceGroup) {
				printPreferences((PreferenceGroup) preference, list, indent + "  ");
			}
		}
	}
}
