/*
 * Builds a species detail screen with three tabs, switched by tapping icon areas. The information
 * tab shows taxonomy, names in many languages, subspecies, status and a 48-bar occurrence
 * histogram for the default country. The links tab holds buttons that open web searches for the
 * species, and an optional files tab lists files kept in a per-species folder. onAttach must run
 * first, because onCreateView reads the stored activity and resources and asks the host, cast to
 * SpeciesOverview, for the English and Latin names. onCreateView fills fields that the tab
 * listeners read later, and copyFile imports a chosen file and then calls loadFileList to refresh
 * the list.
 */
package org.misaren.Europe.Primary;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ar.com.daidalos.afiledialog.FileChooserDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.AlphanumFileComparator;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment._FileListingAdapter;

public class BirdStats extends Fragment {
	
	private View contentView = null;
	private Activity activity;
	private Resources resources;
	private String nameEnglish = "";
	private String nameLatin = "";
	/**
	 * Absolute paths of every file under listDir, refilled by loadFileList and handed to the list
	 * adapter; the files tab chooses between the list and the empty message from its size.
	 */
	private ArrayList<String> files = new ArrayList<String>();
	/**
	 * Filled by GetVorkommenWerte with 48 value strings, from Jan1 to Dez4 in that order, followed
	 * by the bird's id; it stays empty when the bird is not found, which hides the histogram.
	 */
	private ArrayList<String> vorkommenlistearraywerte = new ArrayList<String>();
	private ListView fileList;
	private TextView nofiles;
	/**
	 * Species folder for imported files; it stays null when no folder name could be derived, and
	 * then the files tab stays hidden.
	 */
	private File listDir = null;
	/**
	 * These three texts are set near the end of onCreateView and read again by the information tab
	 * listener, which re-shows each one only when it is non-empty.
	 */
	private String subspeciesText = "";
	private String status = "";
	private String allnamesText = "";
	
	/**
	 * Kept in fields so onDestroy can dismiss the chooser and onPostExecute can dismiss the
	 * spinner.
	 */
	FileChooserDialog dialog;
    ALL.CustomProgressDialog mProgressDialog;

    /**
     * Inflates the layout, wires the link buttons and tab listeners, decides whether the files tab
     * is shown, draws the histogram and fills the information texts.
     */
    @Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		contentView = inflater.inflate(
				R.layout.frame_layout_histogram, null);
		// The host activity must be a SpeciesOverview or this cast throws; both names are read
		// once here and reused by every listener below.
		nameEnglish = ((SpeciesOverview) activity).getEnglishName();
		nameLatin = ((SpeciesOverview) activity).getLatinName();


		Button wikipediaButton = (Button) contentView.findViewById(R.id.button1);
		Button xeno_cantoButton = (Button) contentView.findViewById(R.id.button2);
		Button googleButton = (Button) contentView.findViewById(R.id.button3);
		Button youtubeButton = (Button) contentView.findViewById(R.id.button4);
		Button birdguidesButton = (Button) contentView.findViewById(R.id.button5);
		Button birdlifeButton = (Button) contentView.findViewById(R.id.button6);
		Button avibaseButton = (Button) contentView.findViewById(R.id.button7);
		Button ebirdButton = (Button) contentView.findViewById(R.id.button8);
		Button ebbcButton = (Button) contentView.findViewById(R.id.button9);
		Button arkiveButton = (Button) contentView.findViewById(R.id.button10);

		
		wikipediaButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				// Wikipedia subdomain of the default language, English otherwise
				String [] wikilandcodes = {"cs", "da", "de","en", "es", "et", "fi", "fr", "hr", "hu", "is","it", "ja", "lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk", "zh"};
				// Index 3 is "en" in the list, so a default language missing from the list falls
				// back to English; a setting of "de", for example, gives index 2.
				int languagenumber = 3;
				if(Arrays.asList(wikilandcodes).indexOf((ALL.getSetting("defaultlanguage", activity)))!= -1)
				{
					languagenumber = Arrays.asList(wikilandcodes).indexOf((ALL.getSetting("defaultlanguage", activity)));
				}
				

