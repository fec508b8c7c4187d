/*
 * Shows credits for a sound, either a streamed recording or a local file, chosen by the
 * "whocalled" extra. For "stream" it shows the credit text and a link built from a fixed site
 * prefix plus the streamed file name; otherwise it hides the licence image and titles the view
 * with the file name. Whenever a file path was passed, tapping the picture hands that file to an
 * external audio player.
 */
package org.misaren.Europe.Secundary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

public class CreditSound extends Activity {

	private String whocalled = "";
	private String filepath = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ALL.onActivityCreateSetTheme(this);

		if(ALL.onActivityCreateSetFullscreen(CreditSound.this)) {
			//Fullscreen layout
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}

		setContentView(R.layout.secundary_credit_sound);
		Intent intent = getIntent();

		// The path arrives under the literal key "file.getAbsolutePath"; both values are kept in
		// fields so the picture listener can read the path at click time.
		whocalled = intent.getExtras().getString("whocalled");
		filepath = intent.getExtras().getString("file.getAbsolutePath");

		TextView title = (TextView)findViewById(R.id.soundcredittext1);
		TextView linkText = (TextView)findViewById(R.id.soundcredittext2);
		if (whocalled.equals("stream")) {
			
			final String streamingcredit = intent.getExtras().getString("streamingsoundcredit");
			final String streamingsoundfile = intent.getExtras().getString("streamingsoundfile");
			
			title.setTextSize(28.0f);
			title.setText(streamingcredit + "\n");
			linkText.setText("http://www.xeno-canto.org/"+streamingsoundfile + "\n");
			linkText.setTextColor(Color.rgb(0x29,0x7c,0xc4));
			linkText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) { 
					
					Intent myIntent = new Intent(); 
					myIntent.setAction(Intent.ACTION_VIEW); 
					myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
					myIntent.setData(Uri.parse("http://www.xeno-canto.org/"+streamingsoundfile));
					// Tap feedback: fades from a quarter opacity back to full over 500 ms, and
					// setFillAfter keeps the final full opacity.
					AlphaAnimation alpha = new AlphaAnimation(0.25F, 1.0F);
		            alpha.setFillAfter(true);
		            alpha.setDuration(500);
		            v.startAnimation(alpha);
		            
					startActivity(myIntent); 
				} 
			}); 
		} else {
			
			ImageView ImageViewCC = (ImageView)findViewById(R.id.ccimage);
			ImageViewCC.setVisibility(android.view.View.GONE);
			
			File file = new File(filepath);
			// If the file does not exist, the title keeps its layout text but is still resized
			// below.
			if (file.exists()) {
				title.setText(file.getName());
			}
			
			title.setTextSize(28.0f);
		}
		
		ImageView creditpicture = (ImageView)findViewById(R.id.soundcreditpicture);

		creditpicture.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) { 
				// An empty path makes the tap do nothing, matching the hint text below, which is
				// only set when a path exists.
				if (!filepath.equals("")) {

					AlphaAnimation alpha = new AlphaAnimation(0.25F, 1.0F);
		            alpha.setFillAfter(true);
		            alpha.setDuration(500);
		            v.startAnimation(alpha);
		            
		            Intent intent = new Intent(Intent.ACTION_VIEW);
		            intent.setDataAndType(Uri.fromFile(new File(filepath)), "audio/*");
		            startActivity(Intent.createChooser(intent, null));
				}
			} 
		}); 

		//Title
		TextView title1 = (TextView)findViewById(R.id.soundcredittext0);
		title1.setTextSize(12.0f);
		if  (!filepath.equals("")) {
			title1.setText(getResources().getString(R.string.overview_sound_credits_load_external_mplayer) + "\n");
		}
	}
}
