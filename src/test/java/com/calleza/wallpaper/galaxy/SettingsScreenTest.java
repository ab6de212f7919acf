/*
 * Drives SettingsActivity's preferences under Robolectric: sliders show, round, clamp, save and
 * apply values through the static Settings, each key touching only its own setting; the offer
 * shows and opens another wallpaper; rate, share and social icons open their links, darken while
 * pressed and fall back to web pages when no app takes a scheme. Views come from
 * Preference.getView against the activity's list, and started intents are read back in order.
 */
package com.calleza.wallpaper.galaxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calleza.preference.OfferPreference;
import com.calleza.preference.SeekBarPreference;
import com.calleza.store.StoreLinks;
import com.calleza.wallpaper.galaxy.application.Settings;
import com.calleza.wallpaper.galaxy.application.SettingsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	private static final String PKG = "com.calleza.wallpaper.galaxy";
	/**
	 * JUnit makes a new instance per test, so each test gets a freshly set-up activity.
	 */
	private final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);

	@Test
	public void slidersShowSaveAndApplyTheirValues() {
		assertEquals("100 %", value(bind("rotation_speed")));
		assertEquals("100 %", value(bind("camera_distance")));
		assertEquals("100 %", value(bind("camera_speed")));
		assertEquals("30 frames per second", value(bind("fps")));
		List<String> keys = new ArrayList<>();
		SettingsListener listener = keys::add;
		// Settings keeps listeners statically, so the finally block removes this one before later
		// tests run.
		Settings.addListener(listener);
		try {
			View view = bind("rotation_speed");
			// For rotation_speed the shown value is progress plus 10: 140 gives 150 %, saved as
			// the int 150 and applied as a 1.5 scale, with one notification for the key.
			slide(view, 140);
			assertEquals("150 %", value(view));
			assertEquals(150, activity.getSharedPreferences("settings", 0).getInt("rotation_speed", 0));
			assertEquals(1.5f, Settings.getRotationScale(), 0);
			assertEquals(Arrays.asList("rotation_speed"), keys);
		} finally {
			Settings.removeListener(listener);
		}
	}

	@Test
	public void sliderRoundsToItsStepAndStaysInRange() {
		View rotation = bind("rotation_speed");
		// Progress 47 must show 60 %, a multiple of the 10 % step.
		slide(rotation, 47);
		assertEquals("60 %", value(rotation));
		SeekBarPreference pref = (SeekBarPreference) activity.findPreference("rotation_speed");
		// Out-of-range progress passed straight to onProgressChanged must clamp, to 300 % at the
		// top and 10 % at the bottom.
		pref.onProgressChanged(null, 1000, false);
		assertEquals("300 %", value(rotation));
		pref.onProgressChanged(null, -50, false);
		assertEquals("10 %", value(rotation));
		View fps = bind("fps");
		// Progress 7 must show 15, a multiple of 5.
		slide(fps, 7);
		assertEquals("15 frames per second", value(fps));
		pref = (SeekBarPreference) activity.findPreference("fps");
		pref.onProgressChanged(null, -9, false);
		// The clamped 10 is committed by onStopTrackingTouch, after which Settings reports it.
		pref.onStopTrackingTouch(null);
		assertEquals("10 frames per second", value(fps));
		assertEquals(10, Settings.getFps());
	}

	@Test
	public void eachKeyChangesOnlyItsOwnSetting() {
		String[] keys = {"rotation_speed", "camera_distance", "camera_speed", "fps"};
		int[] progress = {190, 100, 40, 50};
		// Getter order below is rotation, distance, speed, fps; each pass moves one entry to its
		// changed value and keeps earlier ones, so a slider that also changed another setting
		// fails. Offsets differ by slider: distance progress 100 gives 1.5, speed 40 gives 0.5.
		float[] expected = {1, 1, 1, 30};
		float[] changed = {2, 1.5f, 0.5f, 60};
		for (int i = 0; i < keys.length; i++) {
			slide(bind(keys[i]), progress[i]);
			expected[i] = changed[i];
			assertArrayEquals(keys[i], expected, new float[] {Settings.getRotationScale(),
					Settings.getDistanceScale(), Settings.getSpeedScale(), Settings.getFps()}, 0);
		}
	}

	@Test
	public void offerShowsAnotherWallpaperAndOpensItsStorePage() {
		Preference offer = activity.findPreference("offer");
		String title = title(offer);
		List<String> titles = Arrays.asList(activity.getResources().getStringArray(R.array.wallpaper_titles));
		// The shown title is mapped to its package through the parallel title and package arrays.
		String pkg = activity.getResources().getStringArray(R.array.wallpapers)[titles.indexOf(title)];
		assertNotEquals(PKG, pkg);
		offer.getOnPreferenceClickListener().onPreferenceClick(offer);
		assertOpens("market://details?id=" + pkg);
	}

	@Test
	public void offerIsNeverThisApp() {
		Set<String> titles = new HashSet<>();
		for (int i = 0; i < 30; i++) {
			// Thirty fresh preferences must between them show exactly the two other wallpapers:
			// each at least once, this app's title never.
			titles.add(title(new OfferPreference(activity, null)));
		}
		assertEquals(new HashSet<>(Arrays.asList("Nebula Live Wallpaper", "Aurora Live Wallpaper")), titles);
	}

	@Test
	public void rateOpensStorePageAndShareSendsTitleAndLink() {
		View view = bind("rate_share");
		view.findViewById(R.id.iv_rate).performClick();
		assertOpens("market://details?id=" + PKG);
		view.findViewById(R.id.iv_share).performClick();
		// Share goes through a chooser wrapping a plain-text ACTION_SEND whose subject is the app
		// title and whose text holds the title and web store link.
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Galaxy Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("Galaxy Live Wallpaper: " + StoreLinks.webLinkPrefix() + PKG));
	}

	@Test
	public void socialIconsOpenStudioPagesInTheirApps() {
		View view = bind("social");
		view.findViewById(R.id.iv_google_plus).performClick();
		assertOpens("https://plus.google.com/+examplestudio");
		view.findViewById(R.id.iv_facebook).performClick();
		assertOpens("fb://profile/100000000000000");
		view.findViewById(R.id.iv_twitter).performClick();
		assertOpens("twitter://user?user_id=100000000");
	}

	@Test
	public void iconsDarkenWhilePressed() {
		View rate = bind("rate_share");
		View social = bind("social");
		for (ImageView icon : new ImageView[] {rate.findViewById(R.id.iv_rate), rate.findViewById(R.id.iv_share),
				social.findViewById(R.id.iv_google_plus), social.findViewById(R.id.iv_facebook),
				social.findViewById(R.id.iv_twitter)}) {
			// Down darkens the icon with a colour filter; a move clears it, and so does up after a
			// new down.
			touch(icon, MotionEvent.ACTION_DOWN);
			assertNotNull(icon.getDrawable().getColorFilter());
			touch(icon, MotionEvent.ACTION_MOVE);
			assertNull(icon.getDrawable().getColorFilter());
			touch(icon, MotionEvent.ACTION_DOWN);
			touch(icon, MotionEvent.ACTION_UP);
			assertNull(icon.getDrawable().getColorFilter());
		}
	}

	@Test
	public void linksOpenWebPagesWhenNoAppTakesThem() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		pm.addIntentFilterForActivity(browser, filter);
		OfferPreference offer = new OfferPreference(activity, null);
		// The package is read from the title, since which wallpaper the offer shows can differ
		// between instances.
		String pkg = title(offer).startsWith("Nebula") ? "com.calleza.wallpaper.nebula" : "com.calleza.wallpaper.aurora";
		// Only the browser's schemes resolve, so every link below must be the web fallback.
		offer.onPreferenceClick(offer);
		assertOpens(StoreLinks.webLinkPrefix() + pkg);
		bind("rate_share").findViewById(R.id.iv_rate).performClick();
		assertOpens(StoreLinks.webLinkPrefix() + PKG);
		View social = bind("social");
		social.findViewById(R.id.iv_facebook).performClick();
		assertOpens("http://www.facebook.com/examplestudio");
		social.findViewById(R.id.iv_twitter).performClick();
		assertOpens("https://twitter.com/intent/user?user_id=100000000");
	}

	/**
	 * Builds a new view for the preference with the settings list as parent; later value checks
	 * read this same view.
	 */
	private View bind(String key) {
		return activity.findPreference(key).getView(null, (ListView) activity.findViewById(android.R.id.list));
	}

	private String title(Preference preference) {
		return ((TextView) preference.getView(null, (ListView) activity.findViewById(android.R.id.list))
				.findViewById(R.id.title)).getText().toString();
	}

	private static String value(View view) {
		return ((TextView) view.findViewById(R.id.seekBarValue)).getText().toString();
	}

	private static void slide(View view, int progress) {
		SeekBar bar = view.findViewById(R.id.seekBar);
		bar.setProgress(progress);
		// setProgress alone reports only a progress change; onStopTrackingTouch ends the gesture
		// as lifting a finger would.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	private static void touch(View view, int action) {
		// The touch listener is invoked directly with an event at (-1, -1) and time 0.
		shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, action, -1, -1, 0));
	}

	/**
	 * Pops the next recorded start, null if none.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertOpens(String uri) {
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}
}
