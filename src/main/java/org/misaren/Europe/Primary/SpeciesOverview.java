/*
 * Shows one bird species: onCreate works out the species names, fills the header texts and
 * picture, checks for a local wiki text file and opens the image tab. The names come either from a
 * single external "latin_name" extra, which is normalised and checked against DB, or from four
 * name extras supplied directly. The four tab buttons all go through onViewClicked, which
 * highlights the pressed button, hides the other fragments and then adds or shows the chosen one
 * in the shared relativescroll container. Lifecycle callbacks update the static destroyed and
 * activityVisible flags that the static getters expose.
 */
package org.misaren.Europe.Primary;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;

public class SpeciesOverview extends FragmentActivity {

	private String namePrimary;
	private String nameLatin;
	private String nameEnglish;
	private String nameGerman;

	public static boolean destroyed = true;

	private String rootDirectory;
	private boolean hasWiki = false;

    private BirdStats frag_stats;
    private BirdWiki frag_wiki;
    private BirdImage frag_image;
    private BirdSound frag_sound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState means no saved fragment state is restored, so
		// the four fragment fields and the container start empty each time.
		super.onCreate(null);

        // requestWindowFeature must run before setContentView, or the window rejects the feature
        // request.
        if(ALL.onActivityCreateSetFullscreen(this)){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ALL.onActivityCreateSetTheme(this);
		setContentView(R.layout.primary_bird_overview_updated);

		// Set before the early finish paths below; onDestroy sets it back to true when such an
		// instance is torn down.
		destroyed = false;

		Intent intent = getIntent();
		if (intent.getExtras() == null) {
			ALL.showToast(getString(R.string.overview_external_no_species), this);
			finish();
			return;
		}
		// A non-null latin_name takes precedence over the four name extras read in the else
		// branch.
		String externalLatinName = intent.getExtras().getString("latin_name");

		if (externalLatinName != null) {
			ALL.intro_startup(this);
			// Normalises the case, e.g. "PARUS MAJOR" becomes "Parus major", so it matches entries
			// in DB.allSpeciesSC. Names of one or two characters are left unchanged.
			if (externalLatinName.length() > 2) {
				externalLatinName = externalLatinName.substring(0, 1).toUpperCase() + externalLatinName.substring(1).toLowerCase();
			}
			if (!DB.allSpeciesSC.contains(externalLatinName)) {
				ALL.showToast(getString(R.string.overview_external_unkown_species) + externalLatinName, this);
				finish();
				return;
			}
			nameLatin = externalLatinName;
			// The primary name is in the language stored under the "defaultlanguage" setting;
			// German and English are always looked up as well.
			namePrimary = DB.getForeignBirdName(nameLatin, ALL.getSetting("defaultlanguage", this), this);
			nameGerman = DB.getForeignBirdName(nameLatin, "de", this);
			nameEnglish = DB.getForeignBirdName(nameLatin, "en", this);
		} else {
			// Only namevogelarray is required here; the German, Latin and English extras may still
			// be null.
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

		// namePrimary is non-null on both paths, so equals is safe. The English line is left empty
		// when it would repeat the primary name.
		if (!namePrimary.equals(nameEnglish)) {
			textEnglish.setText(nameEnglish);
		}

		// Example path: prefix + BASEFOLDER + "/Wiki/Parus major.txt". A file in either Wiki or
		// Wikibackup enables the wiki tab.
		File typedWikiFile = new File(rootDirectory + ALL.BASEFOLDER + "/Wiki/" + nameLatin + ".txt");
		File backupWikiFile = new File(rootDirectory + ALL.BASEFOLDER + "/Wikibackup/" + nameLatin + ".txt");
		if (typedWikiFile.exists() || backupWikiFile.exists()) {
			hasWiki = true;
		}

		if (!hasWiki) {
			ImageView imagewiki = (ImageView) findViewById(R.id.wikibutton);
			// Dims the button using ImageView's 0–255 alpha scale. It stays clickable, but
			// onViewClicked ignores it while hasWiki is false.
			imagewiki.setAlpha(100);
		}

		ImageView imagePrimary = (ImageView) findViewById(R.id.primaryimagebutton);
		// The picture is looked up by the German name. A null drawable leaves the layout's default
		// background.
		Drawable d = ALL.getApicture(nameGerman, this);

		if (d != null) {
			imagePrimary.setBackgroundDrawable(d);
		}

        // Marks the image tab as selected, matching the image fragment that opens first.
        ImageView imagebutton = (ImageView) findViewById(R.id.imagebutton);
        imagebutton.setBackgroundColor(getResources().getColor(R.color.grey06));
        frag_image = new BirdImage();
        getSupportFragmentManager().beginTransaction().add(R.id.relativescroll, frag_image).commit();

	}

	/**
	 * Each case animates the pressed button, gives it the highlight colour, resets the other three
	 * to black1, and then hides the other fragments before showing its own.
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

                // Hiding leaves the fragments attached, so they keep their views and state for
                // when they are shown again.
                if(frag_stats!=null) hideFragment(frag_stats);
                if(frag_sound!=null) hideFragment(frag_sound);
                if(frag_wiki!=null) hideFragment(frag_wiki);
                // onCreate has already set frag_image, so this case normally just shows the
                // existing instance.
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
                // The first click creates and adds BirdStats; later clicks reuse the same
                // instance.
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

                // With no wiki file, the click does nothing: no animation, highlight change or
                // fragment switch.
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



    /**
     * Each call commits its own transaction, so a hide and the following show are queued
     * separately and run in order on the main thread. Callers pass non-null fragments.
     */
    public void showFragment(Fragment frag) {
        getSupportFragmentManager().beginTransaction().show(frag).commit();
    }

    public void hideFragment(Fragment frag) {
        getSupportFragmentManager().beginTransaction().hide(frag).commit();
    }

    /**
     * Unlike show and hide, this method checks for null itself.
     */
    public void removeFragment(Fragment frag) {
        if (frag != null) {
            getSupportFragmentManager().beginTransaction().remove(frag).commit();
        }
    }

    /**
     * The name getters return the values set in onCreate. On the extras path, the German, Latin or
     * English value can be null if that extra was not supplied.
     */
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
		// The flag is static, so it reflects whichever instance was created or destroyed last.
		destroyed = true;
		super.onDestroy();
	}
	public static boolean wasDestroyed() {
		return destroyed;

	}

	/**
	 * True before any instance has run; onResume and onPause toggle it after calling super.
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
