/*
 * Shows an intro screen that applies the saved theme and, if enabled, fullscreen mode, then wires
 * two actions: a button that opens the Module activity and a coloured link text that opens a help
 * web page in a browser.
 */
package org.misaren.Europe.Module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

public class IntroModule extends Activity {
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and window flags must be set before setContentView, because Android rejects
		// requestWindowFeature once content has been added and the layout inflates with the theme
		// already active.
		ALL.onActivityCreateSetTheme(this);
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
        setContentView(R.layout.secundary_intro_module);
        
	

        //Button that opens the module screen
     		Button startupbutton1 = (Button) findViewById( R.id.startupbutton1 );
     		
     		startupbutton1.setOnClickListener(new View.OnClickListener() {
				 
    			@Override
    			public void onClick(View v) {
    				
    				startActivity(new Intent(IntroModule.this, Module.class));
			 
    			}
     
    		    });
     		
     		
     		
     		TextView textView = (TextView) findViewById( R.id.MisarenLinkText );

     		// The link colour is fixed at rgb(41, 124, 196) and does not follow the selected
     		// theme.
     		textView.setTextColor(Color.rgb(41, 124, 196));
     		textView.setOnClickListener(new View.OnClickListener() {
 				public void onClick(View v) {


					v.startAnimation(ALL.animationAlphaUpShort());


						// An implicit VIEW intent with the BROWSABLE category lets the system pick
						// an app that can open the web address, instead of naming a target
						// activity.
						Intent urlIntent = new Intent();
					 
						 urlIntent.setAction(android.content.Intent.ACTION_VIEW);
						 urlIntent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
						 urlIntent.setData(Uri.parse("https://app-help.example/howto-use-your-own-pictures/"));
					 						 

						 v.startAnimation(ALL.animationAlphaUpShort());
						 startActivity(urlIntent);
				
		    		 
		    		 
				}});
     		
     		
  
    }
    
}
