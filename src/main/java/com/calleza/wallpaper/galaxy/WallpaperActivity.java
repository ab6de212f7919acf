package com.calleza.wallpaper.galaxy;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class WallpaperActivity extends Activity
{
	// views
	private TextView titleView;
	private Button setWallpaperButton;
	private Button rateButton;
	private TextView stayInformedView;
	private Button googleButton;
	private Button facebookButton;
	private Button twitterButton;
	
	// listeners
	private View.OnClickListener setWallpaperListener = new PickWallpaperClick(this);
	private View.OnClickListener rateListener = new RateListener(this);
	private View.OnClickListener googleListener = new GoogleListener(this);
	private View.OnClickListener facebookListener = new FacebookClick(this);
	private View.OnClickListener twitterListener = new TwitterClick(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// call super
		super.onCreate(savedInstanceState);

		// set content view
		setContentView(R.layout.act_wallpaper);

		// get the font
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/righteous.ttf");

		// set title
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setTypeface(font);

		// set a listener on the set wallpaper button
		setWallpaperButton = (Button) findViewById(R.id.btn_set_wallpaper);
		setWallpaperButton.setOnClickListener(setWallpaperListener);
		setWallpaperButton.setTypeface(font);

		// set a listener on the rate button
		rateButton = (Button) findViewById(R.id.btn_rate_wallpaper);
		rateButton.setOnClickListener(rateListener);
		rateButton.setTypeface(font);
		
		// set the typeface on the stay informed text
		stayInformedView = (TextView)findViewById(R.id.tvStayInformed);
		stayInformedView.setTypeface(font);

		// set listeners on the social media buttons
		googleButton = (Button) findViewById(R.id.btn_google);
		googleButton.setOnClickListener(googleListener);
		googleButton.setTypeface(font);
		facebookButton = (Button) findViewById(R.id.btn_facebook);
		facebookButton.setOnClickListener(facebookListener);
		facebookButton.setTypeface(font);
		twitterButton = (Button) findViewById(R.id.btn_twitter);
		twitterButton.setOnClickListener(twitterListener);
		twitterButton.setTypeface(font);
	}
}
