package org.misaren.Europe.Lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

/*
 * Starting point for the bird listing tool which helps to keep track of sightings of birds. 
 * 
 * Buttons:
 * 1) Leads to Tour_Overview (requires GPS)
 * Text link:
 * 1) Opens the help and tutorial website

*/


public class Lists_Intro extends Activity {

	/**
	 * Set once in onCreate. The button only reads it.
	 */
	private boolean deviceHasGPS = false; 

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Set theme and fullscreen before super.setContentView
		ALL.onActivityCreateSetTheme(this);

		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		//Keeps the screen constantly on if settings is set respectively 
		setKeepScreenOn();

		super.setContentView(R.layout.secundary_intro_lists);

		/* Check if the device has gps, otherwise lists doesn't function*/
		LocationManager mlocManager = null;
		// getAllProviders also lists providers that are turned off. So this only checks that a
		// "gps" provider exists, not that it is enabled.
		mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		List<String> matchingProviders = mlocManager.getAllProviders();
		if (matchingProviders.contains("gps")) {
			deviceHasGPS = true;
		}

		Button begin = (Button) findViewById(R.id.startupbutton1);
		begin.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				if (deviceHasGPS) {
					Intent intent1 = new Intent(Lists_Intro.this, Tour_Overview.class);
					startActivity(intent1);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(Lists_Intro.this);
					builder.setMessage(getResources().getString(R.string.lists_needs_gps));
					// Pressing OK closes this screen as well as the dialog.
					builder.setNegativeButton(R.string.word_ok,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,final int id) {
							finish();
						}
					});
					builder.show();
				}
			}
		});

		// Button to show the help website via an extra on the layout
		TextView helpLinkTextView = (TextView) findViewById(R.id.textView2);
		// The TextView is coloured blue so it looks like a link, since it is only made clickable
		// by the listener below.
		helpLinkTextView.setTextColor(Color.rgb(41, 124, 196));
		helpLinkTextView.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				// CATEGORY_BROWSABLE limits the target to activities that may be opened from a
				// link.
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				String urlwebsite = "https://help.app.example/howto-lists/";
				i.setData(Uri.parse(urlwebsite));
				startActivity(i);
			}
		});
	}

	//Keeps the screen constantly on if selected in the settings menu
	private void setKeepScreenOn() {
		boolean settingKeepScreenOn = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is true, so the screen stays on unless the user has turned the setting off.
		settingKeepScreenOn = prefs.getBoolean("keepAlive", true);
		if (settingKeepScreenOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

}
