/*
 * Callback for components that react when Settings reports a changed preference key.
 */
package com.calleza.wallpaper.galaxy.application;

public interface SettingsListener {
	public void onSettingChanged(String key);
}
