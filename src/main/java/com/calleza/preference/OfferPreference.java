/*
 * A preference row that advertises one other wallpaper, read from four parallel resource arrays of
 * package names, titles, descriptions and icons. The constructor finds this app's own package in
 * the names array and passes that index to pickRandomIndex, so the running app is not offered. It
 * stores the chosen entry's fields for onBindView to show. A click opens the store page for the
 * chosen package name, first through the app link prefix and, if no activity can handle that,
 * through the web link prefix.
 */
package com.calleza.preference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.calleza.res.PrefLayouts;
import com.calleza.res.ViewIds;
import com.calleza.res.WallpaperRes;
import com.calleza.store.StoreLinks;

public class OfferPreference extends Preference implements
		Preference.OnPreferenceClickListener {

	private Drawable wallpaperIcon;
	private String wallpaperTitle;
	private String wallpaperDescription;
	private String wallpaperName;

	public OfferPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(PrefLayouts.pref_offer);

		Resources res = getContext().getResources();
		String[] wallpapers = res.getStringArray(WallpaperRes.wallpapers);
		String[] titles = res.getStringArray(WallpaperRes.wallpaper_titles);
		String[] descriptions = res
				.getStringArray(WallpaperRes.wallpaper_descriptions);
		TypedArray icons = res.obtainTypedArray(WallpaperRes.wallpaper_icons);

		String appPackageName = getContext().getPackageName();
		int indexOfCurrentWallpaper = indexOf(appPackageName, wallpapers);
		// The index comes from the names array's length and is then used on the other three
		// arrays, so all four must be the same length and in the same order.
		int wallpaperIndex = pickRandomIndex(wallpapers.length,
				indexOfCurrentWallpaper);

		wallpaperName = wallpapers[wallpaperIndex];
		wallpaperIcon = icons.getDrawable(wallpaperIndex);
		wallpaperTitle = titles[wallpaperIndex];
		wallpaperDescription = descriptions[wallpaperIndex];
		// The drawable is fetched before the TypedArray is recycled, because it must not be read
		// after recycling.
		icons.recycle();

		setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		Context ctx = getContext();
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(StoreLinks.appLinkPrefix() + wallpaperName));
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(StoreLinks.webLinkPrefix() + wallpaperName));
			ctx.startActivity(intent);
		}

		// Returning true marks the click as handled.
		return true;
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		ImageView icon = (ImageView) view.findViewById(ViewIds.icon);
		TextView title = (TextView) view.findViewById(ViewIds.title);
		TextView summary = (TextView) view.findViewById(ViewIds.summary);
		icon.setImageDrawable(wallpaperIcon);
		title.setText(wallpaperTitle);
		summary.setText(wallpaperDescription);
	}

	/**
	 * Returns the first position whose element equals key, or -1 when none does; the constructor
	 * treats -1 as "offer any entry".
	 */
	private int indexOf(String key, String[] array) {
		for (int i = 0; i < array.length; ++i) {
			if (array[i].equals(key)) {
				return i;
			}
		}
		return -1;
	}

	// Picks a random index, skipping the excluded one when it is present
	private int pickRandomIndex(int count, int excludingIndex) {
		if (excludingIndex != -1) {
			// Example: count 4 and excludingIndex 2 give [0, 1, 3], which is shuffled and its
			// first element returned.
			List<Integer> indices = new ArrayList<Integer>(count);
			for (int i = 0; i < count; ++i) {
				if (i != excludingIndex) {
					indices.add(i);
				}
			}
			Collections.shuffle(indices);
			return indices.get(0);
		}
		// Without an index to exclude, every index from 0 to count - 1 can be picked.
		Random r = new Random(SystemClock.uptimeMillis());
		return r.nextInt(count);
	}
}
