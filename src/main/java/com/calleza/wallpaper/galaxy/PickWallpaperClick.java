/*
 * When a view is clicked, sends the user to a system screen for picking this app's live wallpaper,
 * trying up to three intents. Each intent is tried only when the one before it throws
 * ActivityNotFoundException.
 */
package com.calleza.wallpaper.galaxy;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PickWallpaperClick implements View.OnClickListener {
	
	final WallpaperActivity activity;
	
	PickWallpaperClick(WallpaperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View view) {
		try {
			ComponentName name = new ComponentName(activity, WallpaperService.class);
    		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
    		// The component extra preselects this app's WallpaperService, so the user gets its
    		// preview directly instead of a list.
    		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, name);
    		activity.startActivity(intent);
		} 
		catch (ActivityNotFoundException e) {
			try {
    			Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    			// The generic chooser cannot preselect anything, so the toast tells the user which
    			// entry to choose.
    			Toast.makeText(activity, R.string.toast_select_wallpaper, Toast.LENGTH_LONG).show();
    			activity.startActivity(intent);
    		} 
    		catch (ActivityNotFoundException e2) {
    			// nook?
    			try {
    				// A vendor-specific action, tried last; if it also fails, nothing further is
    				// attempted.
    				Intent intent = new Intent();
    				intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
    				activity.startActivity(intent);
    			} 
    			catch (ActivityNotFoundException e3) {
    				// nothing left to try
    			}
			}
		}
		// Runs after every branch, including when all three intents fail, so the activity always
		// closes.
		activity.finish();
	}
	
}
