/*
 * Lets the user pick wiki, wiki backup, sound, image and species-folder modules, estimates their
 * size, and installs or removes them. Each spinner position indexes a parallel code array, and its
 * listener stores an MB estimate in a spaceusage field that CalcSpace totals against free space.
 * The install button checks space, network and whether any choice differs from the stored
 * settings, then passes the five codes to DownloadTask. DownloadTask handles the modules in a
 * fixed order and records each installed code as a setting that setSpinner reads back. The
 * runningDownloadTask flag, the often replaced mProgressDialog and currentTask are shared by the
 * UI thread, the task and cancellation cleanup.
 */
package org.misaren.Europe.Module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jConstants;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.ALL.CustomProgressDialog;
import org.misaren.Europe.Suppliment.DB;

public class Module extends Activity {
	/**
	 * Storage root read from the "prefix" setting in onCreate. Every module folder is prefix +
	 * ALL.BASEFOLDER plus "/Wiki", "/Wikibackup", "/Sounds", "/Images" or "/Files", and
	 * GetFreeSpace measures free space at this path.
	 */
	private String prefix;

	/**
	 * Spinner positions are used directly as array indexes: both wiki spinners into wikiCodes, the
	 * sound spinner into soundCodes, the image spinner into imageCodes and the files spinner into
	 * filesCodes. Each adapter must therefore list its rows in the same order and number as its
	 * code array.
	 */
	private Spinner selectionWiki, selectionSound, selectionImage,
			selectionWikiBackup, selectionFiles;
	/**
	 * Summary views filled by CalcSpace: the estimated install size with the free space, and the
	 * target folder.
	 */
	private TextView displaySelectedModuleSize, displayDownloadLocation;
	private Resources resources;
	/**
	 * setnewStyleSpinner, setnewStyleHorizontal, onPostExecute and onCancelled all swap this
	 * dialog for a new instance. Every helper therefore reads this field at the moment it runs
	 * instead of keeping a reference.
	 */
	private CustomProgressDialog mProgressDialog;
	/**
	 * The task started by the install button. The cancel buttons and the failure paths inside
	 * doInBackground all cancel whatever task this field points to.
	 */
	private DownloadTask downloadTask;
	private Button useSelectedModules;
	/**
	 * Estimated MB that each module choice will add, set by the spinner listeners; 0 means nothing
	 * to download for that module. doInBackground sets a value back to 0 once its module is
	 * installed.
	 */
	private double spaceusageWiki = 0.0, spaceusageWikiBackup = 0.0, spaceusageSound = 0.0,
			spaceusageImage = 0.0;
	/**
	 * Set by onPreExecute. Cleared by the cancel buttons, the install button, onDestroy,
	 * onPostExecute, onCancelled and the failure paths. It is volatile so that a clear made on the
	 * UI thread is seen by the ExtractZip polling loop on the task thread, which stops extraction
	 * when the flag turns false.
	 */
	private volatile boolean runningDownloadTask = true;

	/**
	 * Connect timeout in milliseconds (16 s) for the HEAD check and each download. It limits only
	 * the connect, not the reads that follow.
	 */
	private final static int timeout = 16000;
	/**
	 * Index 0 is the empty code for no sound module. Positions 1 to 72 hold eighteen languages
	 * with four tiers each (mini, common, advanced, bigpack), and "legacy" sits at 73. The sound
	 * listener relies on this layout: position 15 is sound_advanced/en. SoundsURL has the same
	 * length and order.
	 */
	private String[] soundCodes = { "", "sound_mini/cs", "sound_common/cs",
			"sound_advanced/cs", "sound_bigpack/cs", "sound_mini/da",
			"sound_common/da", "sound_advanced/da", "sound_bigpack/da",
			"sound_mini/de", "sound_common/de", "sound_advanced/de",
			"sound_bigpack/de", "sound_mini/en", "sound_common/en",
			"sound_advanced/en", "sound_bigpack/en", "sound_mini/es",
			"sound_common/es", "sound_advanced/es", "sound_bigpack/es",
			"sound_mini/et", "sound_common/et", "sound_advanced/et",
			"sound_bigpack/et", "sound_mini/fi", "sound_common/fi",
			"sound_advanced/fi", "sound_bigpack/fi", "sound_mini/fr",
			"sound_common/fr", "sound_advanced/fr", "sound_bigpack/fr",
			"sound_mini/hu", "sound_common/hu", "sound_advanced/hu",
			"sound_bigpack/hu", "sound_mini/it", "sound_common/it",
			"sound_advanced/it", "sound_bigpack/it", "sound_mini/nl",
			"sound_common/nl", "sound_advanced/nl", "sound_bigpack/nl",
			"sound_mini/no", "sound_common/no", "sound_advanced/no",
			"sound_bigpack/no", "sound_mini/pl", "sound_common/pl",
			"sound_advanced/pl", "sound_bigpack/pl", "sound_mini/pt",
			"sound_common/pt", "sound_advanced/pt", "sound_bigpack/pt",
			"sound_mini/ru", "sound_common/ru", "sound_advanced/ru",
			"sound_bigpack/ru", "sound_mini/sk", "sound_common/sk",
			"sound_advanced/sk", "sound_bigpack/sk", "sound_mini/sv",
			"sound_common/sv", "sound_advanced/sv", "sound_bigpack/sv",
			"sound_mini/latin", "sound_common/latin", "sound_advanced/latin",
			"sound_bigpack/latin", "legacy" };
	/**
	 * Empty code at 0, seventeen language codes at 1 to 17 and "legacy" at 18.
	 * wikipediaSpaceUsage, wikiURL and wikiIcons run parallel to it, and setSpinner falls back to
	 * position 18.
	 */
	private String[] wikiCodes = { "", "wikipedia/cs", "wikipedia/da",
			"wikipedia/de", "wikipedia/en", "wikipedia/es", "wikipedia/et",
			"wikipedia/fi", "wikipedia/fr", "wikipedia/hu", "wikipedia/it",
			"wikipedia/nl", "wikipedia/no", "wikipedia/pl", "wikipedia/pt",
			"wikipedia/ru", "wikipedia/sk", "wikipedia/sv", "legacy" };
	/**
	 * Estimated MB per wiki position, read by both wiki listeners; positions 0 and 18 cost
	 * nothing.
	 */
	private double[] wikipediaSpaceUsage = {0.0, 12.1, 4.0, 27.4, 48.7, 23.7, 5.3, 16.0, 33.1, 
			23.7, 19.3, 17.9, 6.4, 21.8, 10.1, 35.9, 2.8, 24.2, 0.0};

	/**
	 * Joined with an entry of wikiURL, imageURL or SoundsURL to form each HEAD-check and download
	 * address.
	 */
	private String baseurl = "http://www.mediafire.com/download/";
	/**
	 * Download path per wikiCodes position. A code is mapped to its index with
	 * Arrays.asList(wikiCodes).indexOf, so the code "wikipedia/en" at index 4 picks the fifth
	 * entry.
	 */
	private String[] wikiURL = { "", "377fvxanolt769o/cs.zip",
			"5xrwts5rqx5gbel/da.zip", "0v7pf42u622mgv7/de.zip",
			"ujdxnn555ww399a/en.zip", "e6obok7tz494yc4/es.zip",
			"bzgecjr61a594vx/et.zip", "w7xfv415x5kb26h/fi.zip",
			"brcbkn4pb664ico/fr.zip", "7wc75fjhc5a37jb/hu.zip",
			"0cw4exlzx54933d/it.zip", "dhe4ocm1wvyn2wu/nl.zip",
			"6u9wd1n0qd4fs1k/no.zip", "w6yw0tcjupjhaxh/pl.zip",
			"c2mps9pited5cv0/pt.zip", "xeacc5ilcxc9fr7/ru.zip",
			"19z7o63j36ko43b/sk.zip", "c47lh7c4e90ycbk/sv.zip", "" };
	/**
	 * Each language appears twice, at an odd position and at the even one after it. Odd positions
	 * are stored as the "small" package and even ones as "big", and "legacy" sits at 35. With the
	 * empty code at 0 the array has 36 entries, matching imageURL.
	 */
	private String[] imageCodes = { "", "cs", "cs", "da", "da", "de", "de", "en",
			"en", "es", "es", "et", "et", "fi", "fi", "fr", "fr", "hu", "hu",
			"it", "it", "nl", "nl", "no", "no", "pl", "pl", "pt", "pt", "ru",
			"ru", "sk", "sk", "sv", "sv", "legacy" };

	/**
	 * Codes for the species-folder module: empty at 0, seventeen language codes, then "lat".
	 * Unlike the other code arrays it has no "legacy" entry. The chosen code is passed as
	 * params[4] and stored in the "Filesinstall" setting.
	 */
	String[] filesCodes = { "", "cs", "da", "de", "en", "es", "et", "fi", "fr",
			"hu", "it", "nl", "no", "pl", "pt", "ru", "sk", "sv", "lat"};

