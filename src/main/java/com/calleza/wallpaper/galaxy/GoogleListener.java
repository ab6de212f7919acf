/*
 * Opens one fixed web page with ACTION_VIEW, started from the activity itself, with no second link
 * if nothing handles it.
 */
package com.calleza.wallpaper.galaxy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GoogleListener implements View.OnClickListener {
	
	final WallpaperActivity activity;
	
	GoogleListener(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+examplestudio")));
	}
	
}
