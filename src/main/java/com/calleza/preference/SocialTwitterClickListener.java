/*
 * Shows a fixed user through an app URI scheme, and when no installed activity takes that scheme,
 * opens the same user's web page instead.
 */
package com.calleza.preference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SocialTwitterClickListener implements View.OnClickListener {

	final SocialPreference preference;

	SocialTwitterClickListener(SocialPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(View v) {
		Context ctx = preference.getContext();
		// Only ActivityNotFoundException leads to the web page; a failure there is not caught.
		try {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=100000000")));
		} catch (ActivityNotFoundException e) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/user?user_id=100000000")));
		}
	}

}