	/**
	 * Download path per image spinner position, two per language in the same order as imageCodes.
	 */
	private String[] imageURL = { "", "260g6syy67h7980/europe_cs.zip",
			"wms52yhzarjnkmc/europe_cs.zip",
			"a8p7rdxb5r7227m/europe_da.zip", "48u86y0t4u4ref9/europe_da.zip",
			"acammjd7u5tm4id/europe_de.zip", "4aenana9xbnn0vy/europe_de.zip",
			"q0909x9g0gmbth1/europe_en.zip", "9o6fntz39c7iapx/europe_en.zip",
			"s56zooj87somtf9/europe_es.zip", "y3c5zw1ga7546uf/europe_es.zip",
			"mj01ysgcmlz8thz/europe_et.zip", "md5k2ztjnjxvb65/europe_et.zip",
			"clix864qib6g6q7/europe_fi.zip", "tn4lt66ifyqh7sh/europe_fi.zip",
			"y6utox65xvn4zsm/europe_fr.zip", "o77pdg9h99q4rjc/europe_fr.zip",
			"91q64izu6vobb03/europe_hu.zip", "82w70hw94wb26px/europe_hu.zip",
			"ea1pr580g12i58u/europe_it.zip", "5pmdd64ieaztmqu/europe_it.zip",
			"e8vp33q4o1ykzqt/europe_nl.zip", "jidsqfn5icldi8w/europe_nl.zip",
			"y13jcrudu28c729/europe_no.zip", "fkasu3b1qocwcnh/europe_no.zip",
			"fpgihh1y072pctf/europe_pl.zip", "iw9ciff6jzzeq3v/europe_pl.zip",
			"ufb28s28dlivr01/europe_pt.zip", "esay6on269tmyj1/europe_pt.zip",
			"a2uutg9567ct6bi/europe_ru.zip", "e23b7u3af7ri6n5/europe_ru.zip",
			"5s957a9b169ox2b/europe_sk.zip", "xg6rdwmcir7oywy/europe_sk.zip",
			"7871izp19a23nh5/europe_sv.zip", "1byp5z05rln7sc4/europe_sv.zip",
			""

	};

	/**
	 * Download path per soundCodes position, four tiers per language, with an empty entry at the
	 * legacy position 73.
	 */
	private String[] SoundsURL = { "", "n741aye22qtfbo4/europe_cs.zip",
			"99186r1p1jp4ki9/europe_cs.zip",
			"m4y8h4ck8oshx33/europe_cs.zip", "aiy2pq6b883oya1/europe_cs.zip",
			"4bh6lkphndqrpp2/europe_da.zip", "7ph57l82yg7sr7w/europe_da.zip",
			"4tjt23ij74vbdog/europe_da.zip", "xm3f5f6gsk3px8p/europe_da.zip",
			"swpv576iboubebm/europe_de.zip", "4bk4mpq8lr6clm4/europe_de.zip",
			"56fjb040pg4ydhb/europe_de.zip", "taahe7bhubbuaz4/europe_de.zip",
			"98w78vrd5pr5gsy/europe_en.zip", "gq781bfykzyb9jb/europe_en.zip",
			"lb8ornryuozwt8v/europe_en.zip", "cw08w4uieog1ba5/europe_en.zip",
			"asmgjlo99mm6t4d/europe_es.zip", "88s6l6s6yhy3x92/europe_es.zip",
			"32kftzdnue7c4oj/europe_es.zip", "7231l4pn1cfs263/europe_es.zip",
			"ydjsxw21dsoiruk/europe_et.zip", "4x7orz8r5y2dlxi/europe_et.zip",
			"cucf3qwd0misf4t/europe_et.zip", "7y4tcka2nqk7lj5/europe_et.zip",
			"o03268oh0pqh9o0/europe_fi.zip", "vo6q7xly704cy2u/europe_fi.zip",
			"0e34720z9bxqf33/europe_fi.zip", "yshgacu553be8km/europe_fi.zip",
			"ya69833v8rbg17k/europe_fr.zip", "lo5n2vfsibfjmi5/europe_fr.zip",
			"dufm8w8c5f54cvr/europe_fr.zip", "bynoeao6fax1oi2/europe_fr.zip",
			"uvnyf0txcv7ey3z/europe_hu.zip", "wxzgmki5geumms2/europe_hu.zip",
			"5wtrfa5si3ousew/europe_hu.zip", "czooqjnkjsdve46/europe_hu.zip",
			"8l54iito6o42a4t/europe_it.zip", "q68lxl39dbx99ar/europe_it.zip",
			"d506g0yf1qy23r1/europe_it.zip", "5idjgmy59w633m4/europe_it.zip",
			"jt95zgmrlc5iui3/europe_nl.zip", "b4yoclfegbjx0lp/europe_nl.zip",
			"8d9beecu7g2krit/europe_nl.zip", "t8p7w6odle8e7gb/europe_nl.zip",
			"w8b9j48tjbflqmc/europe_no.zip", "468qjnt5e87566b/europe_no.zip",
			"f1evl29yw7r7cmm/europe_no.zip", "xm0sl6fe6gbfax8/europe_no.zip",
			"xvduxq43h0zv5dy/europe_pl.zip", "gck2kb5sr0ykq36/europe_pl.zip",
			"zy6qn990z0ztti5/europe_pl.zip", "i945vef81i3bqq3/europe_pl.zip",
			"0zytcibidxu99ue/europe_pt.zip", "hd1vna2myq1w750/europe_pt.zip",
			"9fs78ss1c15sv18/europe_pt.zip", "p2dg1j2012n1269/europe_pt.zip",
			"b0iituel40hkkg4/europe_ru.zip", "ufxwa4twa9t3txe/europe_ru.zip",
			"hgubd1fllwnuzbg/europe_ru.zip", "2sgjl6e9ujg2ztw/europe_ru.zip",
			"e4052ri5azvxj42/europe_sk.zip", "uisidxtee39ujyv/europe_sk.zip",
			"45as81mn4giqj03/europe_sk.zip", "55hyjq5kyhn85v1/europe_sk.zip",
			"tckkyhlb62spb29/europe_sv.zip", "i83ihl4s7aga5gb/europe_sv.zip",
			"22s7pj6o8za79z9/europe_sv.zip", "70pqszmek7n0gy4/europe_sv.zip",
			"yikz9otob3n1zot/europe_latin.zip", "43u6fhv8096dgtd/europe_latin.zip",
			"z2wq4ve840ubpkj/europe_latin.zip", "5268bz86u80r2m4/europe_latin.zip",
			""

	};
	
