/*
 * Shows the about screen and turns three text views into actions: two open web addresses stored in
 * string resources, and one starts an email to an address taken from another string resource. The
 * targets live in resources rather than in code, so changing them means editing those strings.
 */
package org.misaren.Europe.Secundary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

public class Info extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ALL.onActivityCreateSetTheme(this);
		
		if(ALL.onActivityCreateSetFullscreen(Info.this)) {
			//Fullscreen layout
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}
		
		//Contentview
		setContentView(R.layout.secundary_info);
		
		//Resources
		final Resources mResources = Info.this.getResources();
		
		// URL
		TextView editText6 = (TextView)findViewById(R.id.editText6);
		// Coloured like the links on the credit screens and given a listener that opens the string
		// about_text_4 in a browsing app, with the shared short fade as tap feedback.
		editText6.setTextColor(Color.rgb(0x29,0x7c,0xc4));
		editText6.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {	
				Intent myIntent = new Intent(); 
				myIntent.setAction(Intent.ACTION_VIEW); 
				myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
				myIntent.setData(Uri.parse(mResources.getString(R.string.about_text_4)));
				v.startAnimation(ALL.animationAlphaUpShort());
				startActivity(myIntent);
			} 
		});  
		
		//editText10
		TextView editText10 = (TextView)findViewById(R.id.editText10);
		// Same pattern as the link above, but opening the string about_text_6.
		editText10.setTextColor(Color.rgb(0x29,0x7c,0xc4));
		editText10.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {	
				Intent myIntent = new Intent(); 
				myIntent.setAction(Intent.ACTION_VIEW); 
				myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
				myIntent.setData(Uri.parse(mResources.getString(R.string.about_text_6)));
				v.startAnimation(ALL.animationAlphaUpShort());
				startActivity(myIntent); 
			} 
		});  
		
		// Mail
		TextView editText4 = (TextView)findViewById(R.id.editText4);
		editText4.setTextColor(Color.rgb(0x29,0x7c,0xc4));
		editText4.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {	
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				// EXTRA_EMAIL takes an array of addresses, so the single resource string is
				// wrapped in a one-element array.
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mResources.getString(R.string.about_text_2)});
				v.startAnimation(ALL.animationAlphaUpShort());
				// The chooser lists apps that accept the send action; its title is empty.
				startActivity(Intent.createChooser(emailIntent, "")); 
			} 
		});  
	}
}
