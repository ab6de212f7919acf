/*
 * Opens a fixed profile on a social network when a view is clicked, trying the network's app URI
 * scheme first.
 */
package com.calleza.wallpaper.galaxy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TwitterClick implements View.OnClickListener {
	
	final WallpaperActivity activity;
	
	TwitterClick(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=100000000")));
		} 
		catch (ActivityNotFoundException e) {
			// Used only when no app claims the app-scheme URI, so the profile opens in a browser
			// through the web intent link.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/user?user_id=100000000")));
		}
	}
	
}
