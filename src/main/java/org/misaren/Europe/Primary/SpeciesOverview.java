package org.misaren.Europe.Primary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;

public class SpeciesOverview extends FragmentActivity {

	private String namePrimary;
	private String nameLatin;
	private String nameEnglish;
	private String nameGerman;

	/**
	 * Static, so it is shared by every instance. It is true until onCreate runs and becomes true
	 * again on any onDestroy.
	 */
	public static boolean destroyed = true;

	private String rootDirectory;
	private boolean hasWiki = false;

    private BirdStats frag_stats;
    private BirdWiki frag_wiki;
    private BirdImage frag_image;
    private BirdSound frag_sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of the saved state keeps the framework from restoring earlier
		// fragments, so the BirdImage added at the end of onCreate is the only fragment in the
		// container.
		super.onCreate(null);

        // requestWindowFeature must run before setContentView, or the framework throws.
        if(ALL.onActivityCreateSetFullscreen(this)){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ALL.onActivityCreateSetTheme(this);
		setContentView(R.layout.primary_bird_overview_updated);

		destroyed = false;

		Intent intent = getIntent();
		// Without extras there is no species to show. The return stops onCreate after finish().
		if (intent.getExtras() == null) {
			ALL.showToast(getString(R.string.overview_external_no_species), this);
			finish();
			return;
		}
		String externalLatinName = intent.getExtras().getString("latin_name");

		// intro_startup runs before the lookup because it fills in the "defaultlanguage" setting
		// read below.
		if (externalLatinName != null) {
			intro_startup();
			// Normalizes case, e.g. "pARUS MAJOR" becomes "Parus major". Names of two characters
			// or fewer are left unchanged.
			if (externalLatinName.length() > 2) {
				externalLatinName = externalLatinName.substring(0, 1).toUpperCase() + externalLatinName.substring(1).toLowerCase();
			}
			if (!DB.allSpeciesSC.contains(externalLatinName)) {
				ALL.showToast(getString(R.string.overview_external_unkown_species) + externalLatinName, this);
				finish();
				return;
			}
			nameLatin = externalLatinName;
			namePrimary = DB.getForeignBirdName(nameLatin, ALL.getSetting("defaultlanguage", this), this);
			nameGerman = DB.getForeignBirdName(nameLatin, "de", this);
			nameEnglish = DB.getForeignBirdName(nameLatin, "en", this);
		} else {
			// Only "namevogelarray" is required here. The other three names may be null.
			if (intent.getExtras().getString("namevogelarray") == null) {
				ALL.showToast(getString(R.string.overview_external_no_species), this);
				finish();
				return;
			}
			namePrimary = intent.getExtras().getString("namevogelarray");
			nameGerman = intent.getExtras().getString("namedeutsch");
			nameLatin = intent.getExtras().getString("namelatein");
			nameEnglish = intent.getExtras().getString("nameenglisch");
		}

		rootDirectory = ALL.getSetting("prefix", this);

		TextView textPrimary = (TextView) findViewById(R.id.textView1);
		TextView textLatin = (TextView) findViewById(R.id.textView2);
		TextView textEnglish = (TextView) findViewById(R.id.textView3);

		textPrimary.setText(namePrimary);
		textLatin.setText(nameLatin);

		// The English line is filled only when it differs from the primary name.
		if (!namePrimary.equals(nameEnglish)) {
			textEnglish.setText(nameEnglish);
		}

		// A wiki counts as present if either the typed file or the backup file exists, e.g. prefix
		// + BASEFOLDER + "/Wiki/Parus major.txt".
		File typedWikiFile = new File(rootDirectory + ALL.BASEFOLDER + "/Wiki/" + nameLatin + ".txt");
		File backupWikiFile = new File(rootDirectory + ALL.BASEFOLDER + "/Wikibackup/" + nameLatin + ".txt");
		if (typedWikiFile.exists() || backupWikiFile.exists()) {
			hasWiki = true;
		}

		if (!hasWiki) {
			ImageView imagewiki = (ImageView) findViewById(R.id.wikibutton);
			// Alpha 100 of 255 dims the button to mark that no wiki is available.
			imagewiki.setAlpha(100);
		}

		ImageView imagePrimary = (ImageView) findViewById(R.id.primaryimagebutton);
		// Pictures are looked up by the German name.
		Drawable d = ALL.getApicture(nameGerman, this);

		if (d != null) {
			imagePrimary.setBackgroundDrawable(d);
		}

        // The image tab starts selected, so its button gets the highlight colour.
        ImageView imagebutton = (ImageView) findViewById(R.id.imagebutton);
        imagebutton.setBackgroundColor(getResources().getColor(R.color.grey06));
        frag_image = new BirdImage();
        getSupportFragmentManager().beginTransaction().add(R.id.relativescroll, frag_image).commit();

	}

