/*
 * Opens the store page of the context's own package, first with the store app link and, when no
 * activity handles that, with the store web link.
 */
package com.calleza.preference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calleza.store.StoreLinks;

class RateClickListener implements View.OnClickListener {

	final RateSharePreference preference;

	RateClickListener(RateSharePreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(View v) {
		Context ctx = preference.getContext();
		// Only ActivityNotFoundException switches to the web link; a failure of that second start
		// is not caught.
		try {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(StoreLinks.appLinkPrefix() + ctx.getPackageName())));
		} catch (ActivityNotFoundException e) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(StoreLinks.webLinkPrefix() + ctx.getPackageName())));
		}
	}

}
