/*
 * Shows a fixed profile through an app URI scheme from the preference's context, and opens the
 * matching web page when no installed activity accepts that scheme.
 */
package com.calleza.preference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SocialFacebookClickListener implements View.OnClickListener {

	final SocialPreference preference;

	SocialFacebookClickListener(SocialPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(View v) {
		Context ctx = preference.getContext();
		// A failure of the web start is not caught here.
		try {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000")));
		} catch (ActivityNotFoundException e) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio")));
		}
	}

}
