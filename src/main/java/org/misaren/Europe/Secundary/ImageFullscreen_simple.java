package org.misaren.Europe.Secundary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;

/**
 * Zoomable full-screen image with optional previous/next navigation through the "imagelist" extra.
 */
public class ImageFullscreen_simple extends Activity {

	private String id;
	private String nameFile;
	private String nameGerman;
	
	private SubsamplingScaleImageView scaledImage;
	
	private ArrayList<String> imageList;
	/**
	 * While navigation is shown this stays within 0..imageList.size()-1. It is -1 when the opening
	 * path is not in the list.
	 */
	private int currenIndex; // A value to indicate which image is currently displayed

	private ImageView leftArrow;
	private ImageView rightArrow;
	private RelativeLayout leftArrowBorder;
	private RelativeLayout rightArrowBorder;
	
	private String creditName = "";
	private String creditNick = "";
	private String creditLizenz = "";
	private String creditLink = "";
	private String creditWiki = "";
	private String creditExtra = "";
	
	/**
	 * True loads every image, including navigated ones, from the assets; false loads from file
	 * paths. It is decided once, in onCreate.
	 */
	private Boolean ModuleOrFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ALL.onActivityCreateSetTheme(this);

		if(ALL.onActivityCreateSetFullscreen(ImageFullscreen_simple.this)) {
			//Fullscreen layout
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		}

		setContentView(R.layout.secundary_image_fullscreen_simple);

		Intent intent = getIntent();
		id = intent.getExtras().getString("id");
		
		// From File / Module
		final String filewithpath = intent.getExtras().getString("imagepath");
		
		// From File - NextGallery
		imageList = intent.getExtras().getStringArrayList("imagelist");

		// SubsamplingScaleImageView
		scaledImage = (SubsamplingScaleImageView)findViewById(R.id.imageView);
		scaledImage.setPanLimit(2);
		scaledImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
		scaledImage.setMinimumDpi(16); // don't make image smaller then this
		scaledImage.setDoubleTapZoomDpi(60);
		scaledImage.setDoubleTapZoomStyle(2);
		
		// load from the module install (assets) or from a file
		if (ALL.getSetting("Imagesinstall", ImageFullscreen_simple.this).equals("")) {
			// App Install
			loadImageFromResources(id);
			ModuleOrFile = true;
		} else {
			// SD Card
			loadImageFromFile(filewithpath);
			ModuleOrFile = false;
		}
		
		leftArrow = (ImageView)findViewById(R.id.imageView2);
		rightArrow = (ImageView)findViewById(R.id.imageView3);
		leftArrowBorder = (RelativeLayout)findViewById(R.id.borderlayout1);
		rightArrowBorder = (RelativeLayout)findViewById(R.id.borderlayout2);
		
		if (imageList != null) {

			currenIndex = imageList.indexOf(filewithpath);
			
			// Navigation is removed entirely (GONE) when the path is not in the list or there is
			// only one image.
			if ((currenIndex == -1) || imageList.size() <= 1) {
				// Hide both the navigation links
				leftArrowBorder.setVisibility(View.GONE);
				leftArrow.setVisibility(View.GONE);
				rightArrow.setVisibility(View.GONE);
				rightArrowBorder.setVisibility(View.GONE);
			} else {

				// Go to the previous image
				OnClickListener leftClick = new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The arrows at the ends use INVISIBLE rather than GONE, so the layout
						// keeps their space and can show them again.
						if (currenIndex > 0) {
							currenIndex--;
							if (currenIndex < imageList.size() - 1) {
								// Make sure the right navigation arrow is visible
								rightArrow.setVisibility(View.VISIBLE);
								rightArrowBorder.setVisibility(View.VISIBLE);
							}
							if (currenIndex <= 0) {
								// We are at the start, hide the left navigation arrow
								leftArrow.setVisibility(View.INVISIBLE);
								leftArrowBorder.setVisibility(View.INVISIBLE);
							}

							if(ModuleOrFile) {
								loadImageFromResources(imageList.get(currenIndex));
							} else {
								loadImageFromFile(imageList.get(currenIndex));
							}
							
							// Credits are looked up by the file name after the last slash.
							updateAuthor(imageList.get(currenIndex).substring(imageList.get(currenIndex).lastIndexOf("/")+1));
						}
					}
				};

