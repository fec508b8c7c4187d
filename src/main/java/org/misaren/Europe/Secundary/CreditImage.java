/*
 * Shows the credit details for one image, all taken from the starting Intent's extras. A path
 * containing "150x150" is treated as an image bundled in the app's assets: it is loaded directly
 * and its file name and size rows are hidden. Any other path is read from storage and shown with
 * its name and size. In both cases the author falls back from name to nick to an "unknown" string,
 * and the link falls back from the credit link to the wiki link; only a link that is present is
 * made clickable.
 */
package org.misaren.Europe.Secundary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

public class CreditImage extends Activity {

	/**
	 * Held in fields rather than locals so the click listeners created in onCreate can read them
	 * when tapped.
	 */
	private String wikilink = "";
	private String creditlink = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ALL.onActivityCreateSetTheme(this);

		// Must run before setContentView, because Android only accepts requestWindowFeature before
		// the content is set.
		if(ALL.onActivityCreateSetFullscreen(CreditImage.this)) {
			//Fullscreen layout
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}

		setContentView(R.layout.secundary_credit_images);
		Intent intent = getIntent();


		// An empty string marks a value as absent in the checks below.
		final String creditname = intent.getExtras().getString("creditname");
		final String creditnick = intent.getExtras().getString("creditnick");
		creditlink = intent.getExtras().getString("creditlink");
		wikilink = intent.getExtras().getString("wikilink");

		final String filewithpath = intent.getExtras().getString("filewithpath");

		//Image
		ImageView creditpicture = (ImageView)findViewById(R.id.creditpicture);

		//File
		TextView fileNameText = (TextView)findViewById(R.id.textView5);
		TextView fileSizeText = (TextView)findViewById(R.id.textView6);

		//Author
		TextView authorText = (TextView)findViewById(R.id.textView7);

		//Author Weblink
		TextView linkText = (TextView)findViewById(R.id.textView8);
		
		//specail section for default part of the app, they are in assets
		if ( filewithpath.contains("150x150")) {

			//open image from assets and into a drawable 
			//no file text

			try {
				AssetManager am = getAssets();
				// The path is opened relative to the assets root; on any failure the stack trace
				// is printed and no drawable is set.
				InputStream is = am.open(filewithpath);
				Drawable d = Drawable.createFromStream(is, null);
				// Closing after decoding is fine because the Drawable already holds the decoded
				// pixels.
				is.close();
				creditpicture.setImageDrawable(d);
			} catch(Exception e) { 
				e.printStackTrace();
				}
			
			TextView Filetext1 = (TextView)findViewById(R.id.textView1);
			
			// Bundled images have no file to describe, so both the name and size values and their
			// captions are hidden.
			fileNameText.setVisibility(View.GONE);
			Filetext1.setVisibility(View.GONE);
			
			TextView Filetext2 = (TextView)findViewById(R.id.textView2);
			Filetext2.setVisibility(View.GONE);
			fileSizeText.setVisibility(View.GONE);
			
			// Author text falls back in order: real name, then nick, then the localized unknown
			// word.
			if (!creditname.equals("")) {
				authorText.setText(creditname);
			} else {
				if (!creditnick.equals("")) {
					authorText.setText(creditnick);
				} else {
					authorText.setText(R.string.word_unknown);
				}
			}

			// The credit link wins over the wiki link; only a non-empty link is coloured and made
			// clickable, and with neither the text reads unknown.
			if (!creditlink.equals("")) {
				linkText.setText(creditlink);
				linkText.setTextColor(Color.rgb(0x29,0x7c,0xc4));
				linkText.setOnClickListener(new OnClickListener() { 
					@Override
					public void onClick(View v) { 
						// Re-reads the field at click time and opens it as a URL in any app that
						// can browse it.
						if (!creditlink.equals("")) {
							Intent myIntent = new Intent(); 
							myIntent.setAction(Intent.ACTION_VIEW); 
							myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
							myIntent.setData(Uri.parse(creditlink)); 
							startActivity(myIntent); 
						}
					} 
				}); 
			} else {
				if (!wikilink.equals("")) {
					linkText.setText(wikilink);
					linkText.setTextColor(Color.rgb(0x29,0x7c,0xc4));
					linkText.setOnClickListener(new OnClickListener() { 
						@Override
						public void onClick(View v) { 
							if (!wikilink.equals("")) {
								Intent myIntent = new Intent(); 
								myIntent.setAction(Intent.ACTION_VIEW); 
								myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
								myIntent.setData(Uri.parse(wikilink)); 
								startActivity(myIntent);
							}
						} 
					}); 
				} else {
					linkText.setText(R.string.word_unknown);
				}
			}
		} else {
			//put file in the image view
			//with file name and size
			//size is in KB or MB - textView6

			try {
				creditpicture.setImageBitmap(ALL.getScaledBitmap(filewithpath, 100));
			} catch(Exception e) { 
				e.printStackTrace();
			}
			// Shows only the last path segment after a "../" prefix; for "dir/bird.jpg"
			// lastIndexOf gives 3, so the text is "../bird.jpg", and a path without "/" is shown
			// whole.
			fileNameText.setText("../" + filewithpath.substring(filewithpath.lastIndexOf("/")+1));
			// Integer division picks the unit: 524288 bytes gives 512 KB, while 1048576 bytes
			// gives 1024, fails the test and shows "1.00 MB"; the MB text uses two decimals in the
			// default locale's number format.
			if(new File(filewithpath).length()/1024 < 1024) {
				fileSizeText.setText((new File(filewithpath).length()/1024) + " KB");
			} else {
				fileSizeText.setText(String.format("%.2f", ((double) (float) new File(filewithpath).length() / (1024*1024))) + " MB");
			}


			// Same author and link fallback as the asset branch.
			if (!creditname.equals("")) {
				authorText.setText(creditname);
			} else {
				if (!creditnick.equals("")) {
					authorText.setText(creditnick);
				} else {
					authorText.setText(R.string.word_unknown);
				}
			}

			if (!creditlink.equals("")) {
				linkText.setText(creditlink);
				linkText.setTextColor(Color.rgb(0x29,0x7c,0xc4));
				linkText.setOnClickListener(new OnClickListener() { 
					@Override
					public void onClick(View v) { 
						if (!creditlink.equals("")) {
							Intent myIntent = new Intent(); 
							myIntent.setAction(Intent.ACTION_VIEW); 
							myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
							myIntent.setData(Uri.parse(creditlink)); 
							startActivity(myIntent); 
						}
					} 
				}); 
			} else {
				if (!wikilink.equals("")) {
					linkText.setText(wikilink);
					linkText.setTextColor(Color.rgb(0x29,0x7c,0xc4));
					linkText.setOnClickListener(new OnClickListener() { 
						@Override
						public void onClick(View v) { 
							if (!wikilink.equals("")) {
								Intent myIntent = new Intent(); 
								myIntent.setAction(Intent.ACTION_VIEW); 
								myIntent.addCategory(Intent.CATEGORY_BROWSABLE); 
								myIntent.setData(Uri.parse(wikilink)); 
								startActivity(myIntent); 
							}
						} 
					}); 
				} else {
					linkText.setText(R.string.word_unknown);
				}
			}
		}
	}

}