	/**
	 * Names the module doInBackground is working on ("Wiki", "Backup", "Sounds", "Images" or
	 * "Files"), or is empty when none is in progress. onCancelled reads it to choose which partly
	 * installed folder to delete.
	 */
	private String currentTask = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme and fullscreen are applied before setContentView because Android requires
		// requestWindowFeature to be called before any content is set.
		ALL.onActivityCreateSetTheme(this);
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Keeps the screen on while this activity is visible, which covers long downloads and
		// extractions.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.primary_module);
		// Must be read before any listener fires, since GetFreeSpace and every install path build
		// on prefix.
		prefix = ALL.getSetting("prefix", Module.this);
		// Initial dialog: a horizontal bar out of 100, indeterminate until a download learns its
		// length, and not closable with Back. Its only way out is the neutral cancel button.
		mProgressDialog = new CustomProgressDialog(this);
		mProgressDialog
				.setMessage(getResources()
						.getString(
								R.string.module_downloading_progress_dialog_preparing));
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMax(100);
		mProgressDialog
				.setButton(ProgressDialog.BUTTON_NEUTRAL, getResources()
						.getString(R.string.word_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The flag is cleared first so that an ExtractZip poll stops on
								// its next pass. cancel(true) then interrupts the task and makes
								// isCancelled() true for the download loops, and AsyncTask later
								// calls onCancelled for cleanup.
								runningDownloadTask = false;
								downloadTask.cancel(true);
							}
						});

		resources = getResources();
		useSelectedModules = (Button) findViewById(R.id.startstartup3);
		selectionWiki = (Spinner) findViewById(R.id.startupspinner1);
		selectionWikiBackup = (Spinner) findViewById(R.id.startupspinner3);
		selectionSound = (Spinner) findViewById(R.id.startupspinner2);
		selectionImage = (Spinner) findViewById(R.id.startupspinner4);
		selectionFiles = (Spinner) findViewById(R.id.startupspinner5);

		// One icon per wikiCodes position, shared by the wiki and wiki backup spinners.
		int wikiIcons[] = { R.drawable.country_blankmap,
				R.drawable.language_cs, R.drawable.language_da,
				R.drawable.language_de, R.drawable.language_en,
				R.drawable.language_es, R.drawable.language_et,
				R.drawable.language_fi, R.drawable.language_fr,
				R.drawable.language_hu, R.drawable.language_it,
				R.drawable.language_nl, R.drawable.language_no,
				R.drawable.language_pl, R.drawable.language_pt,
				R.drawable.language_ru, R.drawable.language_sk,
				R.drawable.language_sv, R.drawable.country_blankmap };

		displaySelectedModuleSize = (TextView) findViewById(R.id.totaldownloadsize);
		displayDownloadLocation = (TextView) findViewById(R.id.downloadlocation);

		// The same string array serves as both items and titles. The icon list has one entry per
		// soundCodes position, four per language.
		selectionSound.setAdapter(new MyAdapter(Module.this,	
			R.layout.layout_spinner_row_2, resources
				.getStringArray(R.array.installauswahl2), resources
				.getStringArray(R.array.installauswahl2), resources
				.getStringArray(R.array.installauswahl2sub),
			new int[] { R.drawable.country_blankmap,
				R.drawable.language_cs, R.drawable.language_cs,
				R.drawable.language_cs, R.drawable.language_cs,
				R.drawable.language_da, R.drawable.language_da,
				R.drawable.language_da, R.drawable.language_da,
				R.drawable.language_de, R.drawable.language_de,
				R.drawable.language_de, R.drawable.language_de,
				R.drawable.language_en, R.drawable.language_en,
				R.drawable.language_en, R.drawable.language_en,
				R.drawable.language_es, R.drawable.language_es,
				R.drawable.language_es, R.drawable.language_es,
				R.drawable.language_et, R.drawable.language_et,
				R.drawable.language_et, R.drawable.language_et,
				R.drawable.language_fi, R.drawable.language_fi,
				R.drawable.language_fi, R.drawable.language_fi,
				R.drawable.language_fr, R.drawable.language_fr,
				R.drawable.language_fr, R.drawable.language_fr,
				R.drawable.language_hu, R.drawable.language_hu,
				R.drawable.language_hu, R.drawable.language_hu,
				R.drawable.language_it, R.drawable.language_it,
				R.drawable.language_it, R.drawable.language_it,
				R.drawable.language_nl, R.drawable.language_nl,
				R.drawable.language_nl, R.drawable.language_nl,
				R.drawable.language_no, R.drawable.language_no,
				R.drawable.language_no, R.drawable.language_no,
				R.drawable.language_pl, R.drawable.language_pl,
				R.drawable.language_pl, R.drawable.language_pl,
				R.drawable.language_pt, R.drawable.language_pt,
				R.drawable.language_pt, R.drawable.language_pt,
				R.drawable.language_ru, R.drawable.language_ru,
				R.drawable.language_ru, R.drawable.language_ru,
				R.drawable.language_sk, R.drawable.language_sk,
				R.drawable.language_sk, R.drawable.language_sk,
				R.drawable.language_sv, R.drawable.language_sv,
				R.drawable.language_sv, R.drawable.language_sv,
				R.drawable.language_lat, R.drawable.language_lat,
				R.drawable.language_lat, R.drawable.language_lat,
				R.drawable.country_blankmap }));

		selectionWiki.setAdapter(new MyAdapter(Module.this,
			R.layout.layout_spinner_row_2, resources
				.getStringArray(R.array.installauswahl1), resources
				.getStringArray(R.array.installauswahl1), resources
				.getStringArray(R.array.installauswahl1sub), wikiIcons));

		// Charges the table size only when the chosen code differs from the installed
		// "Wikiinstall" code. Example: with nothing installed, choosing position 4 gives 48.7 MB;
		// choosing the installed code gives 0.
		selectionWiki.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (!ALL.getSetting("Wikiinstall", Module.this).equals(
						wikiCodes[selectionWiki.getSelectedItemPosition()])) {
					spaceusageWiki = wikipediaSpaceUsage[position];
				} else {
					spaceusageWiki = 0.0;
				}
				CalcSpace();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Uses the wiki titles with its own subtitles, so each of its positions means the same
		// code as on the main wiki spinner.
		selectionWikiBackup.setAdapter(new MyAdapter(Module.this,
				R.layout.layout_spinner_row_2, resources
						.getStringArray(R.array.installauswahl1), resources
						.getStringArray(R.array.installauswahl1),
				resources.getStringArray(R.array.installauswahlbackupsub),
				wikiIcons));

		selectionWikiBackup
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Same rule as the main wiki spinner, compared with the
						// "Wikiinstallbackup" setting.
						if (!ALL.getSetting("Wikiinstallbackup", Module.this)
								.equals(wikiCodes[selectionWikiBackup
										.getSelectedItemPosition()])) {
							spaceusageWikiBackup = wikipediaSpaceUsage[position];
						} else {
							spaceusageWikiBackup = 0.0;
						}
						CalcSpace();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		selectionImage.setAdapter(new MyAdapter(Module.this,
				R.layout.layout_spinner_row_2, resources
						.getStringArray(R.array.installauswahl3), resources
						.getStringArray(R.array.installauswahl3), resources
						.getStringArray(R.array.installauswahl3sub),
			new int[] { R.drawable.country_blankmap,
				R.drawable.language_cs, R.drawable.language_cs,
				R.drawable.language_da, R.drawable.language_da,
				R.drawable.language_de, R.drawable.language_de,
				R.drawable.language_en, R.drawable.language_en,
				R.drawable.language_es, R.drawable.language_es,
				R.drawable.language_et, R.drawable.language_et,
				R.drawable.language_fi, R.drawable.language_fi,
				R.drawable.language_fr, R.drawable.language_fr,
				R.drawable.language_hu, R.drawable.language_hu,
				R.drawable.language_it, R.drawable.language_it,
				R.drawable.language_nl, R.drawable.language_nl,
				R.drawable.language_no, R.drawable.language_no,
				R.drawable.language_pl, R.drawable.language_pl,
				R.drawable.language_pt, R.drawable.language_pt,
				R.drawable.language_ru, R.drawable.language_ru,
				R.drawable.language_sk, R.drawable.language_sk,
				R.drawable.language_sv, R.drawable.language_sv,
				R.drawable.country_blankmap }));

		selectionImage.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Because && binds before ||, space is charged in four cases. The code differs and
				// is not legacy; or the installed package is "big" and an odd (small) row is
				// chosen; or it is "small" and an even row is chosen; or a non-legacy row is
				// chosen while the legacy package is installed. Example: with "de" installed as
				// small (position 5), choosing position 6 matches the "small" and even term, so
				// 438.5 MB is charged.
				if (!ALL.getSetting("Imagesinstall", Module.this).equals(
						imageCodes[selectionImage.getSelectedItemPosition()])
						&& !(imageCodes[selectionImage.getSelectedItemPosition()])
								.equals("legacy")
						|| ((ALL.getSetting("ImagesinstallPackage",
								Module.this).equals("big")) && selectionImage
								.getSelectedItemPosition() % 2 != 0)
						|| ((ALL.getSetting("ImagesinstallPackage",
								Module.this).equals("small")) && selectionImage
								.getSelectedItemPosition() % 2 == 0)
						|| (!(imageCodes[selectionImage.getSelectedItemPosition()])
								.equals("legacy") && ALL.getSetting(
								"ImagesinstallPackage", Module.this).equals(
								"legacy"))) {
					// Position 35 is tested before parity because it is odd yet has its own size.
					// Other even positions are the big package and odd ones the small package.
					if (position == 0) {
						spaceusageImage = 0.0;
					} else if (position == 35) {
						spaceusageImage = 168.7;
					} else if (position % 2 == 0) {
						spaceusageImage = 438.5;
					} else {
						spaceusageImage = 165.5;
					}
				} else {
					spaceusageImage = 0.0;
				}

				CalcSpace();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		selectionFiles.setAdapter(new MyAdapter(Module.this,
				R.layout.layout_spinner_row_2, resources
						.getStringArray(R.array.installauswahl4), resources
						.getStringArray(R.array.installauswahl4), resources
						.getStringArray(R.array.module_files_sub),
				new int[] { R.drawable.country_blankmap,
						R.drawable.language_cs, R.drawable.language_da,
						R.drawable.language_de, R.drawable.language_en,
						R.drawable.language_es, R.drawable.language_et,
						R.drawable.language_fi, R.drawable.language_fr,
						R.drawable.language_hu, R.drawable.language_it,
						R.drawable.language_nl, R.drawable.language_no,
						R.drawable.language_pl, R.drawable.language_pt,
						R.drawable.language_ru, R.drawable.language_sk,
						R.drawable.language_sv, R.drawable.language_lat
						}));

		selectionFiles.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Files choices add nothing to the estimate. Whatever the comparison gives, only
				// CalcSpace runs.
				if (ALL.getSetting("Filesinstall", Module.this).equals(
						filesCodes[selectionFiles.getSelectedItemPosition()])) {
				}
				CalcSpace();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		useSelectedModules.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fades the button from 25 % to full opacity over 500 ms; setFillAfter keeps the
				// final state once the animation ends.
				AlphaAnimation anim = new AlphaAnimation(0.25f, 1.0f);
				anim.setFillAfter(true);
				anim.setDuration(500);
				v.startAnimation(anim);

				// Same estimate as CalcSpace: the four module sizes, plus the largest one again
				// times 1.3. Example: sound 434.3 and wiki 48.7 give 483.0 + 564.59 = 1047.59 MB,
				// which must be strictly below the free MB from GetFreeSpace.
				double[] usages = {spaceusageSound, spaceusageWiki, spaceusageWikiBackup, spaceusageImage};
				double largestUsage = 0.0;
				double totalSpace;
				
				for (int i = 0; i < usages.length; i++) {
					if (usages[i] > largestUsage) {
						largestUsage = usages[i];
					}
				}
				
				totalSpace = spaceusageSound + spaceusageWiki + spaceusageWikiBackup + spaceusageImage + largestUsage * 1.3;

				if (totalSpace < GetFreeSpace()) {
					// Network is checked only after space, so a device short of space sees the
					// space warning even when offline.
					if (ALL.hasNetworkConnection(Module.this)) {

						// Starts the task only if at least one module choice differs from its
						// stored setting, using the same image package rule as the image listener.
						// When nothing differs, the click does nothing beyond the animation. A
						// wiki or sound "legacy" choice can pass this test, but doInBackground
						// skips legacy codes.
						if (!ALL.getSetting("Wikiinstall", Module.this).equals(
							wikiCodes[selectionWiki.getSelectedItemPosition()])
								|| !ALL.getSetting("Wikiinstallbackup",
									Module.this).equals(
									wikiCodes[selectionWikiBackup
											.getSelectedItemPosition()])
								|| !ALL.getSetting("Soundsinstall",
									Module.this).equals(
									soundCodes[selectionSound
											.getSelectedItemPosition()])
								|| !(ALL
									.getSetting("Imagesinstall", Module.this))
									.equals(imageCodes[selectionImage.getSelectedItemPosition()])
								&& !((imageCodes[selectionImage
									.getSelectedItemPosition()])
									.equals("legacy"))
								|| ((ALL.getSetting(
												"ImagesinstallPackage",
												Module.this)
												.equals("big")) && selectionImage
										.getSelectedItemPosition() % 2 != 0)
								|| ((ALL.getSetting(
										"ImagesinstallPackage",
										Module.this).equals("small")) && selectionImage
										.getSelectedItemPosition() % 2 == 0)
								|| (!(imageCodes[selectionImage
										.getSelectedItemPosition()])
										.equals("legacy") && ALL.getSetting(
										"ImagesinstallPackage", Module.this)
										.equals("legacy"))
								|| !ALL.getSetting("Filesinstall",
										Module.this)
										.equals(filesCodes[selectionFiles.getSelectedItemPosition()])
										) {

							// Cancels any earlier task before replacing the field. The new task's
							// onPreExecute sets the shared flag back to true.
							if (downloadTask != null) {
								runningDownloadTask = false;
								downloadTask.cancel(true);
							}

							downloadTask = new DownloadTask();
							mProgressDialog.show();
							// Argument order matters, because doInBackground reads params[0] as
							// wiki, [1] as wiki backup, [2] as sounds, [3] as images and [4] as
							// files.
							downloadTask
								.execute(wikiCodes[selectionWiki
									.getSelectedItemPosition()],
								wikiCodes[selectionWikiBackup
									.getSelectedItemPosition()],
								soundCodes[selectionSound
									.getSelectedItemPosition()],
								imageCodes[selectionImage
									.getSelectedItemPosition()],
								filesCodes[selectionFiles.getSelectedItemPosition()]);
						}
					} else {
						ToastMessage(getResources().getString(
								R.string.warning_no_internet));
					}
				} else {
					ToastMessage(getResources().getString(
							R.string.warning_not_enough_space));
				}
			}
		});

		selectionSound.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 costs nothing, and 73 (legacy) always costs 140 MB. For 1 to 72 the
				// tier is found by subtracting 4 until the position lies between 1 and 4. Example:
				// position 15 becomes 11, 7, then 3, the advanced tier, so 704.7 MB is charged
				// unless sound_advanced/en is already installed.
				if (position == 0) {
					spaceusageSound = 0.0;
				} else if (position < 73) {
					if (!ALL.getSetting("Soundsinstall", Module.this).equals(
							soundCodes[selectionSound.getSelectedItemPosition()])) {
						while (position > 4) {
							position = position - 4;
						}

						if (position == 4) {
							spaceusageSound = 1139.0;
						} else if (position == 3) {
							spaceusageSound = 704.7;
						} else if (position == 2) {
							spaceusageSound = 434.3;
						} else if (position == 1) {
							spaceusageSound = 132.4;
						}
					} else {
						spaceusageSound = 0.0;
					}
				} else {
					spaceusageSound = 140;
				}
				CalcSpace();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Runs after every listener is attached, so the selections it sets go through the same
		// size rules and the summary reflects the installed state.
		setSpinner();
	}

	/**
	 * Creates the storage root if it is missing, since getUsableSpace reports 0 for a path that
	 * does not exist. If creation fails the result is 0, so every non-zero estimate fails the
	 * space check.
	 */
	public double GetFreeSpace() {
		File file = new File(prefix);
		boolean exist = file.exists();
		if (!exist) {
			exist = file.mkdirs();

		}
		if (exist) {
			// Long division by 1048576 truncates to whole MB before rounding: 5,000,000,000 usable
			// bytes give 4768.
			return ALL.round(file.getUsableSpace() / (1048576), 2);
		} else {
			return ALL.round(0, 2);
		}
	}

	/**
	 * Recomputes the estimate from the four spaceusage fields and rewrites both summary views;
	 * every spinner listener calls it.
	 */
	public void CalcSpace() {
	
		double[] usages = {spaceusageSound, spaceusageWiki, spaceusageWikiBackup, spaceusageImage};
		double totalUsage;
		double largestUsage = 0.0;
		
		for (int i = 0; i < usages.length; i++) {
			if (usages[i] > largestUsage) {
				largestUsage = usages[i];
			}
		}
		
		// Estimate = sum of the four sizes + 1.3 × the largest one. With a single 165.5 MB image
		// choice this is 165.5 + 215.15 = 380.65 MB.
		totalUsage = spaceusageSound + spaceusageWiki + spaceusageWikiBackup + spaceusageImage + largestUsage * 1.3;

		// Red exactly when the install button refuses for want of space.
		if (totalUsage >= GetFreeSpace()) {
			displaySelectedModuleSize.setTextColor(Color.RED);
		} else {
			displaySelectedModuleSize.setTextColor(Color.WHITE);
		}

		// The first number is the plain sum of module sizes. The one in parentheses is the
		// estimate including the extra share of the largest module. Free space is measured again
		// for the last line.
		displaySelectedModuleSize
				.setText(getResources()
						.getString(
								R.string.module_summary_space_used_during_installation_prefix)
						+ "\n"
						+ ALL.round(spaceusageSound + spaceusageWiki
								+ spaceusageWikiBackup + spaceusageImage, 2)
						+ " MB"
						+ " ("
						+ ALL.round(totalUsage, 2)
						+ " MB "
						+ getResources()
								.getString(
										R.string.module_summary_space_used_during_installation_suffix)
						+ ") " + "\n" + "\n"
						+ getResources().getString(R.string.module_summary_available_space) + " "
						+ GetFreeSpace() + " " + "MB");
		// Shows where modules are installed: the storage root followed by ALL.BASEFOLDER.
		displayDownloadLocation.setText(getResources().getString(
				R.string.module_summary_install_location)
				+ "\n" + prefix + ALL.BASEFOLDER);
	}

	// CHECK IF FILE EXISTS WITH HEADER REQUEST
	public static boolean URLexists(String URLName) {

		// Allows network calls on the calling thread under StrictMode, so the check does not throw
		// even if it is invoked from the main thread. Within this file it is called from
		// doInBackground.
		ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll()
				.build();
		StrictMode.setThreadPolicy(tp);

		try {
			// This is a process-wide system property. It turns off HTTP connection reuse for all
			// later connections, not just this one.
			System.setProperty("http.keepAlive", "false");

			HttpURLConnection con = (HttpURLConnection) new URL(URLName)
					.openConnection();

			con.setConnectTimeout(timeout);
			// HEAD asks for headers only, so the check downloads no archive data.
			con.setRequestMethod("HEAD");
			con.setRequestProperty("User-Agent", "");
			con.connect();
			// Any status of 400 or more counts as missing. Any lower status counts as present,
			// whatever content type the server reports.
			if (con.getResponseCode() >= 400) {
				con.disconnect();
				return false;
			}

			if (con.getContentType() != null) {
				if (con.getContentType().equals("application/zip")) {
					con.disconnect();
					return true;
				} else {
					con.disconnect();
					return true;
				}
			}
			con.disconnect();
			return true;

		} catch (Exception e) {
			// Timeouts, unknown hosts and malformed addresses all end here and report the file as
			// missing, which the caller turns into the server-not-found toast.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Can be called from the task thread. The update is posted to the UI thread and goes to
	 * whichever dialog the field points to when it runs; it is dropped if that dialog is not
	 * showing.
	 */
	public void DialogMessage(final String Nachricht) {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.setMessage(Nachricht);
						}
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a long toast to the UI thread so that the task thread can report results.
	 */
	public void ToastMessage(final String Nachricht) {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {
						Toast.makeText(Module.this, Nachricht,
								Toast.LENGTH_LONG).show();
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ToastMessageShort(final String Nachricht) {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {
						Toast.makeText(Module.this, Nachricht,
								Toast.LENGTH_SHORT).show();
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extracts quelle into ziel and deletes quelle on success. Returns false without extracting if
	 * any entry would land outside ziel. Returns false on cancellation or zip errors, leaving the
	 * archive in place. Returns true only when extraction finished and the archive was removed.
	 * The download steps cancel the whole task on false.
	 */
	public boolean ExtractZip(String quelle, String ziel) {
		try {
			ZipFile zipFile = new ZipFile(quelle);
			// With run-in-thread enabled, zip4j's extractAll returns at once and extracts on its
			// own thread. The loop below polls the ProgressMonitor until it leaves the busy state.
			zipFile.setRunInThread(true);

			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
			parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

			// Resets the bar, which still shows the last download percentage.
			mProgressDialog.setProgress(0);

			// All entries are checked before anything is written, so a rejected archive leaves the
			// destination untouched.
			if (!entriesStayInside(zipFile, ziel)) {
				return false;
			}

			zipFile.extractAll(ziel);

			ProgressMonitor progressMonitor = zipFile.getProgressMonitor();

			int persafe = 0;
			int perhelp = 0;
			// Busy-waits with Thread.yield. Shown progress only moves forward and stays between 1
			// and 99, as in the download loops. Once the shared flag is cleared, all zip4j tasks
			// are cancelled and false is returned, leaving a partial extraction for onCancelled to
			// remove.
			while (progressMonitor.getState() == ProgressMonitor.STATE_BUSY) {
				if (runningDownloadTask) {
					perhelp = progressMonitor.getPercentDone();

					if ((perhelp > persafe)
							&& progressMonitor.getPercentDone() < 100
							&& perhelp > 0) {
						mProgressDialog.setProgress(perhelp);
						persafe = perhelp;
					}
				}

				if (!runningDownloadTask) {
					progressMonitor.cancelAllTasks();
					return false;
				}
				Thread.yield();
			}

			// The busy state can end with an error result. That is reported as false, and the
			// cause is printed when zip4j provides one.
			if (progressMonitor.getResult() == ProgressMonitor.RESULT_ERROR) {
				if (progressMonitor.getException() != null) {
					progressMonitor.getException().printStackTrace();
					return false;
				} else {
					return false;
				}
			}

		} catch (ZipException e) {
			e.printStackTrace();
			return false;
		}

		// Removes the downloaded archive so that only the extracted files stay on storage.
		try {
			(new File(quelle)).delete();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Returns true only if every entry, resolved to a canonical path under ziel, stays inside
	 * ziel. A separator is appended on both sides so that a sibling folder with a longer name does
	 * not match. With base /s/Wiki/, entry ../Wiki2/a resolves to /s/Wiki2/a/ and is rejected,
	 * while an entry naming the folder itself still passes. An IOException while resolving paths
	 * also returns false.
	 */
	private static boolean entriesStayInside(ZipFile zipFile, String ziel)
			throws ZipException {
		try {
			String base = new File(ziel).getCanonicalPath() + File.separator;
			for (Object header : zipFile.getFileHeaders()) {
				String name = ((FileHeader) header).getFileName();
				String target = new File(ziel, name).getCanonicalPath();
				if (!(target + File.separator).startsWith(base)) {
					return false;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Shows or hides the current dialog's cancel button from any thread; INVISIBLE keeps the
	 * button's space. The image and files steps hide it while they delete an old folder.
	 */
	public void setDialogButtonVisibility(final boolean visible) {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {
						if (mProgressDialog.isShowing()) {
							if (visible) {
								mProgressDialog.getButton(
										ProgressDialog.BUTTON_NEUTRAL)
										.setVisibility(View.VISIBLE);
							} else {
								mProgressDialog.getButton(
										ProgressDialog.BUTTON_NEUTRAL)
										.setVisibility(View.INVISIBLE);
							}
						}
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches the current dialog between an indeterminate bar and a percentage bar from the task
	 * thread. The download loops call it once they know whether the content length is known.
	 */
	public void setIndeterminated(final boolean indeterminate) {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.setIndeterminate(indeterminate);
						}
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses the current dialog and shows a new spinner-style one, with a cancel button only
	 * when cancel is true. Each helper posts its work to the UI thread in call order, so a
	 * DialogMessage issued right after this applies to the new dialog.
	 */
	public void setnewStyleSpinner(final boolean cancel) {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {

						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}

						mProgressDialog = new CustomProgressDialog(Module.this);
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setCancelable(false);
						mProgressDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);

						if (cancel) {
							mProgressDialog
									.setButton(
											ProgressDialog.BUTTON_NEUTRAL,
											getResources().getString(
													R.string.word_cancel),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													runningDownloadTask = false;
													downloadTask.cancel(true);
												}
											});
						}

						mProgressDialog.show();
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the current dialog with a horizontal 0 to 100 dialog that carries the preparing
	 * message and a cancel button. This is the style used while downloading and extracting.
	 */
	public void setnewStyleHorizontal() {
		try {
			this.runOnUiThread(new Runnable() {
				public void run() {
					boolean bedingung = true;
					while (bedingung) {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}

						mProgressDialog = new CustomProgressDialog(Module.this);
						mProgressDialog
								.setMessage(getResources()
										.getString(
												R.string.module_downloading_progress_dialog_preparing));
						mProgressDialog
								.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						mProgressDialog.setMax(100);
						mProgressDialog.setCancelable(false);
						mProgressDialog
								.setButton(
										ProgressDialog.BUTTON_NEUTRAL,
										getResources().getString(
												R.string.word_cancel),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												runningDownloadTask = false;
												downloadTask.cancel(true);
											}
										});

						mProgressDialog.show();
						bedingung = false;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------------DOWNLOAD TASK----------------------------------------------------------------
	private class DownloadTask extends AsyncTask<String, Integer, String> {

		/**
		 * Runs on the UI thread before doInBackground and re-arms the shared flag, which a
		 * previous cancellation may have cleared.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			runningDownloadTask = true;

		}

		/**
		 * Receives the 1 to 99 percentages published by the download loops.
		 */
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			mProgressDialog.setProgress(progress[0]);

		}

		/**
		 * AsyncTask calls this only when the task was not cancelled. It closes the progress UI and
		 * prepares a fresh, unshown dialog configured like the one from onCreate, ready for the
		 * next run.
		 */
		protected void onPostExecute(String result) {
			runningDownloadTask = false;
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			mProgressDialog = new CustomProgressDialog(Module.this);
			mProgressDialog
					.setMessage(getResources()
							.getString(
									R.string.module_downloading_progress_dialog_preparing));
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setMax(100);
			mProgressDialog
					.setButton(ProgressDialog.BUTTON_NEUTRAL, getResources()
							.getString(R.string.word_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									runningDownloadTask = false;
									downloadTask.cancel(true);
								}
							});
		}

		/**
		 * AsyncTask calls this on the UI thread instead of onPostExecute once the task is
		 * cancelled, whether by the user, by onDestroy or by a failure inside doInBackground. The
		 * step named by currentTask is rolled back by deleting its folder and clearing its
		 * setting. For wiki and backup the setting is cleared only if the folder existed; for
		 * sounds, images and files it is cleared either way.
		 */
		protected void onCancelled() {
			DialogMessage(getResources().getString(
					R.string.module_downloading_progress_dialog_title_cancel));
			runningDownloadTask = false;
			// Removing a module folder can take long: it runs beside the UI thread, which then
			// closes the dialog and shows the installed state again.
			new Thread() {
				public void run() {
					// An empty currentTask means no step was in progress, so nothing is deleted.
					if (!currentTask.equals("")) {
						File deleteFile;

						if (currentTask.equals("Wiki")) {
							deleteFile = new File(prefix + ALL.BASEFOLDER + "/Wiki");
							if (deleteFile.exists()) {
								// DIALOG--------------------------------------------------------
								setnewStyleSpinner(false);
								DialogMessage(getResources()
										.getString(
												R.string.module_downloading_progress_dialog_title_removing_wiki));
								// --------------------------------------------------------------
								ALL.DeleteRecursive(deleteFile);
						
								// DIALOG--------------------------------------------------------
								setnewStyleHorizontal();
								// --------------------------------------------------------------
								ALL.setSetting("Wikiinstall", "", Module.this);
							}

						} else if (currentTask.equals("Backup")) {
							deleteFile = new File(prefix + ALL.BASEFOLDER
									+ "/Wikibackup");
							if (deleteFile.exists()) {
								// DIALOG--------------------------------------------------------
								setnewStyleSpinner(false);
								DialogMessage(getResources()
										.getString(
												R.string.module_downloading_progress_dialog_title_removing_wiki));
								// --------------------------------------------------------------

								ALL.DeleteRecursive(deleteFile);

								// DIALOG--------------------------------------------------------
								setnewStyleHorizontal();
								// --------------------------------------------------------------
								ALL.setSetting("Wikiinstallbackup", "", Module.this);
							}

						} else if (currentTask.equals("Sounds")) {
							// DIALOG--------------------------------------------------------
							DialogMessage(getResources()
									.getString(
											R.string.module_downloading_progress_dialog_title_removing_sounds));
							// --------------------------------------------------------------
							deleteFile = new File(prefix + ALL.BASEFOLDER + "/Sounds");
							if (deleteFile.exists()) {
								// DIALOG--------------------------------------------------------
								setnewStyleSpinner(false);
								DialogMessage(getResources()
										.getString(
												R.string.module_downloading_progress_dialog_title_removing_sounds));
								// --------------------------------------------------------------

								ALL.DeleteRecursive(deleteFile);
								// DIALOG--------------------------------------------------------
								setnewStyleHorizontal();
								// --------------------------------------------------------------
							}
							ALL.setSetting("Soundsinstall", "", Module.this);

						} else if (currentTask.equals("Images")) {
							deleteFile = new File(prefix + ALL.BASEFOLDER + "/Images");
							if (deleteFile.exists()) {
								// DIALOG--------------------------------------------------------
								setnewStyleSpinner(false);
								DialogMessage(getResources()
										.getString(
												R.string.module_downloading_progress_dialog_removing_images));
								// --------------------------------------------------------------

								ALL.DeleteRecursive(deleteFile);
								// DIALOG--------------------------------------------------------
								setnewStyleHorizontal();
								// --------------------------------------------------------------
							}
							ALL.setSetting("Imagesinstall", "", Module.this);
							ALL.setSetting("ImagesinstallPackage", "", Module.this);

						} else if (currentTask.equals("Files")) {
							deleteFile = new File(prefix + ALL.BASEFOLDER + "/Files");
							if (deleteFile.exists()) {
								// DIALOG--------------------------------------------------------
								setnewStyleSpinner(false);
								DialogMessage(getResources()
										.getString(
												R.string.module_downloading_progress_dialog_removing_files));
								// --------------------------------------------------------------

								ALL.DeleteRecursive(deleteFile);

								// DIALOG--------------------------------------------------------
								setnewStyleHorizontal();
								// --------------------------------------------------------------
							}
							ALL.setSetting("Filesinstall", "", Module.this);
						}

					}

					// Dialog work and setSpinner must run on the UI thread, so they are posted
					// from the cleanup thread once deletion is done.
					runOnUiThread(new Runnable() {
						public void run() {
							if (mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							mProgressDialog = new CustomProgressDialog(Module.this);
							mProgressDialog
									.setMessage(getResources()
											.getString(
													R.string.module_downloading_progress_dialog_preparing));
							mProgressDialog.setIndeterminate(true);
							mProgressDialog.setCancelable(false);
							mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							mProgressDialog.setMax(100);
							mProgressDialog
									.setButton(ProgressDialog.BUTTON_NEUTRAL, getResources()
											.getString(R.string.word_cancel),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
													runningDownloadTask = false;
													downloadTask.cancel(true);
												}
											});

							// Reset the spinners to the modules that are actually installed
							setSpinner();
						}
					});
				}
			}.start();
		}

		/**
		 * Handles the five modules in order, each in three cases. A step is skipped if the choice
		 * matches the stored setting, or is legacy for wiki, backup, sounds and images. An empty
		 * choice removes the folder. Any other code clears the old folder, downloads and extracts
		 * the new one, and stores the code. A failure cancels the task and returns, so later
		 * modules are not processed; a missing server only shows a toast and moves on.
		 */
		protected String doInBackground(String... params) {
			// LOAD WIKIPEDIA
			currentTask = "Wiki";
			// Skips the wiki step when the choice equals the stored "Wikiinstall" code or is
			// "legacy".
			if (!ALL.getSetting("Wikiinstall", Module.this).equals(params[0])
					&& !params[0].equals("legacy")) {
				// Tests the part after the last slash, which is "en" for "wikipedia/en". For the
				// empty code lastIndexOf gives -1, so the whole string is tested and the removal
				// branch runs.
				if (!(params[0].substring(params[0].lastIndexOf("/") + 1))
						.equals("")) {
					// The old wiki folder is deleted and its setting cleared before downloading. A
					// failed download therefore does not leave the old code recorded for a folder
					// that no longer holds it.
					File deleteFile = new File(prefix + ALL.BASEFOLDER
							+ "/Wiki");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_title_removing_wiki));
						// --------------------------------------------------------------
						ALL.DeleteRecursive(deleteFile);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------

						ALL.setSetting("Wikiinstall", "", Module.this);
					}
					// The code is mapped back to its position with indexOf; "wikipedia/en" is
					// index 4, so wikiURL[4] is checked.
					if (URLexists(baseurl
							+ wikiURL[Arrays.asList(wikiCodes)
									.indexOf(params[0])])) {

						try {
							String bigfile;
							bigfile = baseurl
									+ wikiURL[Arrays.asList(wikiCodes).indexOf(
											params[0])];

							URL url = new URL(bigfile);

							System.setProperty("http.keepAlive", "false");
							HttpURLConnection con = (HttpURLConnection) url
									.openConnection();
							// DIALOG--------------------------------------------------------
							DialogMessage(getResources()
									.getString(
											R.string.module_downloading_progress_dialog_text_wiki_1));
							// --------------------------------------------------------------

							con.setUseCaches(false);
							con.setConnectTimeout(timeout);
							con.setRequestProperty("User-Agent", "");
							con.connect();
							// this will be useful so that you can show a typical
							// 0-100%
							// progress bar
							int filelength = con.getContentLength();
							// download the file
							InputStream input = con.getInputStream();

							File ordner = new File(prefix + ALL.BASEFOLDER + "/Wiki");
							if (!ordner.exists()) {
								ordner.mkdirs();
							}

							// The archive is named after the code's last segment, for example
							// Wiki/en.zip, which is the same path that ExtractZip reads
							// afterwards.
							OutputStream output = new FileOutputStream(prefix
									+ ALL.BASEFOLDER + "/Wiki/"
									+ (params[0]).substring(params[0]
											.lastIndexOf("/") + 1) + ".zip");
							byte data[] = new byte[1024];
							long total = 0;
							int percentage = 0;
							int percentagesafe = 0;
							// getContentLength returns -1 when the server sends no length. The bar
							// then stays indeterminate and no progress is published.
							if (filelength > 0) {
								setIndeterminated(false);
							} else {
								setIndeterminated(true);
							}
							int count = 0;
							// Copies in 1 KB chunks and checks for cancellation after each read,
							// before writing. On cancel, the partial archive is closed and left
							// for onCancelled to delete along with the Wiki folder.
							while ((count = input.read(data)) != -1) {
								if (isCancelled()) {
									output.close();
									runningDownloadTask = false;
									downloadTask.cancel(true);
									return null;
								}

								total += count;
								// publishing the progress....
								if (filelength > 0) {
									// Computed in long arithmetic, so large files do not overflow:
									// 25,600,000 of 51,200,000 bytes gives 50. A value is
									// published only when it rises and lies between 1 and 99, so
									// at most 99 updates reach the UI.
									percentage = (int) (total * 100 / filelength);
									if ((percentagesafe < percentage)
											&& percentage > 0
											&& percentage < 100) {
										percentagesafe = percentage;
										publishProgress(percentage);
									}
								}
								output.write(data, 0, count);
							}
							try {
								output.close();
								if (con != null) {
									con.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							// Any I/O failure during the download cancels this task, since the
							// field points to it, and ends the whole run. onCancelled then deletes
							// the Wiki folder.
							e.printStackTrace();
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}

						// DIALOG--------------------------------------------------------
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_text_wiki_2));
						// --------------------------------------------------------------

						boolean extracted = ExtractZip(
								prefix
										+ ALL.BASEFOLDER
										+ "/Wiki/"
										+ (params[0].substring(params[0]
												.lastIndexOf("/") + 1)) + ".zip",
								prefix + ALL.BASEFOLDER + "/Wiki/");
						// On success the dialog is cycled back to the horizontal style for the
						// next module, and the code is stored.
						if (extracted) {

							// DIALOG--------------------------------------------------------
							setIndeterminated(true);
							// Replacing the dialog twice leaves a fresh horizontal dialog in
							// place; the spinner-style one in between shows only briefly.
							setnewStyleSpinner(true);
							setnewStyleHorizontal();
							// --------------------------------------------------------------

							ALL.setSetting("Wikiinstall", (params[0]),
									Module.this);
							ToastMessage(getResources()
									.getString(
											R.string.module_notice_wikipedia_module_installed));
							// The estimate for this module drops to 0, but the summary text is
							// only redrawn when a listener next calls CalcSpace.
							spaceusageWiki = 0.0;
						} else {
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}

					} else {
						// A missing server leaves any old wiki already deleted and its setting
						// cleared, and the run goes on to the backup step.
						ToastMessage(getResources().getString(
								R.string.warning_server_not_found));
					}

				} else {
					// An empty choice deletes the installed wiki and clears its setting.
					File deleteFile = new File(prefix + ALL.BASEFOLDER
							+ "/Wiki");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_title_removing_wiki));
						// --------------------------------------------------------------

						ALL.DeleteRecursive(deleteFile);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------
					}
					ALL.setSetting("Wikiinstall", "", Module.this);
				}
			}

			// downloading backup
			currentTask = "Backup";
			// Same flow as the wiki step, for the backup copy in its own Wikibackup folder and
			// setting. Here the empty code is tested directly.
			if (!ALL.getSetting("Wikiinstallbackup", Module.this).equals(
					(params[1]))
					&& !params[1].equals("legacy")) {
				if (!(params[1].equals(""))) {
					File deleteFile = new File(prefix
							+ ALL.BASEFOLDER + "/Wikibackup");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_title_removing_wiki));
						// --------------------------------------------------------------

						ALL.DeleteRecursive(deleteFile);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------

						ALL.setSetting("Wikiinstallbackup", "", Module.this);
					}
					if (URLexists(baseurl
							+ wikiURL[Arrays.asList(wikiCodes).indexOf(params[1])])) {

						try {
							String bigfile;
							bigfile = baseurl
									+ wikiURL[Arrays.asList(wikiCodes).indexOf(
											params[1])];

							URL url = new URL(bigfile);
							System.setProperty("http.keepAlive", "false");
							HttpURLConnection con = (HttpURLConnection) url
									.openConnection();
							// DIALOG--------------------------------------------------------
							DialogMessage(getResources()
									.getString(
											R.string.module_downloading_progress_dialog_text_wiki_1));
							// --------------------------------------------------------------
							con.setUseCaches(false);
							con.setConnectTimeout(timeout);
							con.setRequestProperty("User-Agent", "");
							con.connect();
							// this will be useful so that you can show a typical
							// 0-100%
							// progress bar
							int filelength = con.getContentLength();
							// download the file
							InputStream input = con.getInputStream();

							File ordner = new File(prefix + ALL.BASEFOLDER
									+ "/Wikibackup");
							if (!ordner.exists()) {
								ordner.mkdirs();
							}

							// Named by the last code segment, for example Wikibackup/de.zip.
							OutputStream output = new FileOutputStream(prefix
									+ ALL.BASEFOLDER + "/Wikibackup/"
									+ params[1].substring(params[1]
											.lastIndexOf("/") + 1) + ".zip");
							byte data[] = new byte[1024];
							int count;
							long total = 0;
							int percentage = 0;
							int percentagesafe = 0;
							if (filelength > 0) {
								setIndeterminated(false);
							} else {
								setIndeterminated(true);
							}
							while ((count = input.read(data)) != -1) {
								if (isCancelled()) {
									output.close();
									runningDownloadTask = false;
									downloadTask.cancel(true);
									return null;
								}

								total += count;
								// publishing the progress....
								if (filelength > 0) {
									percentage = (int) (total * 100 / filelength);
									if ((percentagesafe < percentage)
											&& percentage > 0
											&& percentage < 100) {
										percentagesafe = percentage;
										publishProgress(percentage);
									}
								}
								output.write(data, 0, count);
							}
							try {
								output.close();
								if (con != null) {
									con.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}

						// DIALOG--------------------------------------------------------
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_text_wiki_2));
						// --------------------------------------------------------------

						boolean extracted = ExtractZip(
								prefix
										+ ALL.BASEFOLDER
										+ "/Wikibackup/"
										+ params[1].substring(params[1]
												.lastIndexOf("/") + 1) + ".zip",
								prefix + ALL.BASEFOLDER + "/Wikibackup/");
						if (extracted) {

							// DIALOG--------------------------------------------------------
							setIndeterminated(true);
							setnewStyleSpinner(true);
							setnewStyleHorizontal();
							// --------------------------------------------------------------

							ALL.setSetting("Wikiinstallbackup", params[1],
									Module.this);
							ToastMessage(getResources()
									.getString(
											R.string.module_notice_wikipedia_module_installed));
							spaceusageWikiBackup = 0.0;
						} else {
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}

					} else {
						ToastMessage(getResources().getString(
								R.string.warning_server_not_found));
					}

				} else {
					File deleteFile = new File(prefix
							+ ALL.BASEFOLDER + "/Wikibackup");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_title_removing_wiki));
						// --------------------------------------------------------------

						ALL.DeleteRecursive(deleteFile);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------
					}
					ALL.setSetting("Wikiinstallbackup", "", Module.this);
				}
			}

			// LOAD SOUNDS
			currentTask = "Sounds";
			// Same flow for sounds. The old folder is removed through
			// ALL.DeleteRecursiveSoundModul, which also receives the language segment of the
			// chosen code and the resources.
			if (!ALL.getSetting("Soundsinstall", Module.this).equals(params[2])
					&& !params[2].equals("legacy")) {
				if (!(params[2].equals(""))) {
					File deleteFile = new File(prefix + ALL.BASEFOLDER
							+ "/Sounds");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_title_removing_sounds));
						// --------------------------------------------------------------

						ALL.DeleteRecursiveSoundModul(deleteFile, Module.this,
								(params[2]).substring(params[2]
										.lastIndexOf("/") + 1), getResources());

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------
						ALL.setSetting("Soundsinstall", "", Module.this);
					}
					// soundCodes positions map onto SoundsURL, so each of a language's four tiers
					// has its own archive.
					if (URLexists(baseurl
							+ SoundsURL[Arrays.asList(soundCodes).indexOf(params[2])])) {

						try {
							String bigfile;
							bigfile = baseurl
									+ SoundsURL[Arrays.asList(soundCodes).indexOf(
											params[2])];

							URL url = new URL(bigfile);

							System.setProperty("http.keepAlive", "false");
							HttpURLConnection con = (HttpURLConnection) url
									.openConnection();
							// DIALOG--------------------------------------------------------
							DialogMessage(getResources()
									.getString(
											R.string.module_downloading_progress_dialog_text_sounds_1));
							// --------------------------------------------------------------
							con.setUseCaches(false);
							con.setConnectTimeout(timeout);
							con.setRequestProperty("User-Agent", "");
							con.connect();
							// this will be useful so that you can show a typical
							// 0-100%
							// progress bar
							int filelength = con.getContentLength();
							// download the file

							InputStream input = con.getInputStream();

							File ordner = new File(prefix + ALL.BASEFOLDER
									+ "/Sounds");
							if (!ordner.exists()) {
								ordner.mkdirs();
							}

							// All tiers of a language write the same file name, for example
							// Sounds/en.zip for any English tier.
							OutputStream output = new FileOutputStream(prefix
									+ ALL.BASEFOLDER + "/Sounds/"
									+ (params[2]).substring(params[2]
											.lastIndexOf("/") + 1) + ".zip");
							byte data[] = new byte[1024];
							int count;
							long total = 0;
							int percentage = 0;
							int percentagesafe = 0;
							if (filelength > 0) {
								setIndeterminated(false);
							} else {
								setIndeterminated(true);
							}
							while ((count = input.read(data)) != -1) {
								if (isCancelled()) {
									output.close();
									runningDownloadTask = false;
									downloadTask.cancel(true);
									return null;
								}

								total += count;
								// publishing the progress....
								if (filelength > 0) {
									percentage = (int) (total * 100 / filelength);
									if ((percentagesafe < percentage)
											&& percentage > 0
											&& percentage < 100) {
										percentagesafe = percentage;
										publishProgress(percentage);
									}
								}
								output.write(data, 0, count);
							}
							try {
								output.close();
								if (con != null) {
									con.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}
						// DIALOG--------------------------------------------------------
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_text_sounds_2));
						// --------------------------------------------------------------

						boolean extracted = ExtractZip(
								prefix
										+ ALL.BASEFOLDER
										+ "/Sounds/"
										+ ((params[2]).substring(params[2]
												.lastIndexOf("/") + 1)) + ".zip",
								prefix + ALL.BASEFOLDER + "/Sounds/");
						if (extracted) {

							// DIALOG--------------------------------------------------------
							setIndeterminated(true);
							setnewStyleSpinner(true);
							setnewStyleHorizontal();
							// --------------------------------------------------------------

							ALL.setSetting("Soundsinstall", params[2],
									Module.this);
							ToastMessage(getResources()
									.getString(
											R.string.module_notice_sounds_module_installed));
							spaceusageSound = 0.0;

						} else {
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}

					} else {
						ToastMessage(getResources().getString(
								R.string.warning_server_not_found));
					}
				} else {
					File deleteFile = new File(prefix + ALL.BASEFOLDER
							+ "/Sounds");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_title_removing_sounds));
						// --------------------------------------------------------------

						ALL.DeleteRecursiveSoundModul(deleteFile, Module.this,
								(params[2]).substring(params[2]
										.lastIndexOf("/") + 1), getResources());

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------
					}
					ALL.setSetting("Soundsinstall", "", Module.this);
				}
			}

			// LOAD IMAGES
			currentTask = "Images";
			// Written as a skip test with an empty body. The step is skipped when legacy is
			// chosen. It is also skipped when the installed code matches and no big package with
			// an odd row, small package with an even row or legacy package is recorded. Every
			// other case falls to the else branch, which installs or removes. Because && binds
			// before ||, a legacy choice skips regardless of the rest.
			if ((ALL.getSetting("Imagesinstall", Module.this).equals(params[3]) && !(ALL
					.getSetting("ImagesinstallPackage", Module.this)
					.equals("big") && selectionImage.getSelectedItemPosition() % 2 != 0))
					&& !(ALL.getSetting("ImagesinstallPackage", Module.this)
							.equals("small") && selectionImage
							.getSelectedItemPosition() % 2 == 0)
					&& !(ALL.getSetting("ImagesinstallPackage", Module.this)
							.equals("legacy"))
					|| params[3].equals("legacy")) {
			} else {
				if (!(params[3].equals(""))) {
					File deleteFile = new File(
							prefix + ALL.BASEFOLDER + "/Images");

					// An existing image folder is deleted with the cancel button hidden and the
					// bar indeterminate, and both image settings are cleared afterwards.
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_removing_images));
						// --------------------------------------------------------------
						setDialogButtonVisibility(false);
						setIndeterminated(true);
						ALL.DeleteRecursive(deleteFile);
						setDialogButtonVisibility(true);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------
						ALL.setSetting("Imagesinstall", "", Module.this);
						ALL.setSetting("ImagesinstallPackage", "",
								Module.this);
					}

					if (URLexists(baseurl
							+ imageURL[Arrays.asList(imageCodes).indexOf(params[3])])) {
						try {
							String bigfile;
							// The download path comes from the spinner position itself, which
							// tells apart the two packages of one language.
							bigfile = baseurl
									+ imageURL[selectionImage
											.getSelectedItemPosition()];

							URL url = new URL(bigfile);
							System.setProperty("http.keepAlive", "false");
							HttpURLConnection con = (HttpURLConnection) url
									.openConnection();
							// DIALOG--------------------------------------------------------
							DialogMessage(getResources()
									.getString(
											R.string.module_downloading_progress_dialog_text_images_1));
							// --------------------------------------------------------------
							con.setUseCaches(false);
							con.setConnectTimeout(timeout);
							con.setRequestProperty("User-Agent", "");
							con.connect();
							// this will be useful so that you can show a typical
							// 0-100%
							// progress bar
							int filelength = con.getContentLength();
							// download the file
							InputStream input = con.getInputStream();

							File ordner = new File(prefix + ALL.BASEFOLDER
									+ "/Images");
							if (!ordner.exists()) {
								ordner.mkdirs();
							}

							// Named by the plain code, for example Images/de.zip, for either
							// package.
							OutputStream output = new FileOutputStream(prefix
									+ ALL.BASEFOLDER + "/Images/" + params[3]
									+ ".zip");
							byte data[] = new byte[1024];
							int count;
							long total = 0;
							int percentage = 0;
							int percentagesafe = 0;
							if (filelength > 0) {
								setIndeterminated(false);
							} else {
								setIndeterminated(true);
							}
							while ((count = input.read(data)) != -1) {
								if (isCancelled()) {
									output.close();
									runningDownloadTask = false;
									downloadTask.cancel(true);
									return null;
								}
								total += count;

								// publishing the progress....
								if (filelength > 0) {
									percentage = (int) (total * 100 / filelength);
									if ((percentagesafe < percentage)
											&& percentage > 0
											&& percentage < 100) {
										percentagesafe = percentage;
										publishProgress(percentage);
									}
								}

								output.write(data, 0, count);
							}
							try {
								output.close();
								if (con != null) {
									con.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}
						// DIALOG--------------------------------------------------------
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_text_images_2));
						// --------------------------------------------------------------

						boolean extracted = ExtractZip(prefix + ALL.BASEFOLDER
								+ "/Images/" + params[3] + ".zip", prefix
								+ ALL.BASEFOLDER + "/Images/");
						if (extracted) {
							// DIALOG--------------------------------------------------------
							setIndeterminated(true);
							setnewStyleSpinner(true);
							setnewStyleHorizontal();
							// --------------------------------------------------------------
							ALL.setSetting("Imagesinstall", params[3],
									Module.this);
							// The parity of the position decides the stored package: even is "big"
							// and odd is "small". setSpinner uses the same rule to restore the
							// selection.
							if (selectionImage.getSelectedItemPosition() % 2 == 0) {
								ALL.setSetting("ImagesinstallPackage", "big",
										Module.this);
							} else {
								ALL.setSetting("ImagesinstallPackage",
										"small", Module.this);
							}

							ToastMessage(getResources()
									.getString(
											R.string.module_notice_image_module_installed));
							spaceusageImage = 0.0;
						} else {
							runningDownloadTask = false;
							downloadTask.cancel(true);
							return null;
						}

					} else {
						ToastMessage(getResources().getString(
								R.string.warning_server_not_found));
					}

				} else {
					File deleteFile = new File(
							prefix + ALL.BASEFOLDER + "/Images");

					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_removing_images));
						// --------------------------------------------------------------
						setDialogButtonVisibility(false);
						setIndeterminated(true);
						ALL.DeleteRecursive(deleteFile);
						setDialogButtonVisibility(true);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------

						setnewStyleSpinner(false);

					}
					ALL.setSetting("Imagesinstall", "", Module.this);
					ALL.setSetting("ImagesinstallPackage", "", Module.this);
				}
			}

			// LOAD FILES
			currentTask = "Files";
			// Nothing is downloaded for files. A non-empty choice creates one empty folder per
			// species under Files, and an empty choice deletes that folder. This step has no
			// legacy check.
			if (!ALL.getSetting("Filesinstall", Module.this).equals(
					(params[4]))) {
				if (!(params[4].equals(""))) {
					File deleteFile = new File(
							prefix + ALL.BASEFOLDER + "/Files");

					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_removing_files));
						// --------------------------------------------------------------
						setDialogButtonVisibility(false);
						setIndeterminated(true);
						ALL.DeleteRecursive(deleteFile);
						setDialogButtonVisibility(true);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						// --------------------------------------------------------------
						ALL.setSetting("Filesinstall", "", Module.this);
					}

					// language is the files code, for example "de". For "lat" the DB.allSpeciesSC
					// entries are used directly as folder names.
					String language = params[4];
					try {

						setIndeterminated(true);
						setnewStyleSpinner(true);
						
						File tmpFile;

						// Create one folder per species, named in the chosen language
						if (language.equals("lat")) {
							for (String bird : DB.allSpeciesSC) {
								// Reads the storage root from the setting again rather than from
								// the prefix field; both hold the same value unless the setting
								// changed after onCreate.
								tmpFile = new File(ALL.getSetting("prefix",
										Module.this)
										+ ALL.BASEFOLDER
										+ "/Files/"
										+ bird + "/removeme");
								// mkdirs creates the species folder together with a throwaway
								// child. Deleting the child leaves only the empty species folder.
								tmpFile.mkdirs();
								tmpFile.delete();
								// Cancellation is checked once per species, so a long list can be
								// stopped midway; onCancelled then deletes Files.
								if (isCancelled()) {
									runningDownloadTask = false;
									downloadTask.cancel(true);
									return null;
								}
							}
						} else {
							for (String latinName : DB.allSpeciesSC) {
								// The folder name is the name that DB.getForeignBirdName returns
								// for this entry in the chosen language code.
								String localName = DB.getForeignBirdName(
										latinName, language, Module.this);
								tmpFile = new File(ALL.getSetting("prefix",
										Module.this)
										+ ALL.BASEFOLDER
										+ "/Files/"
										+ localName + "/removeme");
								tmpFile.mkdirs();
								tmpFile.delete();
								if (isCancelled()) {
									runningDownloadTask = false;
									downloadTask.cancel(true);
									return null;
								}
							}
						}
					} catch (Exception e) {
						// Any exception while creating folders cancels the task, and no files code
						// is stored.
						e.printStackTrace();
						runningDownloadTask = false;
						downloadTask.cancel(true);
						return null;
					}

					// DIALOG--------------------------------------------------------
					setIndeterminated(true);
					setnewStyleSpinner(true);
					setnewStyleHorizontal();
					// --------------------------------------------------------------

					ALL.setSetting("Filesinstall", params[4], Module.this);
					ToastMessage(getResources().getString(
							R.string.module_notice_files_module_installed));

				} else {
					File deleteFile = new File(prefix + ALL.BASEFOLDER + "/Files");
					if (deleteFile.exists()) {
						// DIALOG--------------------------------------------------------
						setnewStyleSpinner(false);
						DialogMessage(getResources()
								.getString(
										R.string.module_downloading_progress_dialog_removing_files));
						// --------------------------------------------------------------
						setDialogButtonVisibility(false);
						setIndeterminated(true);
						ALL.DeleteRecursive(deleteFile);
						setDialogButtonVisibility(true);

						// DIALOG--------------------------------------------------------
						setnewStyleHorizontal();
						setnewStyleSpinner(false);
						// --------------------------------------------------------------
					}
					ALL.setSetting("Filesinstall", "", Module.this);
				}
			}

			
			// Clears the step name so that a cancel arriving after this point deletes nothing.
			currentTask = "";
			runningDownloadTask = false;
			return null;
		}
	}

	// Spinner adapter that shows a title, a subtitle and an icon in every row.
	public class MyAdapter extends ArrayAdapter<String> {
		/**
		 * Icon resource, title and subtitle per row, all indexed by position. Each array must be
		 * at least as long as the item array, or getCustomView fails with an index error.
		 */
		int[] bilderarray;
		String[] text1label;
		String[] text2label;

		public MyAdapter(Context context, int textViewResourceId,
				String[] objects, String[] text1, String[] text2,
				int[] bilderarray) {
			// objects fixes the row count; the labels and icons are read by position only.
			super(context, textViewResourceId, objects);
			text1label = text1;
			text2label = text2;
			this.bilderarray = bilderarray;
		}

		/**
		 * The open drop-down list and the closed spinner both use the same custom row.
		 */
		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(
					R.layout.layout_spinner_row_2, parent, false);
			TextView main_text = (TextView) row
					.findViewById(R.id.company);
			main_text.setText(text1label[position]);
			TextView substext = (TextView) row.findViewById(R.id.sub);
			substext.setText(text2label[position]);
			ImageView left_icon = (ImageView) row
					.findViewById(R.id.image);

			left_icon.setImageResource(bilderarray[position]);

			return row;
		}
	}

	/**
	 * Moves each spinner to the row of the module recorded in settings. Setting a selection fires
	 * the listeners, which then charge 0 for modules that are unchanged.
	 */
	public void setSpinner() {
		// SET WIKIPEDIA WIKI + BACKUP
		String installedCode = ALL.getSetting("Wikiinstall", Module.this);
		boolean ok = false;
		int x = 0;
		// Has no break, so the last matching position would win; the codes are distinct, so at
		// most one matches. With no match, the legacy row 18 is selected.
		for (String s : wikiCodes) {
			if (s.equals(installedCode)) {
				selectionWiki.setSelection(x);
				ok = true;
			}
			x++;
		}
		if (!ok) {
			selectionWiki.setSelection(18);
		}

		installedCode = ALL.getSetting("Wikiinstallbackup", Module.this);
		ok = false;
		x = 0;
		for (String s : wikiCodes) {
			if (s.equals(installedCode)) {
				selectionWikiBackup.setSelection(x);
				ok = true;
			}
			x++;
		}
		if (!ok) {
			selectionWikiBackup.setSelection(18);
		}

		// SET SOUNDS
		installedCode = ALL.getSetting("Soundsinstall", Module.this);
		ok = false;
		x = 0;
		for (String s : soundCodes) {
			if (s.equals(installedCode)) {
				selectionSound.setSelection(x);
				ok = true;
			}
			x++;
		}
		// An unmatched sound setting falls back to the legacy row 73.
		if (!ok) {
			selectionSound.setSelection(73);
		}

		// A legacy image package selects row 35. Otherwise the first position holding the stored
		// code is the odd, small row, and a big package moves one row further: "de" found at 5
		// becomes 6. With no match, the image spinner keeps its current row.
		if (!ALL.getSetting("ImagesinstallPackage", Module.this).equals(
				"legacy")) {
			installedCode = ALL.getSetting("Imagesinstall", Module.this);
			x = 0;
			for (String s : imageCodes) {
				if (s.equals(installedCode)) {

					if (ALL.getSetting("ImagesinstallPackage", Module.this)
							.equals("big")) {
						selectionImage.setSelection(x + 1);
					} else {
						selectionImage.setSelection(x);
					}

					break;
				}
				x++;
			}
		} else {
			selectionImage.setSelection(35);
		}

		// Files has no fallback, so an unmatched setting leaves the spinner where it is.
		installedCode = ALL.getSetting("Filesinstall", Module.this);
		x = 0;
		for (String s : filesCodes) {
			if (s.equals(installedCode)) {
				selectionFiles.setSelection(x);
			}
			x++;
		}
		
	}
	
	/**
	 * Stops an install when the activity is destroyed. Clearing the flag ends any extraction poll,
	 * and cancel(true) interrupts the task and routes it into onCancelled.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		runningDownloadTask = false;
		if (this.downloadTask != null) {
			this.downloadTask.cancel(true);
		}
	}
	
	@Override
	protected void onResume() {
		  super.onResume();
	}

}