				// Go to the next image
				OnClickListener rightClick = new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Incrementing is allowed only up to size-2, so the index ends at most at
						// size-1. With 5 images the last step goes from 3 to 4.
						if (currenIndex <= imageList.size() - 2) {
							currenIndex++;
							if (currenIndex > 0) {
								// Make sure the left navigation arrow is visible
								leftArrow.setVisibility(View.VISIBLE);
								leftArrowBorder.setVisibility(View.VISIBLE);
							}
							if (currenIndex >= imageList.size() - 1) {
								// We are at the end, hide the right navigation arrow
								rightArrow.setVisibility(View.INVISIBLE);
								rightArrowBorder.setVisibility(View.INVISIBLE);
							}
							
							if(ModuleOrFile) {
								loadImageFromResources(imageList.get(currenIndex));
							} else {
								loadImageFromFile(imageList.get(currenIndex));
							}
							
							updateAuthor(imageList.get(currenIndex).substring(imageList.get(currenIndex).lastIndexOf("/")+1));
						}
					}
				};

				// Attach the events to the navigation links
				leftArrow.setOnClickListener(leftClick);
				leftArrowBorder.setOnClickListener(leftClick);
				rightArrow.setOnClickListener(rightClick);
				rightArrowBorder.setOnClickListener(rightClick);

				// Hide the left arrow if it's the first image
				if (currenIndex == 0) {
					leftArrow.setVisibility(View.INVISIBLE);
					leftArrowBorder.setVisibility(View.INVISIBLE);
				}

				// Hide right arrow if it's the last image
				if (currenIndex == imageList.size() - 1) {
					rightArrow.setVisibility(View.INVISIBLE);
					rightArrowBorder.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// Hide both the navigation links
			leftArrowBorder.setVisibility(View.GONE);
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
			rightArrowBorder.setVisibility(View.GONE);
		}
		
		nameFile = intent.getExtras().getString("dateiname");
		// nameGerman must be set before updateAuthor, which builds the credit key from it.
		nameGerman = intent.getExtras().getString("namedeutsch");
		
		updateAuthor(nameFile);
	}

		
	/**
	 * Builds the credit key from nameGerman plus the file name from its last "_". E.g. "Amsel"
	 * with "Amsel_6-1080x1920.jpg" gives "Amsel_6-1080x1920.jpg". Names without "_" clear all
	 * credits. Only name and link come from DB; the other fields stay empty.
	 */
	private void updateAuthor(String fileName) {
		
		//Example.: Amsel_0-140x140.thumbnail.jpg
		//Example.: Amsel_6-1080x1920.jpg
		
		//Title
		TextView title = (TextView)findViewById(R.id.textView1);
		
		//Info
		TextView info = (TextView)findViewById(R.id.textView2);
		
		if (!fileName.contains("_")) {
			creditName = "";
			creditNick = "";
			creditLizenz = "";
			creditWiki = "";
			creditLink = "";
			creditExtra = "";
		} else {
			creditName = DB.getImageCredit(nameGerman + fileName.substring(fileName.lastIndexOf("_"), fileName.length()), this);
			creditLink = DB.getImageCreditLink(nameGerman + fileName.substring(fileName.lastIndexOf("_"), fileName.length()), this);
		}
		
		if (imageList != null) {
			// Evaluated left to right, so the int addition happens first: index 0 of 5 shows "1 /
			// 5".
			info.setText(currenIndex + 1 + " / " + imageList.size());
		}
		
		//Set Title 
		if (!creditName.equals("")) {
			title.setText(creditName);
		} else {
			title.setText("../" + fileName);
		}
		
		//Open Imageinformation an view
		title.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {	
				
				Intent intent = new Intent(ImageFullscreen_simple.this, CreditImage.class);
				intent.putExtra("creditname", creditName);
				intent.putExtra("creditnick", creditNick);
				intent.putExtra("creditlizenz", creditLizenz);
				intent.putExtra("creditlink", creditLink);
				intent.putExtra("wikilink", creditWiki);
				intent.putExtra("extra", creditExtra);
				// Without a list, or with the path not in it, there is no navigation, so the
				// opening image (id) is the one shown.
				intent.putExtra("filewithpath", (imageList != null && currenIndex != -1) ? imageList.get(currenIndex) : id);
				startActivity(intent);
			} 
		});	
	}
	
	private void loadImageFromResources(String imagepath) {
		scaledImage.setImage(ImageSource.asset(imagepath));
	}
	
	@SuppressWarnings("deprecation")
	private void loadImageFromFile(String filewithpath) {
		try {
			
			// Clears the previous image before the new one is set.
			scaledImage.recycle();
			
			// Longest side in pixels above which a preview bitmap is decoded first.
			int maximum = 6500;


			// get image metadata
			BitmapFactory.Options boptions = new BitmapFactory.Options();
			// Only outWidth/outHeight are filled and no pixels are allocated. An unreadable file
			// gives -1, so it falls through to the plain uri load.
			boptions.inJustDecodeBounds = true; // get only image metadata
			boptions.inInputShareable = true;
			boptions.inPurgeable = true;
			BitmapFactory.decodeFile(filewithpath, boptions);

			int longest = 0;
			if (boptions.outHeight > boptions.outWidth) {
				longest = boptions.outHeight;
			} else {
				longest = boptions.outWidth;
			}


			// very large images get a downsampled preview bitmap
			if(longest > maximum) {
				BitmapFactory.Options o = new BitmapFactory.Options(); 
				if(longest > 512 ) {
					// E.g. a longest side of 13000 gives sample size 25, so the preview is about
					// 520 px long.
					o.inSampleSize = longest/512;
				} else {
					o.inSampleSize = 512/longest;
				}

				Bitmap bitmap = BitmapFactory.decodeFile(filewithpath, o);

				// The full dimensions let the view tile the original while the preview shows
				// immediately.
				scaledImage.setImage(ImageSource.uri(filewithpath).dimensions(boptions.outWidth, boptions.outHeight), ImageSource.cachedBitmap(bitmap));
			} else {
				scaledImage.setImage(ImageSource.uri(filewithpath));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
