/*
 * Re-reads the cached setting that the changed preference key names, recomputes its float scale,
 * and then forwards the key to Settings.notifyListeners.
 */
package com.calleza.wallpaper.galaxy.application;

import android.content.SharedPreferences;

class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		if ("rotation_speed".equals(key)){
			Settings.rotationSpeed = preferences.getInt("rotation_speed", Settings.defaultRotationSpeed);
			Settings.rotationScale = (float)Settings.rotationSpeed/100f;
		}
		else if ("camera_distance".equals(key)){
			Settings.cameraDistance = preferences.getInt("camera_distance", Settings.defaultCameraDistance);
			Settings.distanceScale = (float)Settings.cameraDistance/100f;
		}
		else if ("camera_speed".equals(key)){
			Settings.cameraSpeed = preferences.getInt("camera_speed", Settings.defaultCameraSpeed);
			Settings.speedScale = (float)Settings.cameraSpeed/100f;
		}
		else if ("fps".equals(key)) {
			// fps has no derived scale, so only the integer is refreshed.
			Settings.fps = preferences.getInt("fps", Settings.defaultFps);
		}
		// Sits outside the if-chain, so listeners hear about every key, including keys not cached
		// above.
		Settings.notifyListeners(key);
	}
	
}
