/*
 * Shows the species that match an identification filter, with a thumbnail and a name in the user's
 * default language for each hit. German names, genders, Latin names and English names arrive as
 * parallel string lists in the intent extras. Every list built here (display names, image paths,
 * fallback markers) is filled in that same order, so one position refers to one species
 * everywhere. Tapping a row hands that species' names on to SpeciesOverview.
 */
package org.misaren.Europe.Identifikation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment._ItemAdapterImages;

/*
 * Displays the list of species that match the filters handed over via extras.
 * Tapping an entry opens Activity SpeciesOverview which handles extensive details to a species.
 */

public class FilterResult extends Activity {

	private ArrayList<String> handoverNameGerman = new ArrayList<String>();
	private Resources resources;
	private ListView resultList;
	private ArrayList<String> namePrimary = new ArrayList<String>();
	private ArrayList<String> handoverNameLatin = new ArrayList<String>();
	private ArrayList<String> handoverNameEnglish = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Set theme and fullscreen before super.setContentView
		ALL.onActivityCreateSetTheme(this);

		// The window feature has to be requested before the content view is set, which is why
		// theme and fullscreen are handled before setContentView.
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		super.setContentView(R.layout.primary_filter_result);
		resources = getResources();

		// Get Values via Extras
		Intent handoveractivity = getIntent();
		// The extras and all four lists must be present and equally long; the Latin and English
		// lists are kept in fields because only the click handler reads them.
		handoverNameGerman = handoveractivity.getExtras().getStringArrayList("handoverarraylist");//Hand over 1) German bird names
		ArrayList<String> handoverNameGender = handoveractivity.getExtras().getStringArrayList("handoverarraygeschlecht");//Hand over 2) Genders of the birds
		handoverNameLatin = handoveractivity.getExtras().getStringArrayList("handoverarraynamelatein");
		handoverNameEnglish = handoveractivity.getExtras().getStringArrayList("handoverarraynameenglisch");

		//Populate List
		TextView titel = (TextView) findViewById(R.id.filterresulttext);
		// The hit count is placed in front of the localised string, so 7 hits give "7" followed by
		// that text.
		titel.setText(handoverNameGerman.size() + resources.getString(R.string.identification_hits));

		//Determine proper image to show
		ArrayList<String> images = new ArrayList<String>();
		ArrayList<String> unfitImageIndicator = new ArrayList<String>();

		//Convert Arraylist to the users default language
		for (String entry : handoverNameGerman) {
			try {
				namePrimary.add(ALL.getForeignBirdNameFromGerman(entry, ALL.getSetting("defaultlanguage", this), this));
			} catch (Exception e) {
				e.printStackTrace();
				// One name per hit keeps namePrimary aligned with the other lists.
				namePrimary.add(entry);
			}
		}

		// For each hit the gender-specific image name is looked up; an empty result falls back to
		// the species' first image and marks the row with a non-empty entry in
		// unfitImageIndicator. With a folder name F, no gender image gives "150x150/F/F_1.jpg",
		// and an image name G gives "150x150/F/G".
		for (int i = 0; i < handoverNameGerman.size(); i++) {
			String string_gender = handoverNameGender.get(i);
			String nameGerman = handoverNameGerman.get(i);
			String string_folder = ALL.replaceGermanUmlaut(nameGerman);
			String string_gender_image = DB.getGenderImage(nameGerman, string_gender, this);				
			string_gender_image = ALL.replaceGermanUmlaut(string_gender_image);				
			if (string_gender_image.equals("")){
				unfitImageIndicator.add("aye");
				images.add("150x150/" + string_folder + "/" + string_folder + "_1.jpg");						
			} else {
				unfitImageIndicator.add("");	
				images.add("150x150/" + string_folder + "/" + string_gender_image);						
			}
		}

		// getIds gives one id per hit, which sets the adapter's row count; the adapter also takes
		// the parallel lists, the screen width and the resources.
		String[] listids = ALL.getIds(handoverNameGerman.size());
		resultList = (ListView) findViewById(R.id.listView1);
		_ItemAdapterImages adapter = new _ItemAdapterImages(this, R.layout.layout_row_3, listids, namePrimary, unfitImageIndicator, handoverNameGender, images, ALL.getMaxScreenWidth(getWindowManager()), resources);
		resultList.setAdapter(adapter);

		// Set on item click listener
		resultList.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,int selectedposition, long id) {

				view.startAnimation(ALL.animationAlphaUpShort()); 
				// selectedposition indexes all four name lists at once, which holds because they
				// were built in the same order as the rows.
				Intent intent = new Intent(FilterResult.this, SpeciesOverview.class);
				intent.putExtra("namevogelarray", namePrimary.get(selectedposition));
				intent.putExtra("namedeutsch", handoverNameGerman.get(selectedposition));
				intent.putExtra("namelatein", handoverNameLatin.get(selectedposition));
				intent.putExtra("nameenglisch", handoverNameEnglish.get(selectedposition));
				startActivity(intent);
			}
		});
	}
}
