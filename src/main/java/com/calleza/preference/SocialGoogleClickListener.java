/*
 * Opens one fixed web page with ACTION_VIEW from the preference's context; there is no second
 * link, so an ActivityNotFoundException reaches the caller.
 */
package com.calleza.preference;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SocialGoogleClickListener implements View.OnClickListener {

	final SocialPreference preference;

	SocialGoogleClickListener(SocialPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(View v) {
		preference.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://plus.google.com/+examplestudio")));
	}

}
