package com.calleza.wallpaper.galaxy;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.calleza.wallpaper.galaxy.application.Settings;

public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences file name has to be set before addPreferencesFromResource, which binds
        // each preference to that file.
        super.onCreate(savedInstanceState);

        // set setting filename
        getPreferenceManager().setSharedPreferencesName("settings");

        // load settings
        addPreferencesFromResource(R.xml.settings);

        // layout with custom style
        setContentView(R.layout.act_settings);

        // start listening to setting changes
        Settings.startListening();
    }

    /**
     * Paired with startListening in onCreate, so listening lasts only while this activity exists.
     */
    @Override
    protected void onDestroy() {
        // stop listening to setting changes
        Settings.stopListening();

        // call super
        super.onDestroy();
    }
}
