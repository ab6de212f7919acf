/*
 * Shares this app's store link as plain text. It builds a message from the app title and the web
 * link prefix plus the package name, then offers ACTION_SEND through a chooser with the title as
 * subject.
 */
package com.calleza.preference;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calleza.res.StringIds;
import com.calleza.store.StoreLinks;

class ShareClickListener implements View.OnClickListener {

	/**
	 * Kept only to reach the Context when a click happens.
	 */
	final RateSharePreference preference;

	ShareClickListener(RateSharePreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(View v) {
		Context ctx = preference.getContext();
		String applicationTitle = ctx.getResources().getString(
				StringIds.wallpaper_application_title);

		StringBuilder shareMessage = new StringBuilder();
		// Example result: "\n\nTitle: " followed by the web prefix, the package name and a final
		// newline.
		shareMessage.append("\n\n");
		shareMessage.append(applicationTitle);
		shareMessage.append(": ");
		shareMessage.append(StoreLinks.webLinkPrefix());
		shareMessage.append(ctx.getPackageName());
		shareMessage.append("\n");

		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, applicationTitle);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.toString());
		// A null chooser title leaves the system's default heading.
		ctx.startActivity(Intent.createChooser(shareIntent, null));

	}

}
