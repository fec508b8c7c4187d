package org.misaren.Europe.Suppliment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import org.misaren.Europe.R;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers shared by the whole app: settings in the default SharedPreferences, theme,
 * animations, screen, files, network, names, places and dates.
 */
public class ALL {

	/**
	 * Base folder below the "prefix" setting: "/.Misaren" (hidden, default) or "/Misaren", chosen
	 * by intro_startup from "enablePcVisibility".
	 */
	public static String BASEFOLDER = "/.Misaren";
	/**
	 * 0 = dark theme with the plain drawables, 1 and 2 = light themes with the "_white" drawables.
	 */
	public static int sTheme = 0;
	/** Set when a tour was added, updated or removed, so that Tour_Overview reloads in onResume. */
	public static boolean refreshTours = false;

	private static final Random random = new Random();

	/** String setting, "" when unset. */
	public static String getSetting(String key, Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c).getString(key, "");
	}

	public static void setSetting(String key, String value, Context c) {
		PreferenceManager.getDefaultSharedPreferences(c).edit().putString(key, value).commit();
	}

	/** Int setting, 0 when unset. */
	public static int getIntSetting(String key, Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c).getInt(key, 0);
	}

	/** Int setting, -1 when unset. */
	public static int getIntSettingNegative(String key, Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c).getInt(key, -1);
	}

	public static void setIntSetting(String key, int value, Context c) {
		PreferenceManager.getDefaultSharedPreferences(c).edit().putInt(key, value).commit();
	}

	/** Boolean setting, true when unset. */
	public static boolean getBooleanSetting(String key, Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, true);
	}

	/** Boolean setting, false when unset. */
	public static boolean getFalseBooleanSetting(String key, Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(key, false);
	}

	public static void setBooleanSetting(String key, boolean value, Context c) {
		PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean(key, value).commit();
	}

	/**
	 * Sets up first-run settings and chooses between the hidden "/.Misaren" and visible
	 * "/Misaren" base folder from "enablePcVisibility". The existing folder is renamed to
	 * match that choice.
	 */
	public static void intro_startup(Context c) {

		if (!ALL.getSetting("prefix", c).equals("")) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);

			File newFolder = new File(ALL.getSetting("prefix", c) + "/Misaren");
			File hiddenFolder = new File(ALL.getSetting("prefix", c) + "/.Misaren");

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

		if (ALL.getSetting("prefix", c).equals("")) {
			ALL.setSetting("prefix", Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Android/data/org.misaren.Europe/files", c);
			ALL.setSetting("listsdropdown", "on", c);
		}

		if (ALL.getSetting("listsbasefolder", c).equals("")) {
			ALL.setSetting("listsbasefolder", ALL.getSetting("prefix", c) + ALL.BASEFOLDER + "/Lists", c);
		}

		File touchFile = new File(ALL.getSetting("prefix", c) + ALL.BASEFOLDER + "/i_can_be_removed.txt");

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
		if (ALL.getSetting("defaultlanguage", c).equals("")) {
			String checklanguage = Locale.getDefault().getLanguage().toString().toLowerCase();
			String[] languagecode = c.getResources().getStringArray(R.array.defaultlanguagecodes);

			boolean found = false;

			for (String s : languagecode) {
				if (s.equals(checklanguage)) {
					found = true;
				}
			}

			if (found) {
				ALL.setSetting("defaultlanguage", checklanguage, c);
			} else {
				ALL.setSetting("defaultlanguage", "en", c);
			}

		}

		// Country defaults to "uk" unless the lowercased locale country, e.g. "DE" to "de", is in
		// defaultcountrycode. The two notice flags are set only on this first pass.
		if (ALL.getSetting("defaultcountry", c).equals("")) {

			ALL.setSetting("UpdateNotice160", "aus", c);
			ALL.setSetting("identifiyhelpadded", "aus", c);

			String country = Locale.getDefault().getCountry().toLowerCase();
			String countryCode = "uk";
			String[] countrycode = c.getResources().getStringArray(R.array.defaultcountrycode);
			for (String s : countrycode) {
				if (s.equals(country)) {
					countryCode = country;
				}
			}
			ALL.setSetting("defaultcountry", countryCode, c);
		}

		// One-time migration guarded by a marker key. Existing wiki install values are copied to
		// "legacy_" keys, and the originals are replaced with "legacy".
		if (ALL.getSetting("wiki_legacy_check_1.1.0", c).equals("")) {
			ALL.setSetting("wiki_legacy_check_1.1.0", "done", c);
			if (!ALL.getSetting("Wikiinstall", c).equals("")) {
				ALL.setSetting("legacy_Wikiinstall", ALL.getSetting("Wikiinstall", c), c);
				ALL.setSetting("Wikiinstall", "legacy", c);
			}
			if (!ALL.getSetting("Wikiinstallbackup", c).equals("")) {
				ALL.setSetting("legacy_Wikiinstallbackup", ALL.getSetting("Wikiinstallbackup", c), c);
				ALL.setSetting("Wikiinstallbackup", "legacy", c);
			}
		}

		DB.checkAllSpeciesNames(c, ALL.getSetting("defaultlanguage", c), ALL.getSetting("listviewcountry", c));
	}

	/**
	 * Sets sTheme from the setting "themesetting_new" ("1" gives 1, "2" gives 2, anything else 0,
	 * as in Settings_new) and applies the matching style: AppTheme (dark), AppTheme.Light or
	 * AppTheme.Light.DarkActionBar.
	 */
	public static void onActivityCreateSetTheme(Activity activity) {
		String s = getSetting("themesetting_new", activity);
		if (s.equals("1")) {
			sTheme = 1;
		} else if (s.equals("2")) {
			sTheme = 2;
		} else {
			sTheme = 0;
		}
		switch (sTheme) {
			case 1:
				activity.setTheme(R.style.AppTheme_Light);
				break;
			case 2:
				activity.setTheme(R.style.AppTheme_Light_DarkActionBar);
				break;
			default:
				activity.setTheme(R.style.AppTheme);
				break;
		}
	}

	/**
	 * True when the boolean setting "fullscreen" is on (false when unset). The caller then
	 * requests FEATURE_NO_TITLE and FLAG_FULLSCREEN itself.
	 */
	public static boolean onActivityCreateSetFullscreen(Activity activity) {
		return getFalseBooleanSetting("fullscreen", activity);
	}

	/**
	 * ProgressDialog with its progress number text hidden.
	 */
	public static class CustomProgressDialog extends ProgressDialog {

		public CustomProgressDialog(Context context) {
			super(context);
		}

		/**
		 * The progress number view only exists after super.onCreate, so the reflection has to come
		 * after it.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
			/*
			 * reflections to hide progressNumber field
			 */
				Method method = TextView.class.getMethod("setVisibility",
						Integer.TYPE);

				// getSuperclass() is ProgressDialog only because this class extends it directly. A
				// further subclass would search the wrong class and leave the number visible.
				Field[] fields = getClass().getSuperclass().getDeclaredFields();
				for (Field field : fields) {
					if (field.getName().equalsIgnoreCase("mProgressNumber")) {
						field.setAccessible(true);
						Object object = field.get(this);
						method.invoke((TextView) object,
								Integer.valueOf(View.GONE));
					}
				}
			} catch (Exception ex) {
				// don't care - if fails it's not end of world
			}
		}
	}

	/** Click feedback: a dip to 25 % and back up over 200 ms; it starts and ends at full opacity. */
	public static Animation animationAlphaUpShort() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.25f);
		animation.setDuration(100);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		return animation;
	}

	/** Fade in from 25 % over 1000 ms. */
	public static Animation animationAlphaUpLong() {
		AlphaAnimation animation = new AlphaAnimation(0.25f, 1.0f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		return animation;
	}

	/** Fade out to 20 % over 1000 ms; the view stays dimmed. */
	public static Animation animationAlphaDownLong() {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		return animation;
	}

	public static void showToast(String message, Context c) {
		Toast.makeText(c, message, Toast.LENGTH_LONG).show();
	}

	/** {"1", "2", ..., "n"}: 1-based row ids for the list adapters. */
	public static String[] getIds(int n) {
		String[] ids = new String[n];
		for (int i = 0; i < n; i++) {
			ids[i] = "" + (i + 1);
		}
		return ids;
	}

	/** Screen width in pixels. */
	public static int getMaxScreenWidth(WindowManager windowManager) {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/** Screen height in pixels. */
	public static int getScreenHeight(WindowManager windowManager) {
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static float convertDiPToPixel(Resources r, int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
	}

	/** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
	public static int getScreenOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation;
	}

	/** Locks the current orientation; released with SCREEN_ORIENTATION_UNSPECIFIED. */
	public static void lockOrientation(Activity activity) {
		lockScreenOrientation(activity, activity.getResources());
	}

	public static void lockScreenOrientation(Activity activity, Resources r) {
		if (r.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	public static void unlockScreenOrientation(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/** 0-based position of the checked button in the group, -1 if none is checked. */
	public static int getSelectedRadio(RadioGroup group) {
		return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
	}

	/** Gender icons of the identification result; the "_white" ones for the light themes. */
	public static int gender_male() {
		return sTheme == 0 ? R.drawable.gender_male : R.drawable.gender_male_white;
	}

	public static int gender_female() {
		return sTheme == 0 ? R.drawable.gender_female : R.drawable.gender_female_white;
	}

	public static int gender_both() {
		return sTheme == 0 ? R.drawable.gender_both : R.drawable.gender_both_white;
	}

	/** The same icon in both themes, as in BirdImage. */
	public static int gender_unknown() {
		return R.drawable.gender_unknown;
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Removes the installed sound module from the "Sounds" folder dir: the files directly in dir
	 * (the module zip) and in each species folder, and files of a "Xeno-Canto" folder whose name
	 * is one of the module's (getSoundModuleSounds). The user's own Xeno-Canto downloads stay;
	 * species folders left empty are removed. The name of the module chosen next does not change
	 * what is removed.
	 */
	public static void DeleteRecursiveSoundModul(File dir, Context c, String newModuleName, Resources r) {
		ArrayList<String> moduleSounds = new ArrayList<String>();
		try {
			moduleSounds = getSoundModuleSounds(r, c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				for (File s : f.listFiles()) {
					if (s.isDirectory() && s.getName().equals("Xeno-Canto")) {
						for (File x : s.listFiles()) {
							if (moduleSounds.contains(x.getName())) {
								DeleteRecursive(x);
							}
						}
						if (s.list().length == 0) {
							s.delete();
						}
					} else {
						DeleteRecursive(s);
					}
				}
				if (f.list().length == 0) {
					f.delete();
				}
			} else {
				f.delete();
			}
		}
	}

	/**
	 * File names of the installed sound module: the files that lie directly in the species
	 * folders of prefix + BASEFOLDER + "/Sounds" (where the module is extracted and where
	 * BirdSound reads the local sounds). The Xeno-Canto downloads are not among them.
	 */
	public static ArrayList<String> getSoundModuleSounds(Resources r, Context c) throws XmlPullParserException, IOException {
		ArrayList<String> sounds = new ArrayList<String>();
		File[] species = new File(getSetting("prefix", c) + BASEFOLDER + "/Sounds").listFiles();
		if (species != null) {
			for (File f : species) {
				if (f.isDirectory()) {
					for (File s : f.listFiles()) {
						if (s.isFile()) {
							sounds.add(s.getName());
						}
					}
				}
			}
		}
		return sounds;
	}

	/** Copies src to dst (overwriting it); true when done. */
	public static boolean copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return true;
	}

	/** Writes the lines (each already ending in "\n") to the file, in UTF-8. */
	public static void writeToFile(String path, ArrayList<String> lines) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			for (String line : lines) {
				writer.write(line);
			}
		} finally {
			writer.close();
		}
	}

	/** Usable space at the path in MB, two decimals. */
	public static double GetFreeSpace(File path) {
		return round(path.getUsableSpace() / 1048576.0, 2);
	}

	/** Rounds half up to the given number of decimals. */
	public static double round(double value, int places) {
		double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}

	/** Decodes the image file, downsampled by a power of two to no less than targetWidth. */
	public static Bitmap getScaledBitmap(String path, int targetWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (targetWidth > 0 && options.outWidth / (sampleSize * 2) >= targetWidth) {
			sampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** True for a name or path ending in .jpg, .jpeg or .png (any case). */
	public static boolean isValidImage(String name) {
		String n = name.toLowerCase(Locale.ROOT);
		return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
	}

	/**
	 * Pictures ("German name_n.jpg") that are never shown; the same list as the image trainer's.
	 */
	public static ArrayList<String> getForbiddenImageNamesGerman() {
		return new ArrayList<String>(Arrays.asList("Beutelmeise_2.jpg", "Bläßhuhn_1.jpg",
				"Eichelhäher_2.jpg", "Feldsperling_3.jpg", "Gebirgsstelze_2.jpg", "Kranich_3.jpg",
				"Schwarzmilan_3.jpg", "Schwarzspecht_2.jpg", "Tannenhäher_2.jpg", "Waldohreule_2.jpg",
				"Kohlmeise_4.jpg", "Mäusebussard_7.jpg", "Seidenreiher_6.jpg", "Wiesenpieper_2.jpg"));
	}

	/**
	 * The first of the assets "150x150/<name>/<name>_1.jpg" to "_9.jpg" (name without umlauts)
	 * that opens, or null if none does.
	 */
	public static Drawable getApicture(String germanName, Context c) {
		String artVerzeichnis = "150x150" + "/" + replaceGermanUmlaut(germanName);
		InputStream ims = null;
		for (int i = 1; i < 10; i++) {
			try {
				ims = c.getAssets().open(artVerzeichnis + "/" + replaceGermanUmlaut(germanName) + "_" + i + ".jpg");
				break;
			} catch (IOException ex) {
			}
		}
		if (ims == null) {
			return null;
		}
		return Drawable.createFromStream(ims, null);
	}

	/**
	 * Occurrence XML (R.xml) of the country: "de" has its own, every other code gets the "uk" one.
	 */
	public static int getXMLObservations(String countryCode) {
		if (countryCode.equals("de")) {
			return R.xml.observations_de;
		}
		return R.xml.observations_uk;
	}

	/** ä->ae, ö->oe, ü->ue, Ä->Ae, Ö->Oe, Ü->Ue, ß->ss, as in the asset folder and file names. */
	public static String replaceGermanUmlaut(String s) {
		return s.replace("ä", "ae").replace("ö", "oe").replace("ü", "ue")
				.replace("Ä", "Ae").replace("Ö", "Oe").replace("Ü", "Ue").replace("ß", "ss");
	}

	public static boolean hasNetworkConnection(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** HEAD request without following redirects; true on a 2xx or 3xx answer. */
	public static boolean checkMediaUrlExists(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setInstanceFollowRedirects(false);
			con.setRequestMethod("HEAD");
			con.setConnectTimeout(12000);
			int code = con.getResponseCode();
			con.disconnect();
			return code >= 200 && code < 400;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Follows the redirects of url (at most 10) and returns the final URL, or url on failure. */
	public static String getRedirectedURL(String url) {
		try {
			String current = url;
			for (int i = 0; i < 10; i++) {
				HttpURLConnection con = (HttpURLConnection) new URL(current).openConnection();
				con.setInstanceFollowRedirects(false);
				con.setRequestMethod("HEAD");
				con.setConnectTimeout(12000);
				int code = con.getResponseCode();
				String location = con.getHeaderField("Location");
				con.disconnect();
				if (code < 300 || code >= 400 || location == null) {
					return current;
				}
				current = new URL(new URL(current), location).toString();
			}
			return current;
		} catch (Exception e) {
			e.printStackTrace();
			return url;
		}
	}

	/** Name in the language code, looked up by German name; "" if none. */
	public static String getForeignBirdNameFromGerman(String germanName, String languageCode, Context c) {
		return DB.getForeignBirdNameGerman(germanName, languageCode, c);
	}

	/** Name in the language code, looked up by Latin name; "" if none. */
	public static String getForeignBirdNameFromLatin(String latinName, String languageCode, Context c) {
		return DB.getForeignBirdName(latinName, languageCode, c);
	}

	private static final String[] countryCodes = { "uk", "gb", "ie", "de", "at", "ch", "fr",
			"be", "nl", "lu", "dk", "no", "se", "fi", "is", "ee", "lv", "lt", "pl", "cz", "sk",
			"hu", "si", "hr", "it", "es", "pt", "ro", "bg", "gr", "tr", "ru" };
	private static final double[][] countryPoints = { { 54.0, -2.5 }, { 54.0, -2.5 },
			{ 53.4, -8.2 }, { 51.2, 10.4 }, { 47.6, 14.1 }, { 46.8, 8.2 }, { 46.6, 2.4 },
			{ 50.6, 4.6 }, { 52.2, 5.3 }, { 49.8, 6.1 }, { 56.0, 10.0 }, { 61.5, 9.5 },
			{ 62.0, 15.0 }, { 64.0, 26.0 }, { 64.9, -18.6 }, { 58.6, 25.0 }, { 56.9, 24.6 },
			{ 55.2, 23.9 }, { 52.1, 19.4 }, { 49.8, 15.5 }, { 48.7, 19.7 }, { 47.2, 19.5 },
			{ 46.1, 14.8 }, { 45.1, 15.2 }, { 42.8, 12.6 }, { 40.2, -3.7 }, { 39.6, -8.0 },
			{ 45.9, 25.0 }, { 42.7, 25.5 }, { 39.1, 22.0 }, { 39.0, 35.2 }, { 56.0, 38.0 } };

	/** {latitude, longitude} of a point inside the country; the "uk" one for unknown codes. */
	public static double[] LatLong(String countryCode) {
		int index = Arrays.asList(countryCodes).indexOf(countryCode);
		if (index == -1) {
			index = 0;
		}
		return countryPoints[index].clone();
	}

	/**
	 * Formats a stored "yyyy.MM.dd" date by the setting "dateformatlists", whose values are the
	 * patterns "dd.MM.yyyy" (the default, also for an unset or unknown value), "MM-dd-yyyy" and
	 * "yyyy-MM-dd". "" gives "", a date that does not parse is returned as it is.
	 */
	public static String getDisplayDate(String date, Context c) {
		if (date.equals("")) {
			return "";
		}
		String[] formats = { "dd.MM.yyyy", "MM-dd-yyyy", "yyyy-MM-dd" };
		String format = getSetting("dateformatlists", c);
		if (!Arrays.asList(formats).contains(format)) {
			format = formats[0];
		}
		try {
			return new SimpleDateFormat(format, Locale.ROOT).format(
					new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).parse(date));
		} catch (Exception e) {
			return date;
		}
	}

	/** Random int from min to max, both included. */
	public static int randInt(int min, int max) {
		return random.nextInt((max - min) + 1) + min;
	}
}
