/*
 * Holds the wallpaper's user settings in static fields, read once by load from the private
 * "settings" preferences and kept current by SettingsChangeListener while listening is on. Three
 * percentage-style integers are also kept as float scales, and registered SettingsListeners are
 * told of each changed key. load must run before startListening, stopListening or any getter,
 * because preferences and the listener are only set there.
 */
package com.calleza.wallpaper.galaxy.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calleza.wallpaper.galaxy.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Settings {

	private static SharedPreferences preferences;
	private static SettingsChangeListener preferenceListener;
		
	/**
	 * Resource-defined defaults, used when a key has never been stored and again when
	 * SettingsChangeListener re-reads a key.
	 */
	static int defaultRotationSpeed;
	static int defaultCameraDistance;
	static int defaultCameraSpeed;
	static int defaultFps;

	static int rotationSpeed;
	static int cameraDistance;
	static int cameraSpeed;
	static int fps;
	
	/**
	 * Each scale is its integer setting divided by 100; for example, a rotation speed of 150 gives
	 * 1.5.
	 */
	static float rotationScale;
	static float distanceScale;
	static float speedScale;
	
	private static List listeners = new LinkedList();
	
	public static void load(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		Resources resources = context.getResources();
		defaultRotationSpeed = resources.getInteger(R.integer.default_rotation_speed);
		defaultCameraDistance = resources.getInteger(R.integer.default_camera_distance);
		defaultCameraSpeed = resources.getInteger(R.integer.default_camera_speed);
		defaultFps = resources.getInteger(R.integer.default_fps_count);
		rotationSpeed = preferences.getInt("rotation_speed", defaultRotationSpeed);
		cameraDistance = preferences.getInt("camera_distance", defaultCameraDistance);
		cameraSpeed = preferences.getInt("camera_speed", defaultCameraSpeed);
		fps = preferences.getInt("fps", defaultFps);
		rotationScale = (float)rotationSpeed/100f;
		distanceScale = (float)cameraDistance/100f;
		speedScale = (float)cameraSpeed/100f;
		// One instance kept in a static field, so the same object reaches both register and
		// unregister and stays referenced while registered.
		preferenceListener = new SettingsChangeListener();
	}
	
	public static void startListening() {
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
	}
	
	public static void stopListening() {
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}
	
	public static float getRotationScale() {
		return rotationScale;
	}

	public static float getDistanceScale() {
		return distanceScale;
	}

	public static float getSpeedScale() {
		return speedScale;
	}
	
	public static int getDefaultFps() {
		return defaultFps;
	}
	
	public static int getFps() {
		return fps;
	}
	
	public static void addListener(SettingsListener listener) {
		listeners.add(listener);
	}
	
	public static void removeListener(SettingsListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Called by SettingsChangeListener for every changed key, including keys this class does not
	 * cache.
	 */
	public static void notifyListeners(String key) {
		for (Iterator it=listeners.iterator(); it.hasNext();) {
			SettingsListener listener = (SettingsListener)it.next();
			listener.onSettingChanged(key);
		}
	}
	
}