	/**
	 * Sets up first-run settings and chooses between the hidden "/.Misaren" and visible
	 * "/Misaren" base folder from "enablePcVisibility". The existing folder is renamed to
	 * match that choice.
	 */
	private void intro_startup() {

		if (!ALL.getSetting("prefix", this).equals("")) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

			File newFolder = new File(ALL.getSetting("prefix", this) + "/Misaren");
			File hiddenFolder = new File(ALL.getSetting("prefix", this) + "/.Misaren");

			// If both folders exist, an empty one is deleted so that a single base folder remains.
			if (newFolder.exists() && hiddenFolder.exists()) {
				if (hiddenFolder.listFiles().length == 0) {
					hiddenFolder.delete();
					sp.getBoolean("enablePcVisibility", true);
				}
				if (newFolder.listFiles().length == 0) {
					newFolder.delete();
					sp.getBoolean("enablePcVisibility", false);
				}
			}
			if (!newFolder.exists() && !hiddenFolder.exists()) {
				hiddenFolder.mkdirs();
				sp.getBoolean("enablePcVisibility", false);
			}

			if (sp.getBoolean("enablePcVisibility", false)) {
				if (!newFolder.exists() && hiddenFolder.exists()) {
					hiddenFolder.renameTo(newFolder);
				}
				ALL.BASEFOLDER = "/Misaren";
			} else {
				if (newFolder.exists() && !hiddenFolder.exists()) {
					newFolder.renameTo(hiddenFolder);
				}
				ALL.BASEFOLDER = "/.Misaren";
			}
		}

