/*
 * Drives WallpaperActivity under Robolectric and checks its texts and shared font, the intent of
 * the set-wallpaper button and its fallbacks when no activity takes it, and the links the rate and
 * follow buttons open with and without apps for their schemes. Every check sets up a fresh
 * activity and reads the intents Robolectric recorded.
 */
package com.calleza.wallpaper.galaxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.widget.TextView;

import com.calleza.store.StoreLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
	private static final String PKG = "com.calleza.wallpaper.galaxy";
	/**
	 * Custom action the set-wallpaper button tries last.
	 */
	private static final String NOOK = "com.bn.nook.CHANGE_WALLPAPER";

	@Test
	public void titleAndButtonsShowTheirTextsInTheFont() {
		Activity a = Robolectric.setupActivity(WallpaperActivity.class);
		int[] ids = {R.id.tv_title, R.id.btn_set_wallpaper, R.id.btn_rate_wallpaper, R.id.tvStayInformed,
				R.id.btn_google, R.id.btn_facebook, R.id.btn_twitter};
		String[] texts = {"Galaxy Live Wallpaper", "Set wallpaper", "Rate", "Stay informed", "Google+", "Facebook",
				"Twitter"};
		Typeface font = ((TextView) a.findViewById(R.id.tv_title)).getTypeface();
		assertNotNull(font);
		// The font must be a custom one, not the default of a plain TextView.
		assertNotEquals(new TextView(a).getTypeface(), font);
		for (int i = 0; i < ids.length; i++) {
			TextView view = a.findViewById(ids[i]);
			assertEquals(texts[i], view.getText().toString());
			// The very same Typeface instance on every view.
			assertSame(font, view.getTypeface());
		}
	}

	@Test
	public void setWallpaperOpensThisLiveWallpaperAndFinishes() {
		Intent intent = pickWallpaper();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The live wallpaper picker must be given this package's own service.
		assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), WallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void setWallpaperFallsBackToChooserWithToastThenNook() {
		// With activity checks on, starting an intent nobody handles throws
		// ActivityNotFoundException; with no handlers registered, nothing is started at all.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(pickWallpaper());
		handle(NOOK);
		// Once only the NOOK action is handled, it becomes the choice.
		assertEquals(NOOK, pickWallpaper().getAction());
		handle(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		ShadowToast.reset();
		// With the chooser also handled, the chooser wins over NOOK and comes with a toast; the
		// reset makes the toast checked come from this click.
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, pickWallpaper().getAction());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_select_wallpaper),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		click(R.id.btn_rate_wallpaper);
		assertOpens("market://details?id=" + PKG);
	}

	@Test
	public void followButtonsOpenStudioPagesInTheirApps() {
		click(R.id.btn_google);
		assertOpens("https://plus.google.com/+examplestudio");
		click(R.id.btn_facebook);
		assertOpens("fb://profile/100000000000000");
		click(R.id.btn_twitter);
		assertOpens("twitter://user?user_id=100000000");
	}

	@Test
	public void rateAndFollowOpenWebPagesWhenNoAppTakesThem() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Only a browser for http and https is registered, so app-scheme links fail and each
		// listener falls back to its web link.
		handle(Intent.ACTION_VIEW, "http", "https");
		click(R.id.btn_rate_wallpaper);
		assertOpens(StoreLinks.webLinkPrefix() + PKG);
		click(R.id.btn_facebook);
		assertOpens("http://www.facebook.com/examplestudio");
		click(R.id.btn_twitter);
		assertOpens("https://twitter.com/intent/user?user_id=100000000");
	}

	/**
	 * Each call sets up a new activity; the button must finish it, and the intent returned is the
	 * next one recorded, or null when none was started.
	 */
	private static Intent pickWallpaper() {
		Activity a = Robolectric.setupActivity(WallpaperActivity.class);
		a.findViewById(R.id.btn_set_wallpaper).performClick();
		assertTrue(a.isFinishing());
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void click(int id) {
		Robolectric.setupActivity(WallpaperActivity.class).findViewById(id).performClick();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks the next start in
	 * order.
	 */
	private static void assertOpens(String uri) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/**
	 * Registers an activity of another package for the action and schemes; CATEGORY_DEFAULT is
	 * needed because startActivity resolves implicit intents only to filters carrying it.
	 */
	private static void handle(String action, String... schemes) {
		ComponentName other = new ComponentName("other.app", "other.app.Main");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(other);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		for (String scheme : schemes) {
			filter.addDataScheme(scheme);
		}
		pm.addIntentFilterForActivity(other, filter);
	}
}