				// Each link button builds a search address from the Latin name, or from an id
				// looked up in DB, and hands it to whatever app handles ACTION_VIEW for browsable
				// links.
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse("https://" + wikilandcodes[languagenumber] + ".wikipedia.org/w/index.php?search=" + nameLatin));
		        startActivity(intent);

		}

		});

		xeno_cantoButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse("http://www.xeno-canto.org/explore?query=" + nameLatin));
		        startActivity(intent);

		}

		});

		googleButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse("http://www.google.com/search?q=" + nameLatin));
		        startActivity(intent);

		}

		});

		youtubeButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse("https://www.youtube.com/results?search_query=" + nameLatin));
		        startActivity(intent);

		}

		});

		birdguidesButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				String birdlife_id = DB.getBirdlifeID(nameLatin, activity);
				String url = ("http://www.birdguides.com/species/species.asp?sp=" + birdlife_id);
				// An empty id from DB switches to the site's general species list instead of a
				// species page.
				if(birdlife_id.equals(""))
				{
					url = ("http://www.birdguides.com/species/default.asp?list=11&menu=menu_species");
				}
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);

		}

		});

		birdlifeButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				String url = ("http://www.birdlife.org/datazone/sowbsearchresults.php?a=ns&SearchTerms=" + nameLatin );
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);

		}

		});

		avibaseButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				String url = ("http://avibase.bsc-eoc.org/avibase.jsp?pg=search&qstr=" + nameLatin );
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);

		}

		});

		ebirdButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				String ebird_id = DB.getEbirdID(nameLatin, activity);
				String url = "";
				// With an id, the map is limited to a box 16 degrees in each direction around the
				// default country's coordinates; for latitude 50 and longitude 10 that is x from
				// -6 to 26 and y from 34 to 66. Without an id the map opens with no species and no
				// box.
				if(!ebird_id.equals(""))
				{
					double[] latlong = ALL.LatLong(ALL.getSetting("defaultcountry", activity));
					
					double lati = latlong[0];
					double longi = latlong[1];
					url = ("http://ebird.org/ebird/map/" + ebird_id + "?neg=true&env.minX=" + (longi-16) + "&env.minY=" + (lati-16) + "&env.maxX=" + (longi+16) + "&env.maxY=" + (lati+16) + "&zh=true&gp=true&ev=Z&mr=1-12&bmo=1&emo=12&yr=all&byr=1900&eyr=2016");
				}else{
					url = ("http://ebird.org/ebird/map/?neg=true&zh=true&gp=true&ev=Z&mr=1-12&bmo=1&emo=12&yr=all&byr=1900&eyr=2016");
				}
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);

		}

		});

		ebbcButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				String ebcc_id = DB.getEbbcID(nameLatin, activity);
				String url = ("http://s1.sovon.nl/ebcc/eoa/?species3=" + ebcc_id);
				// As with the other id lookups, an empty id opens the site's start page instead of
				// a species query.
				if(ebcc_id.equals(""))
				{
					url = ("http://s1.sovon.nl/ebcc/eoa/");
				}
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);

		}

		});

		arkiveButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				String url = ("http://www.arkive.org/explore/species?q=" + nameLatin );
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_VIEW);
		        intent.addCategory(Intent.CATEGORY_BROWSABLE);
		        intent.setData(Uri.parse(url));
		        startActivity(intent);

		}

		});

		// Views shared by the three tab listeners; they are final so the anonymous listeners below
		// can capture them.
		final LinearLayout familybackground = (LinearLayout) contentView.findViewById(R.id.familybackground);
		final TextView birdfamily4 = (TextView) contentView.findViewById(R.id.birdfamily4);
		final TextView birdfamily5 = (TextView) contentView.findViewById(R.id.birdfamily5);
		final TextView birdfamily6 = (TextView) contentView.findViewById(R.id.birdfamily6);

		final TextView allnames = (TextView) contentView.findViewById(R.id.allnames);
		final TextView subspecies = (TextView) contentView.findViewById(R.id.subspecies);
		final TextView statustext = (TextView) contentView.findViewById(R.id.status);
		nofiles = (TextView) contentView.findViewById(R.id.nofiles);
		final RelativeLayout furtherSources = (RelativeLayout) contentView.findViewById(R.id.furtherSources);
		final ScrollView uebersichtscrollView = (ScrollView) contentView.findViewById(R.id.uebersichtscrollView);
		fileList = (ListView) contentView.findViewById(R.id.fileList);
		final RelativeLayout histrelative2 = (RelativeLayout) contentView.findViewById(R.id.histrelative2);

        final RelativeLayout stat_info_background=(RelativeLayout) contentView.findViewById(R.id.image1background);
        final ImageView infoIcon=(ImageView) contentView.findViewById(R.id.imageView1);
		final RelativeLayout stat_cloud_background=(RelativeLayout) contentView.findViewById(R.id.image2background);
		final ImageView cloudIcon=(ImageView) contentView.findViewById(R.id.imageView2);
		final RelativeLayout stat_files_background=(RelativeLayout) contentView.findViewById(R.id.image3background);
		final ImageView filesIcon=(ImageView) contentView.findViewById(R.id.imageView3);

		// Without a files language setting there is no species folder, so the files tab is hidden;
		// the same setting is checked again below together with the folder.
		if(ALL.getSetting("Filesinstall", activity).equals("")==true)
		{
			stat_files_background.setVisibility(View.GONE);
		}

	// Information tab: hides the links, re-shows each filled overview text, hides the file list
	// and shows the histogram only when occurrence values were loaded. The selected tab is painted
	// grey06 and the other two black1.
	OnClickListener statinfoClick = new OnClickListener(){

        @Override
        public void onClick(View v) {
        	
        	furtherSources.setVisibility(View.GONE);
        	uebersichtscrollView.setVisibility(View.VISIBLE);
        	familybackground.setVisibility(View.VISIBLE);
        	birdfamily4.setVisibility(View.VISIBLE);
        	birdfamily5.setVisibility(View.VISIBLE);
			birdfamily6.setVisibility(View.VISIBLE);
			if (allnamesText.length() > 0) {
				allnames.setText(allnamesText);
				allnames.setVisibility(View.VISIBLE);
			}
			if (subspeciesText.length() > 0) {
				subspecies.setText(subspeciesText);
				subspecies.setVisibility(View.VISIBLE);
			}
			if (status.length() > 0) {
				statustext.setText(status);
				statustext.setVisibility(View.VISIBLE);
        	}

        	fileList.setVisibility(View.GONE);
        	if(vorkommenlistearraywerte.size()>0)
			{
        		histrelative2.setVisibility(View.VISIBLE);
			}

        	stat_info_background.setBackgroundColor(getResources().getColor(R.color.grey06));
        	stat_cloud_background.setBackgroundColor(getResources().getColor(R.color.black1));
        	stat_files_background.setBackgroundColor(getResources().getColor(R.color.black1));
        	nofiles.setVisibility(View.GONE);

        }
	};

	// Links tab: shows the link buttons inside the same scroll view and hides every information
	// view, the histogram and the file list.
	OnClickListener statcloudClick = new OnClickListener(){
		@Override
		public void onClick(View v) {
        	furtherSources.setVisibility(View.VISIBLE);
        	uebersichtscrollView.setVisibility(View.VISIBLE);
        	familybackground.setVisibility(View.GONE);
        	birdfamily4.setVisibility(View.GONE);
        	birdfamily5.setVisibility(View.GONE);
			birdfamily6.setVisibility(View.GONE);
        	allnames.setVisibility(View.GONE);
        	subspecies.setVisibility(View.GONE);
        	statustext.setVisibility(View.GONE);
        	fileList.setVisibility(View.GONE);
        	histrelative2.setVisibility(View.GONE);

        	stat_info_background.setBackgroundColor(getResources().getColor(R.color.black1));
        	stat_cloud_background.setBackgroundColor(getResources().getColor(R.color.grey06));
        	stat_files_background.setBackgroundColor(getResources().getColor(R.color.black1));
        	nofiles.setVisibility(View.GONE);
        }
	};

	// Files tab: hides the whole scroll view and shows either the file list or the empty message,
	// depending on whether files holds any path.
	OnClickListener statfilesClick = new OnClickListener(){

        @Override
        public void onClick(View v) {
        	furtherSources.setVisibility(View.GONE);
        	uebersichtscrollView.setVisibility(View.GONE);
        	stat_info_background.setBackgroundColor(getResources().getColor(R.color.black1));
        	stat_cloud_background.setBackgroundColor(getResources().getColor(R.color.black1));
        	stat_files_background.setBackgroundColor(getResources().getColor(R.color.grey06));
        	if(files.size()>0)
    		{
            	fileList.setVisibility(View.VISIBLE);
            	nofiles.setVisibility(View.GONE);
    		}else{
    			fileList.setVisibility(View.GONE);
            	nofiles.setVisibility(View.VISIBLE);
    		}
        }
	};

		// The folder is named by the Latin name when the setting is "lat", otherwise by the bird's
		// name in the language the setting holds; an empty name leaves listDir null.
		String latname = "";
		if (ALL.getSetting("Filesinstall", activity).equals("lat")) {
			latname = nameLatin;
		}else{
			latname = ALL.getForeignBirdNameFromLatin(nameLatin, ALL.getSetting("Filesinstall", activity), activity);
		}

		if (!latname.equals(""))
		{
			listDir = new File(ALL.getSetting("prefix", activity) + ALL.BASEFOLDER + "/Files/" + latname);
		}

		// Long press lets the user pick a file to import into listDir. It is only registered when
		// listDir exists, so listDir is non-null inside the callback.
		OnLongClickListener fileclicklong = new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				dialog = new FileChooserDialog(activity);
				String defaultpath = ALL.getSetting("pathoflastfileimported", activity);
				// Opens at the folder of the last import when that path still exists, otherwise at
				// the external storage root.
				if (defaultpath.equals("") || !(new File(defaultpath).exists()))
					dialog.loadFolder(Environment.getExternalStorageDirectory().getAbsolutePath());
				else
					dialog.loadFolder(defaultpath);

				dialog.addListener(new FileChooserDialog.OnFileSelectedListener() {
					public void onFileSelected(Dialog source, File file) {
						source.hide();
						// The parent folder is remembered before copying, so the next chooser
						// opens there even if the copy fails.
						ALL.setSetting("pathoflastfileimported", file.getParent(), activity);
						new copyFile().execute(file.getAbsolutePath(), listDir.getAbsolutePath());

					}

					// Choosing a folder imports nothing; it only closes the chooser.
					public void onFileSelected(final Dialog source, File folder, String name) {
						source.hide();
					}
				});
				dialog.show();
				return true;
			}
		};

		// Both the background area and its icon switch tabs, so either one works as a tap target.
		stat_info_background.setOnClickListener(statinfoClick);
		infoIcon.setOnClickListener(statinfoClick);
		stat_cloud_background.setOnClickListener(statcloudClick);
		cloudIcon.setOnClickListener(statcloudClick);

		stat_files_background.setOnClickListener(statfilesClick);
		filesIcon.setOnClickListener(statfilesClick);

		// The files tab appears only when a files language is set and the species folder exists on
		// disk; only then is the list loaded and long-press import offered, including on the empty
		// message.
		if (ALL.getSetting("Filesinstall", activity).equals("") == true) {
			stat_files_background.setVisibility(View.GONE);
		}else if (listDir == null || !listDir.exists()) {
			stat_files_background.setVisibility(View.GONE);
		}else {
			loadFileList();
			stat_files_background.setOnLongClickListener(fileclicklong);
			filesIcon.setOnLongClickListener(fileclicklong);
			nofiles.setOnLongClickListener(fileclicklong);
		}

		 
		// Must run before the histogram block below, which reads the list it fills.
		GetVorkommenWerte();

		TextView histcountrytitel = (TextView) contentView.findViewById(R.id.histcountrytitel);

		// The two string arrays are parallel: the index of the default country code in one gives
		// the display name in the other. An unknown code leaves the title as the layout set it.
		if(Arrays.asList(resources.getStringArray(R.array.defaultcountrycode)).contains(ALL.getSetting("defaultcountry", activity)))
		{
			histcountrytitel.setText(resources.getStringArray(R.array.defaultcountry)[Arrays.asList(resources.getStringArray(R.array.defaultcountrycode)).indexOf(ALL.getSetting("defaultcountry", activity))]);
		}

		
		if(vorkommenlistearraywerte.size()>0)
		{
			// The id is appended after the 48 values, so index is 48 and index - i walks from
			// element 0 (i = 48) up to element 47 (i = 1), in the order the values were read.
			int index = vorkommenlistearraywerte.indexOf(nameEnglish);
			
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Bar width is 6 dp converted to pixels and rounded; at density 2.0 that is (int) 12.5
			// = 12.
			int Breite = (int) (6 * metrics.density + 0.5f);

			LinearLayout histogramm = (LinearLayout) contentView.findViewById(R.id.histogramm);
			
			for(int i =48;i>0;i--)
			{
				float wert = Float.parseFloat(vorkommenlistearraywerte.get(index-i));
				// an empty week between two non-empty ones gets their average
				if((wert ==0.0f) && (i>1) && (i<48))
				{
					// The first and last values are excluded by i > 1 and i < 48 because each
					// lacks a neighbour on one side. With neighbours 0.2 and 0.4 around a 0 the
					// bar uses 0.3; a 0 next to another 0 stays 0.
					float wert2vorletzten = Float.parseFloat(vorkommenlistearraywerte.get((index-i)+1));
					float wert2nachletzten = Float.parseFloat(vorkommenlistearraywerte.get((index-i)-1));
					if((wert2vorletzten !=0.0f) && (wert2nachletzten !=0.0f))
					{
						wert = ((wert2vorletzten + wert2nachletzten)/2f);
					}
				}
				
				LinearLayout bar = new LinearLayout(activity);
		        bar.setOrientation(LinearLayout.VERTICAL);
		        bar.setBackgroundColor(Color.YELLOW);


		        ViewGroup.LayoutParams barParams = null;
		        // Height is 500 px per unit, capped at 250 px: 0.3 gives 150, anything above 0.5
		        // gives 250, values above 0 up to 0.002 still get a 1 px bar so they stay visible,
		        // and 0 gives no height.
		        if(wert>0.5)
				{
			        barParams =new ViewGroup.LayoutParams(Breite,250);
				}else if(wert> 0.002)
				{
					barParams =new ViewGroup.LayoutParams(Breite,(int)(wert * 500.0f));
				}else if(wert>0)
				{
					barParams =new ViewGroup.LayoutParams(Breite,1);
				}else{
					barParams =new ViewGroup.LayoutParams(Breite,0);
				}
		        bar.setLayoutParams(barParams);
		        histogramm.addView(bar);

			}
		}else{
			// No occurrence data for this bird in the country's file, so the whole histogram block
			// is hidden.
			histrelative2.setVisibility(View.GONE);
		}

		// Stored in the field so a later tap on the information tab can show it again.
		status=DB.getSpeciesStatus(nameLatin, activity);
		if(status.length()>0)
		{
			statustext.setText(status);statustext.setVisibility(View.VISIBLE);
		}
		String[] classification=DB.getClassification(activity, nameEnglish);

		familybackground.setVisibility(View.VISIBLE);
		birdfamily4.setVisibility(View.VISIBLE);birdfamily5.setVisibility(View.VISIBLE);birdfamily6.setVisibility(View.VISIBLE);

		// The first entry decides for all three: when it is empty every level shows "?", otherwise
		// entries 0 to 2 are shown as given.
		if(!classification[0].equals(""))
		{
			birdfamily4.setText(classification[0]);
			birdfamily5.setText(classification[1]);
			birdfamily6.setText(classification[2]);
		}else{
			birdfamily4.setText("?");
			birdfamily5.setText("?");
			birdfamily6.setText("?");
		}

		allnamesText = getAllNames();
		if(allnamesText.length()>0)
    	{
    		allnames.setText(allnamesText);allnames.setVisibility(View.VISIBLE);
    	}

		subspeciesText = getSubspecies();
    	if(subspeciesText.length()>0)
    	{
    		subspecies.setText(subspeciesText);subspecies.setVisibility(View.VISIBLE);
    	}

		return contentView;
	}

	/**
	 * Rebuilds files from listDir and sets a new adapter; listDir must be non-null because
	 * listFiles is called on it. Called once when the files tab is enabled and again after each
	 * successful import.
	 */
	public void loadFileList() {
		files.clear();
		getAllFilesFromFolder(files, listDir.listFiles());
		if (files.size() > 0) {
			String[] ids = ALL.getIds(files.size());
			_FileListingAdapter adapter = new _FileListingAdapter(activity,R.layout.layout_row_files, ids, files);
			fileList.setAdapter(adapter);
			nofiles.setVisibility(View.GONE);
			fileList.setVisibility(View.VISIBLE);
		}else{
			fileList.setVisibility(View.GONE);
			nofiles.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the activity and its resources before onCreateView runs, which depends on both.
	 */
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		this.activity = activity;
		resources = this.activity.getResources();
	}

	/**
	 * Opens the XML resource chosen for the default country and scans start tags for the first
	 * bird element whose id equals the English name. For that bird it appends the 48 attributes in
	 * the listed order and then the id, closes the parser and leaves the loop. If no bird matches,
	 * the list stays empty; any exception is printed and whatever was read so far is kept.
	 */
	private void GetVorkommenWerte()
	{
		try {
            XmlResourceParser parser = resources.getXml(ALL.getXMLObservations(ALL.getSetting("defaultcountry", getActivity())));
            
            int eventType = parser.getEventType();
            readLoop:
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                // The event type is read at the top and parser.next() advances at the bottom, so
                // each event is handled once before moving on.
                eventType = parser.getEventType();
                switch (eventType) {
                    case XmlResourceParser.START_DOCUMENT:
                        break;
                    case XmlResourceParser.END_DOCUMENT:
                        break;
                    case XmlResourceParser.START_TAG:
                        final String name = parser.getName();
                        if (name.contentEquals("bird")) {
                            if(parser.getAttributeValue(null, "id").equals(nameEnglish))
                            {
                            	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jan1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jan2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jan3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jan4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Feb1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Feb2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Feb3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Feb4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mae1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mae2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mae3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mae4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Apr1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Apr2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Apr3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Apr4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mai1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mai2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mai3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Mai4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jun1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jun2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jun3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jun4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jul1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jul2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jul3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Jul4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Aug1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Aug2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Aug3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Aug4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Sep1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Sep2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Sep3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Sep4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Okt1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Okt2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Okt3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Okt4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Nov1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Nov2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Nov3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Nov4"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Dez1"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Dez2"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Dez3"));
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "Dez4"));
    	                    	// The id goes last; onCreateView finds where the 48 values end by
    	                    	// searching the list for it.
    	                    	vorkommenlistearraywerte.add(parser.getAttributeValue(null, "id"));
                            	parser.close();
                            	break readLoop;
                            }
                        }
                        break;
                }
            parser.next();
            }
            parser.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


	}

	/**
	 * Joins the names as one "code:<tab>name" line per language, skipping entry 0 of the DB result
	 * and labelling entry i with codes[i], so DB must return names in this order and no more than
	 * 27 entries. An empty name, or a non-English entry that merely repeats the English name,
	 * shows as "?"; such a repeat under "de" becomes "de:\t?".
	 */
	public String getAllNames() {

		String[] codes = {"scientific", "cs", "da", "de", "en", "es", "et", "fi", "fr", "hr", "hu", "ic","it", "jp", "lt", "lv", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk", "zh"};
		String[] names = DB.getAllForeignBirdName (nameLatin, activity);
		String allnamestext = "";
		for (int i = 1; i < names.length; i++) {
			String name = names[i];

			if (name.equals(nameEnglish) && !codes[i].equals("en") || name.equals(""))
				name = "?";

			// Only the first line lacks a leading newline, so the text has no blank first line.
			if (i == 1)
				allnamestext += codes[i] + ":\t" + name;
			else
				allnamestext += "\n" + codes[i] + ":\t" + name;
		}

		return allnamestext;

	}

	/**
	 * Builds a header line followed by one numbered block per subspecies row with scientific name,
	 * authority and breeding region, numbering 01, 02 … 09, 10 so short numbers line up. Each row
	 * must hold at least three entries; no rows gives an empty string.
	 */
	public String getSubspecies() {
		String subspeciesResult = "";
		ArrayList<ArrayList<String>> result = DB.getSubSpecies(nameEnglish, activity);
		if (result.size() > 0) {
			int i =1;
			subspeciesResult= resources.getString(R.string.overview_stats_subspecies) + "\n";
			for (final ArrayList<String> row : result) {
				String number;
				if (i < 10)
					number = "0" + i;
				else
					number = "" + i;

				subspeciesResult += "\n" + number + "\n"
						+ resources.getString(R.string.overview_stats_scientific) + " "
						+ row.get(0)
						+ resources.getString(R.string.overview_stats_authority) + " "
						+ row.get(1)
						+ resources.getString(R.string.overview_stats_breeding_sub_region)
						+ " " + row.get(2) + "\n";
				i++;
			}
		}

		// Removes the trailing newline of the last block; an empty result is left alone.
		if (subspeciesResult.length() > 2) {
                subspeciesResult = subspeciesResult.substring(0, subspeciesResult.length() - 1);
		}
		return subspeciesResult;
	}

	/**
	 * Appends absolute paths depth first: each folder level is sorted with AlphanumFileComparator
	 * and a subfolder's files are inserted where that folder sorts. A null list, as listFiles
	 * returns for unreadable folders, adds nothing, and folders themselves are not added.
	 */
	private void getAllFilesFromFolder(ArrayList<String> files, File[] list) {
		if (list != null) {
			java.util.Arrays.sort(list, new AlphanumFileComparator());
			for (File file : list) {
				if (file.isDirectory()) {
					File[] newlist = file.listFiles();
					if (newlist != null)
						java.util.Arrays.sort(newlist, new AlphanumFileComparator());
					getAllFilesFromFolder(files, newlist);
				} else {
					files.add(file.getAbsolutePath());
				}
			}
		}
	}


	 /**
	  * Dismisses the chooser and the adapter's removal warning if either is still showing, so
	  * neither dialog outlives the fragment's window.
	  */
	 @Override
		public void onDestroy() {
			if(dialog!=null)
				if(dialog.isShowing())
		            dialog.dismiss();
			if(_FileListingAdapter.removeWarning!=null)
				if(_FileListingAdapter.removeWarning.isShowing())
					_FileListingAdapter.removeWarning.dismiss();
			super.onDestroy();
	 }

	/**
	 * Imports one file: params[0] is the source path and params[1] the destination folder. The
	 * result has three states: null means too little free space, true a successful copy and false
	 * a failed one.
	 */
	class copyFile extends AsyncTask<String, Void, Boolean> {
    	String filename = "";

		@Override
        protected void onPreExecute() {
			// Orientation is locked so the activity is not recreated while the copy runs;
			// onPostExecute releases it. The spinner cannot be cancelled by the user.
			ALL.lockOrientation(activity);
	    	mProgressDialog = new ALL.CustomProgressDialog(activity);
	    	mProgressDialog.setMessage(getResources().getString(R.string.overview_image_importing));
	    	mProgressDialog.setIndeterminate(true);
	    	mProgressDialog.setCancelable(false);
	    	mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	mProgressDialog.show();
	        super.onPreExecute();
        }
	
	    @Override
	    protected Boolean doInBackground(String... params) {
	    	
	    	File source = new File(params[0]);
	    	filename = source.getName();
	    	File destination = new File(params[1]);
	    	// null signals that there is not enough free space
	    	if (source.length() > destination.getFreeSpace()){
	    		return null;
	    	}else{
	    		try {
					// The copy keeps the source file name inside the destination folder; an
					// IOException falls through to false.
					return ALL.copy(source, new File(params[1]+"/"+filename));
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    	return false;
	    }
	    
	    @Override
        protected void onPostExecute(Boolean result) {
	    	if (mProgressDialog != null && mProgressDialog.isShowing()) {
	    		mProgressDialog.dismiss();
	    	}
	    	// null must be tested first, because unboxing in result == true would throw on null.
	    	if(result==null){
		    	ALL.showToast(getResources().getString(R.string.overview_image_import_no_space), activity);
	    	}
	    	else if (result==true){
	    		// Only a successful copy reloads the list, so the new file appears without
	    		// reopening the screen.
	    		loadFileList();
	    	}else{
	    		ALL.showToast(getResources().getString(R.string.overview_image_import_error), activity);
	    	}
	    	try
	        {
	        // Releases the lock set in onPreExecute; a failure here is only printed.
	        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	        }
	        catch(Exception e)
	        {
	    	   e.printStackTrace();
	        }
        	
	    }
	}
}
