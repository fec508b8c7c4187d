/*
 * Offers three ways into the identification tools. Two buttons open FilterByAppearance and differ
 * only in the "aufrufer" extra they send ("nachaussehen" or "eigenernachaussehen"). The third
 * hands a fixed web address to whichever app handles ACTION_VIEW. Theme and fullscreen are applied
 * before the layout is set, because the window feature request has to come before setContentView.
 */
package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

/*  
 * Displays help for the identification tools.
 * Button 1) startup FilterByAppearance so the user can filter by bird appearance
 * Button 2) startup FilterByAppearance in the user's own filter mode
 * Button 3) link to the identification website in the browser
*/

public class IntroIdentificationHelp extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Set theme and fullscreen before super.setContentView
		ALL.onActivityCreateSetTheme(this);

		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		super.setContentView(R.layout.secundary_intro_identification_help);


		// The variable names do not follow the view ids: button1 is bound to prestartupbutton3 and
		// button3 to prestartupbutton1.
		Button button1 = (Button) findViewById(R.id.prestartupbutton3);
		button1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each click plays the short alpha animation on the tapped button before the next
				// screen or the browser is started.
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(IntroIdentificationHelp.this, FilterByAppearance.class);
				intent.putExtra("aufrufer", "nachaussehen"); 
				startActivity(intent);
			}
		});

		Button button2 = (Button) findViewById(R.id.prestartupbutton2);
		button2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(IntroIdentificationHelp.this, FilterByAppearance.class);  
				intent.putExtra("aufrufer", "eigenernachaussehen"); 
				startActivity(intent);
			}
		});

		Button button3 = (Button) findViewById(R.id.prestartupbutton1);
		button3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://identify.app.example/"));
				startActivity(i);  
			}
		});
	}
}
