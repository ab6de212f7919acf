/*
 * Opens the store page of this activity's package through the store app link, and through the
 * store web link when no activity takes the first.
 */
package com.calleza.wallpaper.galaxy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calleza.store.StoreLinks;

class RateListener implements View.OnClickListener {
	
	final WallpaperActivity activity;
	
	RateListener(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The web link is tried only on ActivityNotFoundException; a second failure propagates.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.appLinkPrefix() + activity.getPackageName())));
		} 
		catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StoreLinks.webLinkPrefix() + activity.getPackageName())));
		}
	}
	
}