		if (ALL.getSetting("prefix", this).equals("")) {
			ALL.setSetting("prefix", Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Android/data/org.misaren.Europe/files", this);
			ALL.setSetting("listsdropdown", "on", this);
		}

		if (ALL.getSetting("listsbasefolder", this).equals("")) {
			ALL.setSetting("listsbasefolder", ALL.getSetting("prefix", this) + ALL.BASEFOLDER + "/Lists", this);
		}

		File touchFile = new File(ALL.getSetting("prefix", this) + ALL.BASEFOLDER + "/i_can_be_removed.txt");

		// The net effect is that the base folder exists afterwards. The i_can_be_removed.txt entry
		// is deleted again at the end.
		if (!touchFile.getParentFile().exists()) {
			try {
				touchFile.mkdirs();
				touchFile.createNewFile();
				touchFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Device language is kept only if listed in defaultlanguagecodes. Otherwise it falls back
		// to "en".
		if (ALL.getSetting("defaultlanguage", this).equals("")) {
			String checklanguage = Locale.getDefault().getLanguage().toString().toLowerCase();
			String[] languagecode = getResources().getStringArray(R.array.defaultlanguagecodes);

			boolean found = false;

			for (String s : languagecode) {
				if (s.equals(checklanguage)) {
					found = true;
				}
			}

			if (found) {
				ALL.setSetting("defaultlanguage", checklanguage, this);
			} else {
				ALL.setSetting("defaultlanguage", "en", this);
			}

		}

		// Country defaults to "uk" unless the lowercased locale country, e.g. "DE" to "de", is in
		// defaultcountrycode. The two notice flags are set only on this first pass.
		if (ALL.getSetting("defaultcountry", this).equals("")) {

			ALL.setSetting("UpdateNotice160", "aus", this);
			ALL.setSetting("identifiyhelpadded", "aus", this);

			String country = Locale.getDefault().getCountry().toLowerCase();
			String countryCode = "uk";
			String[] countrycode = getResources().getStringArray(R.array.defaultcountrycode);
			for (String s : countrycode) {
				if (s.equals(country)) {
					countryCode = country;
				}
			}
			ALL.setSetting("defaultcountry", countryCode, this);
		}

		// One-time migration guarded by a marker key. Existing wiki install values are copied to
		// "legacy_" keys, and the originals are replaced with "legacy".
		if (ALL.getSetting("wiki_legacy_check_1.1.0", this).equals("")) {
			ALL.setSetting("wiki_legacy_check_1.1.0", "done", this);
			if (!ALL.getSetting("Wikiinstall", this).equals("")) {
				ALL.setSetting("legacy_Wikiinstall", ALL.getSetting("Wikiinstall", this), this);
				ALL.setSetting("Wikiinstall", "legacy", this);
			}
			if (!ALL.getSetting("Wikiinstallbackup", this).equals("")) {
				ALL.setSetting("legacy_Wikiinstallbackup", ALL.getSetting("Wikiinstallbackup", this), this);
				ALL.setSetting("Wikiinstallbackup", "legacy", this);
			}
		}

		DB.checkAllSpeciesNames(this, ALL.getSetting("defaultlanguage", this), ALL.getSetting("listviewcountry", this));
	}

	/**
	 * Tab switch: the clicked button turns grey06 and the other three turn black1. The other
	 * fragments are hidden, and the target fragment is created on its first click and only shown
	 * afterwards.
	 */
	public void onViewClicked(View view){

        ImageView imageinfo;
        ImageView imagewiki;
        ImageView imagebutton;
        ImageView soundbutton;

        switch (view.getId()) {
            case R.id.imagebutton:

                view.startAnimation(ALL.animationAlphaUpShort());

                imageinfo = (ImageView) findViewById(R.id.infobutton);
                soundbutton = (ImageView) findViewById(R.id.soundbutton);
                imagewiki = (ImageView) findViewById(R.id.wikibutton);

                view.setBackgroundColor(getResources().getColor(R.color.grey06));

                imageinfo.setBackgroundColor(getResources().getColor(R.color.black1));
                soundbutton.setBackgroundColor(getResources().getColor(R.color.black1));
                imagewiki.setBackgroundColor(getResources().getColor(R.color.black1));

                if(frag_stats!=null) hideFragment(frag_stats);
                if(frag_sound!=null) hideFragment(frag_sound);
                if(frag_wiki!=null) hideFragment(frag_wiki);
                if(frag_image==null){
                    frag_image = new BirdImage();
                    getSupportFragmentManager().beginTransaction().add(R.id.relativescroll, frag_image).commit();
                }else{
                    showFragment(frag_image);
                }

                break;

            case R.id.infobutton:

                view.startAnimation(ALL.animationAlphaUpShort());
                imagebutton = (ImageView) findViewById(R.id.imagebutton);
                soundbutton = (ImageView) findViewById(R.id.soundbutton);
                imagewiki = (ImageView) findViewById(R.id.wikibutton);

                view.setBackgroundColor(getResources().getColor(R.color.grey06));

                imagebutton.setBackgroundColor(getResources().getColor(R.color.black1));
                soundbutton.setBackgroundColor(getResources().getColor(R.color.black1));
                imagewiki.setBackgroundColor(getResources().getColor(R.color.black1));

                if(frag_wiki!=null) hideFragment(frag_wiki);
                if(frag_image!=null) hideFragment(frag_image);
                if(frag_sound!=null) hideFragment(frag_sound);
                if (frag_stats==null){
                    frag_stats = new BirdStats();
                    getSupportFragmentManager().beginTransaction().add(R.id.relativescroll, frag_stats).commit();
                }else{
                    showFragment(frag_stats);
                }
                break;

            case R.id.soundbutton:

                view.startAnimation(ALL.animationAlphaUpShort());
                imagebutton = (ImageView) findViewById(R.id.imagebutton);
                imageinfo = (ImageView) findViewById(R.id.infobutton);
                imagewiki = (ImageView) findViewById(R.id.wikibutton);

                view.setBackgroundColor(getResources().getColor(R.color.grey06));
                imagebutton.setBackgroundColor(getResources().getColor(R.color.black1));
                imageinfo.setBackgroundColor(getResources().getColor(R.color.black1));
                imagewiki.setBackgroundColor(getResources().getColor(R.color.black1));

                if(frag_stats!=null) hideFragment(frag_stats);
                if(frag_image!=null) hideFragment(frag_image);
                if(frag_wiki!=null) hideFragment(frag_wiki);
                if (frag_sound==null){
                    frag_sound = new BirdSound();
                    getSupportFragmentManager().beginTransaction().add(R.id.relativescroll, frag_sound).commit();
                }else{
                    showFragment(frag_sound);
                }

                break;

            case R.id.wikibutton:

                // Without a wiki file the wiki tab ignores clicks entirely.
                if (hasWiki) {
                    view.startAnimation(ALL.animationAlphaUpShort());
                    imagebutton = (ImageView) findViewById(R.id.imagebutton);
                    imageinfo = (ImageView) findViewById(R.id.infobutton);
                    soundbutton = (ImageView) findViewById(R.id.soundbutton);

                    view.setBackgroundColor(getResources().getColor(R.color.grey06));
                    imagebutton.setBackgroundColor(getResources().getColor(R.color.black1));
                    imageinfo.setBackgroundColor(getResources().getColor(R.color.black1));
                    soundbutton.setBackgroundColor(getResources().getColor(R.color.black1));

                    if(frag_stats!=null) hideFragment(frag_stats);
                    if(frag_image!=null) hideFragment(frag_image);
                    if(frag_sound!=null) hideFragment(frag_sound);
                    if(frag_wiki==null){
                        frag_wiki = new BirdWiki();
                        getSupportFragmentManager().beginTransaction().add(R.id.relativescroll, frag_wiki).commit();

                    }else{
                        showFragment(frag_wiki);
                    }
                }

                break;
        }
    }



    public void showFragment(Fragment frag) {
        getSupportFragmentManager().beginTransaction().show(frag).commit();
    }

    public void hideFragment(Fragment frag) {
        getSupportFragmentManager().beginTransaction().hide(frag).commit();
    }

    /**
     * Unlike show and hide, this method checks for null itself. The click handler checks before
     * calling the other two.
     */
    public void removeFragment(Fragment frag) {
        if (frag != null) {
            getSupportFragmentManager().beginTransaction().remove(frag).commit();
        }
    }

    public String getLatinName(){
        return nameLatin;
    }

    public String getEnglishName(){
        return nameEnglish;
    }

    public String getGermanName(){
        return nameGerman;
    }

    public String getPrimaryName(){
        return namePrimary;
    }

	@Override
	public void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
	public static boolean isD() {
		return destroyed;

	}

	/**
	 * Starts true before any instance resumes, and afterwards reflects the latest onResume or
	 * onPause.
	 */
	private static boolean activityVisible = true;

	public static boolean isActivityVisible() {
		return activityVisible;
	}


	@Override
	protected void onResume() {
		super.onResume();
		SpeciesOverview.activityVisible = true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		SpeciesOverview.activityVisible = false;
	}

}
