/*
 * Opens a fixed social-network profile when a view is clicked, preferring the network's own app
 * URI scheme.
 */
package com.calleza.wallpaper.galaxy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClick implements View.OnClickListener {
	
	final WallpaperActivity activity;
	
	FacebookClick(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000")));
		} 
		catch (ActivityNotFoundException e) {
			// Reached only when no installed app handles that scheme, so the same profile opens as
			// a web page instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio")));
		}
	}
	
}
