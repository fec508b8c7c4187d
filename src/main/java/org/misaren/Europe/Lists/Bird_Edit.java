/*
 * Lets the user add, change or delete one bird sighting in the list table named by the
 * "currenttable" extra. If the "data" extra carries an existing row, its values fill the form and
 * the main button updates that row. Otherwise the form starts empty, and settings decide whether
 * today's date, the current time, the last used location and the passed-in position are filled in,
 * and the button inserts a row. Each field opens its own dialog: counts with press-and-hold
 * repeat, distance on a seek bar, contact type, a map for GPS, and date and time pickers. These
 * dialogs write into instance fields, and the add button passes those fields to the database
 * write.
 */
package org.misaren.Europe.Lists;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment.HRArrayAdapter;
import org.misaren.Europe.Suppliment.ListsKnownLocations;

/**
 * This will add and edit new Birdentries to the currently open List ....
 * */

public class Bird_Edit extends FragmentActivity {

	/**
	 * The two static EditText fields are written directly by the static picker fragments, and each
	 * onCreate points them at the views of the newest instance.
	 */
	private AutoCompleteTextView nameField;
	private EditText countGenderField;
	public static EditText timeField;
	private EditText distanceField;
	private EditText gpsField;
	private EditText commentField;
	private EditText contactField;
	private AutoCompleteTextView locationField;
	public static EditText dateField;
	/**
	 * Table name given by the caller; insert, update and remove pass it both to the _Bird_Database
	 * constructor and to each row call.
	 */
	String currentTable;
	private TextView male;
	private TextView female;
	private TextView juvenile;
	private TextView unknown;
	/**
	 * Cached so the dialog code can read strings without calling getResources each time.
	 */
	private Resources resources;
	/**
	 * Four parallel species name lists. The add button finds the typed name's position in
	 * primaryNames and reads the German, Latin and English names at that same position, so the
	 * lists must match in length and order.
	 */
	private ArrayList<String> primaryNames = new ArrayList<String>();
	private ArrayList<String> latinNames = new ArrayList<String>();
	private ArrayList<String> germanNames = new ArrayList<String>();
	private ArrayList<String> englishNames = new ArrayList<String>();
	

	/**
	 * Working copies of the entry's text values, written by the dialogs and read by the add
	 * button; an empty string stands for no value throughout.
	 */
	private String nameString = "";
	private String locationString = "";
	private String gpsString = "";
	private String distanceString = "";
	private String contactString = "";
	private String weatherString = "";
	private String commentString = "";
	/**
	 * Empty for a new entry, otherwise the row id taken from data index 11; it decides between
	 * insert and update and whether the remove button is shown.
	 */
	private String rowIdString = "";
	/**
	 * The count strings are only parsed once in onCreate; after that the int counts below are the
	 * values that get used.
	 */
	private String countmaleString = "";
	private String countfemaleString = "";
	private String countjuvenileString = "";
	private String countunknownString = "";
	/**
	 * Distance in metres chosen while the distance dialog is open; it becomes distanceString only
	 * when OK is pressed.
	 */
	private int distanceCount = 0;
	/**
	 * Counts per category; countup and countdown keep them between 0 and 9999 by wrapping at both
	 * ends.
	 */
	private int countunknown = 0;
	private int countjuvenile = 0;
	private int countfemales = 0;
	private int countmales = 0;
	/**
	 * Created when the activity is constructed, so it posts RptUpdater runs to the UI thread,
	 * where they can change the count labels.
	 */
	private Handler repeatUpdateHandler = new Handler();
	/**
	 * Set by a long press on an up or down arrow and cleared when that finger lifts. RptUpdater
	 * keeps rescheduling only while one of them is true, and both flags are shared by all four
	 * categories.
	 */
	private boolean mAutoIncrement = false;
	private boolean mAutoDecrement = false;
	/**
	 * Number of single steps taken so far in the current hold, capped at 99; the repeat delay is
	 * 100 minus this value in milliseconds.
	 */
	private int Speedup = 0;
	/**
	 * Names the count that a held arrow changes ("male", "female", "juvenile" or "unknown"); it is
	 * empty when nothing is held.
	 */
	private String currentSpeedGender = "";
	/**
	 * Position picked in the map dialog but not yet accepted, as "lat,lng"; OK copies it into
	 * gpsString.
	 */
	private String tempgps = "";
	/**
	 * Known location names, reloaded in onResume; they feed the location suggestions and decide
	 * whether a typed location is new.
	 */
	private ArrayList<String> allLocations = new ArrayList<String>();
	/**
	 * Screen size used to make the suggestion drop-downs full width and one third of the height.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * These are static so the static picker fragments can write them. They therefore outlive this
	 * activity, so a new entry clears them first.
	 */
	public static String dateString = "";
	public static String timeString = "";
	/**
	 * Stamp read from data index 14 and passed back unchanged on update, so an edited row keeps
	 * its stored value; inserts pass the current time in milliseconds instead.
	 */
	private String addeddatetimeString = "";
	/**
	 * Names from data indexes 15 to 17, used for the species picture and the SpeciesOverview link.
	 */
	private String englishString = "";
	private String germanString = "";
	private String latinString = "";
	/**
	 * Set just before a write or delete, and read by finish to choose the result code.
	 */
	private boolean needReload = false;
	Handler h;
	/**
	 * Position handed in by the caller and replaced by map clicks. A zero in either value counts
	 * as no position, and a missing extra reads as 0.
	 */
	private double latitude = 0;
	private double longitude = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and the no-title request must both come before setContentView, which the
		// framework needs before any content is set.
		ALL.onActivityCreateSetTheme(this);
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(getWindow().FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Keeps the soft keyboard closed when the screen opens, so the first text field does not
		// pop it up.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The screen stays on unless the keepAlive preference has been turned off; it defaults to
		// true.
		boolean keepalive = preferences.getBoolean("keepAlive", true);
		if (keepalive) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		setContentView(R.layout.secundary_lists_overviewbird);
		this.resources = this.getResources();
		nameField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		countGenderField = (EditText) findViewById(R.id.editText2);
		timeField = (EditText) findViewById(R.id.editText3);
		distanceField = (EditText) findViewById(R.id.editText4);
		contactField = (EditText) findViewById(R.id.editText5);
		commentField = (EditText) findViewById(R.id.editText6);
		gpsField = (EditText) findViewById(R.id.editText7);
		dateField = (EditText) findViewById(R.id.editText8);
		locationField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
		Button addbtn = (Button) findViewById(R.id.button1);
		CheckBox autogettimecheckbox = (CheckBox) findViewById(R.id.checkBox1);
		CheckBox autogetdatecheckbox = (CheckBox) findViewById(R.id.checkBox2);
		CheckBox autogetlastlocationcheckbox = (CheckBox) findViewById(R.id.checkBox3);
		CheckBox autogetlastgpscheckbox = (CheckBox) findViewById(R.id.checkBox4);

		ArrayList<String> data = null;
		Intent intent = getIntent();
		// getExtras is expected to be non-null because the caller always sends currenttable. The
		// data list is optional, and whether it is present selects edit mode.
		currentTable = intent.getExtras().getString("currenttable");
		data = intent.getExtras().getStringArrayList("data");
		latitude = intent.getExtras().getDouble("latitude");
		longitude = intent.getExtras().getDouble("longitude");
		this.primaryNames.clear();
		this.latinNames.clear();
		this.germanNames.clear();
		this.englishNames.clear();

		// All four lists are built with the same language and country settings, which the add
		// button's lookup by index depends on.
		this.primaryNames = new ArrayList<String>(DB.getallSpeciesPR(this,ALL.getSetting("defaultlanguage", this),ALL.getSetting("listviewcountry", this)));
		this.latinNames = new ArrayList<String>(DB.getallSpeciesSC(this,ALL.getSetting("defaultlanguage", this),ALL.getSetting("listviewcountry", this)));
		this.germanNames = new ArrayList<String>(DB.getallSpeciesDE(this,ALL.getSetting("defaultlanguage", this),ALL.getSetting("listviewcountry", this)));
		this.englishNames = new ArrayList<String>(DB.getallSpeciesEN(this,ALL.getSetting("defaultlanguage", this),ALL.getSetting("listviewcountry", this)));
		
		if (data != null) {
			addbtn.setText(getResources().getString(R.string.word_update));
			// data must hold at least 18 strings in a fixed order: name, four counts, location,
			// date, GPS, distance, contact, comment, row id, time, then the stamp at 14 and the
			// English, German and Latin names.
			nameString = data.get(0);
			countmaleString = data.get(1);
			countfemaleString = data.get(2);
			countjuvenileString = data.get(3);
			countunknownString = data.get(4);
			locationString = data.get(5);
			dateString = data.get(6);
			gpsString = data.get(7);
			distanceString = data.get(8);
			contactString = data.get(9);
			commentString = data.get(10);
			rowIdString = data.get(11);
			timeString = data.get(12);
			addeddatetimeString = data.get(14); // dont use the data.get[13]
												// (datetime)
			englishString = data.get(15);
			germanString = data.get(16);
			latinString = data.get(17);
			nameField.setText(nameString);
			if (!nameString.equals("")) {
				// Puts the cursor after the name so that typing continues it.
				nameField.setSelection(nameString.length());
			}
			distanceField.setText(distanceString);
			contactField.setText(contactString);
			commentField.setText(commentString);
			gpsField.setText(gpsString);
			locationField.setText(locationString);
			// Each count string must be empty or digits; an empty one leaves that count at 0.
			if (!countmaleString.equals("")) {
				countmales = Integer.parseInt(countmaleString);
			}
			if (!countfemaleString.equals("")) {
				countfemales = Integer.parseInt(countfemaleString);
			}
			if (!countjuvenileString.equals("")) {
				countjuvenile = Integer.parseInt(countjuvenileString);
			}
			if (!countunknownString.equals("")) {
				countunknown = Integer.parseInt(countunknownString);
			}
			// The count summary is shown only if at least one count is positive, so an entry with
			// all counts at zero shows an empty field.
			if (countmales > 0 || countfemales > 0 || countjuvenile > 0
					|| countunknown > 0) {
				setCountGender();
			}

			if (!timeString.equals("")) {
				timeField.setText(timeString);
			}
			if (!dateString.equals("")) {
				// dateString keeps its stored form; only the field shows the text from
				// ALL.getDisplayDate.
				dateField.setText(ALL.getDisplayDate(dateString,
						this));
			}

			// The species picture and its tap-through to SpeciesOverview are set up only when the
			// entry's Latin name is in the current species list.
			if (latinNames.contains(latinString)) {
				ImageView primaryImage = (ImageView) findViewById(R.id.imageView1);
				primaryImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Bird_Edit.this,
								SpeciesOverview.class);
						intent.putExtra("namevogelarray", nameString);
						intent.putExtra("namedeutsch", germanString);
						intent.putExtra("namelatein", latinString);
						intent.putExtra("nameenglisch", englishString);
						startActivity(intent);
					}
				});
				final String vogelnamedeutsch = germanString;
				// Pictures are read from the assets under "150x150/" followed by the German name
				// after ALL.replaceGermanUmlaut.
				final String dirname = "150x150/"+ALL
						.replaceGermanUmlaut(vogelnamedeutsch);

				final String dbPrimaryNameImagesString = DB.getBestImage(
						vogelnamedeutsch, this);

				// An empty image name makes the picture transparent and skips the asset lookup.
				if (dbPrimaryNameImagesString.equals("")) {

					primaryImage.setImageResource(android.R.color.transparent);

				} else {

					// If the asset cannot be opened, the IOException is only logged and the
					// picture stays as it was.
					try {
						InputStream in = getAssets().open(dirname + "/"
								+ dbPrimaryNameImagesString);
						Bitmap bm = BitmapFactory.decodeStream(in);
						in.close();

						primaryImage.setImageBitmap(bm);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// Calendar.MONTH counts from 0, hence the +1 so that the stored month runs from 1 to
			// 12.
			Calendar calender = Calendar.getInstance();
			int hour = calender.get(Calendar.HOUR_OF_DAY);
			int minute = calender.get(Calendar.MINUTE);
			int year = calender.get(Calendar.YEAR);
			int month = calender.get(Calendar.MONTH) + 1;
			int day = calender.get(Calendar.DAY_OF_MONTH);
			
			addbtn.setText(getResources().getString(R.string.word_add));
			dateString = timeString = "";
			if (!ALL.getSetting("autogetdate", this).equals(
					"off")) {
				String yearText = year + "";
				String monthText = month + "";
				String dayText = day + "";
				// Month and day are zero-padded, so month 3 and day 7 become "03" and "07", and
				// the date is stored as year, month and day joined by dots.
				if (month < 10) {
					monthText = "0" + month;
				}
				if (day < 10) {
					dayText = "0" + day;
				}
				dateString = yearText + "." + monthText + "." + dayText;
				dateField.setText(ALL.getDisplayDate(
						dateString, this));
				
			}
			if (!ALL.getSetting("autogettime", this).equals(
					"off")) {
				// The four assignments run in order and the last matching one wins. For hour 7 and
				// minute 5 they give "7:5", then "7:05", then "07:5", and finally "07:05".
				timeString = hour + ":" + minute;
				if (minute < 10) {
					timeString = hour + ":0" + minute;
				}
				if (hour < 10) {
					timeString = "0" + hour + ":" + minute;
				}
				if (minute < 10 && hour < 10) {
					timeString = "0" + hour + ":0" + minute;
				}
				timeField.setText(timeString);
			}
			// Any value other than "off" fills in the last location, which insert, update and
			// Tour_Edit store under "lastusedlocation".
			if (!ALL.getSetting("autogetlastlocation", this)
							.equals("off")) {
				locationString = ALL.getSetting(
						"lastusedlocation", this);
				locationField.setText(locationString);
			}
			// Unlike the three settings above, GPS filling needs exactly "on"; any other value
			// leaves the field empty.
			if (ALL.getSetting("autogetlastgps", this).equals(
					"on")) {
				// A zero coordinate means the caller had no position, so the hint says so instead
				// of filling in "0.0,0.0".
				if (latitude != 0 && longitude != 0) {
					gpsString = latitude + "," + longitude;
					gpsField.setText(gpsString);
				} else {
					gpsField.setHint(R.string.lists_no_current_gps);
				}
			}
		}

		// The checkboxes use the same tests as the filling above. They are checked before their
		// listeners are attached, so setting them here writes nothing back.
		if (!ALL.getSetting("autogetdate", this).equals(
				"off")) {
			autogetdatecheckbox.setChecked(true);
		}
		if (!ALL.getSetting("autogettime", this).equals(
				"off")) {
			autogettimecheckbox.setChecked(true);
		}
		if (!ALL.getSetting("autogetlastlocation", this)
				.equals("off")) {
			autogetlastlocationcheckbox.setChecked(true);
		}
		if (ALL.getSetting("autogetlastgps", this).equals(
				"on")) {
			autogetlastgpscheckbox.setChecked(true);
		}
		// Each checkbox stores "on" or "off"; the change takes effect the next time a new entry is
		// opened.
		autogettimecheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean ischecked) {
						if (ischecked) {
							ALL.setSetting("autogettime",
									"on", Bird_Edit.this);

						} else {
							ALL.setSetting("autogettime",
									"off", Bird_Edit.this);
						}

					}
				});
		autogetdatecheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean ischecked) {
						if (ischecked) {
							ALL.setSetting("autogetdate",
									"on", Bird_Edit.this);
						} else {
							ALL.setSetting("autogetdate",
									"off", Bird_Edit.this);
						}

					}
				});
		autogetlastlocationcheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean ischecked) {
						if (ischecked) {
							ALL.setSetting(
									"autogetlastlocation", "on",
									Bird_Edit.this);
						} else {
							ALL.setSetting(
									"autogetlastlocation", "off",
									Bird_Edit.this);
						}

					}
				});
		autogetlastgpscheckbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean ischecked) {
						if (ischecked) {
							ALL.setSetting("autogetlastgps",
									"on", Bird_Edit.this);
						} else {
							ALL.setSetting("autogetlastgps",
									"off", Bird_Edit.this);
						}

					}
				});

		screenWidth = ALL.getMaxScreenWidth(getWindowManager());
		screenHeight = ALL.getScreenHeight(this.getWindowManager());

		// Looks up the other-language names for the typed name, writes the row, records a new
		// location and the last GPS position, then closes the screen.
		addbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.startAnimation(ALL.animationAlphaUpShort());
				// Set before the write so that finish reports RESULT_OK.
				needReload = true;
				String germanName = "";
				String latinName = "";
				String englishName = "";
				// A name that is not an exact entry of primaryNames gives index -1 and is saved
				// with empty German, Latin and English names.
				int indexprimary = primaryNames.indexOf(nameField.getText()
						.toString());
				if (indexprimary != -1) {
					germanName = germanNames.get(indexprimary);
					latinName = latinNames.get(indexprimary);
					englishName = englishNames.get(indexprimary);
				}
				String datetime = "";
				// datetime is joined here only if both parts exist; insert and update rebuild it
				// from the date alone whenever a date is set.
				if (!dateString.equals("") && !timeString.equals("")) {
					datetime = dateString + timeString;
				}
				if (rowIdString.equals("")) {

					// Counts go to the database as decimal strings, and the creation stamp is the
					// current time in milliseconds.
					insert(nameField.getText().toString(), countmales + "",
							countfemales + "", countjuvenile + "",
							countunknown + "",
							locationField.getText().toString(), dateString,
							gpsString, distanceString, contactString,
							weatherString, commentField.getText().toString(),
							timeString, germanName, latinName, englishName,
							datetime, System.currentTimeMillis() + "");
				} else {
					// rowIdString came from data index 11 and must be digits for parseLong.
					long rowId = Long.parseLong(rowIdString);
					// The second to last argument is rebuilt inside update whenever a date is set,
					// and addeddatetimeString keeps the row's original stamp.
					update(rowId, nameField.getText().toString(), countmales
							+ "", countfemales + "", countjuvenile + "",
							countunknown + "",
							locationField.getText().toString(), dateString,
							gpsString, distanceString, contactString,
							weatherString, commentField.getText().toString(),
							timeString, germanName, latinName, englishName,
							dateString, addeddatetimeString);
				}
				// New location names go into the known-locations table. allLocations is refreshed
				// only in onResume, so this check sees the list as it was on entry. An empty field
				// adds none.
				if (!allLocations.contains(locationField.getText().toString())
						&& !locationField.getText().toString().equals("")) {
					addNewLocation(locationField.getText().toString());
				}
				// Stored so that getLastKnownLocation can start the map here next time.
				if(!gpsString.equals("")){
					ALL.setSetting("lastusedgps",
							gpsString, Bird_Edit.this);
				}
				finish();
			}
		});
		Button removebtn = (Button) findViewById(R.id.button2);
		// Delete is offered only for an existing row, because a new entry has no row id.
		if (rowIdString.equals("")) {
			removebtn.setVisibility(View.GONE);
		} else {
			removebtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					v.startAnimation(ALL.animationAlphaUpShort());
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Bird_Edit.this);
					builder.setTitle(getResources().getString(
							R.string.lists_remove_entry));
					builder.setNegativeButton(
							getResources().getString(R.string.word_no),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					// Only "yes" deletes; "no" just closes the dialog.
					builder.setPositiveButton(
							getResources().getString(R.string.word_yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									needReload = true;
									remove(Long.parseLong(rowIdString));
									finish();
								}
							});
					builder.show();
				}
			});
		}

		// Name suggestions appear after one typed character, span the full width and use a third
		// of the screen height.
		HRArrayAdapter<String> adapterP = new HRArrayAdapter<String>(this,
				R.layout.layout_row_1, R.id.listtext1, primaryNames);
		nameField.setAdapter(adapterP);
		nameField.setDropDownWidth(screenWidth);
		nameField.setThreshold(1);
		
		nameField.setDropDownHeight(screenHeight / 3);
		nameField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Toggling the soft keyboard after a pick closes the one opened while typing.
				InputMethodManager imm = (InputMethodManager) Bird_Edit.this
						.getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS, 0);
			}
		});
		
		// Builds the distance dialog in code: a label above a seek bar, with OK, Cancel and Clear
		// buttons.
		distanceField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Bird_Edit.this);
				builder.setTitle(resources
						.getString(R.string.lists_set_distance));

				final TextView number;
				final SeekBar bar;
				RelativeLayout.LayoutParams textViewLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

				RelativeLayout.LayoutParams seekBarLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

				textViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);

				RelativeLayout rLayout = new RelativeLayout(Bird_Edit.this);
				rLayout.setGravity(Gravity.CENTER);

				number = new TextView(Bird_Edit.this);
				// Id 1 lets the BELOW rule place the seek bar under the label.
				number.setId(1);

				bar = new SeekBar(Bird_Edit.this);

				number.setText("20 m");

				seekBarLP.addRule(RelativeLayout.BELOW, 1);

				bar.setMax(100);

				bar.setPadding(32, 8, 32, 32);
				bar.setProgress(20);
				// The bar starts at 20 m when no distance is stored; distanceString holds only
				// digits, so parseInt can read it.
				distanceCount = 20;
				if (!distanceString.equals("")) {
					distanceCount = Integer.parseInt(distanceString);
				}
				number.setText(distanceCount + " m");
				// The seek bar's 0–100 progress maps onto a non-linear distance scale: steps of 1
				// m up to progress 20, then 2 m, 5 m, 10 m and 100 m per step. For example, 20
				// gives 20 m, 50 gives 80 m, 75 gives 205 m, 76 gives 210 m, 90 gives 350 m, 91
				// gives 500 m and 100 gives 1400 m. The bar starts at the progress whose distance
				// is the stored one, the inverse of the mapping in onProgressChanged.
				if (distanceCount > 350) {
					bar.setProgress((distanceCount - 400) / 100 + 90);
				} else if (distanceCount > 205) {
					bar.setProgress((distanceCount - 200) / 10 + 75);
				} else if (distanceCount > 80) {
					bar.setProgress((distanceCount - 80) / 5 + 50);
				} else if (distanceCount > 20) {
					bar.setProgress((distanceCount - 20) / 2 + 20);
				} else {
					bar.setProgress(distanceCount);
				}

				// The listener is attached after the initial setProgress calls, so distanceCount
				// keeps the stored value until the bar is moved.
				bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						int count = progress;
						if (progress > 90) {
							// For progress 93 this gives (93 - 90) * 100 + 400 = 700 m.
							count = ((progress - 90) * (100) + 400);
						} else if (progress > 75) {
							count = ((progress - 75) * (10) + 200);
						} else if (progress > 50) {
							count = ((progress - 50) * (5) + 80);
						} else if (progress > 20) {
							count = ((progress - 20) * (2) + 20);
						}
						number.setText(count + " m");
						distanceCount = count;
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});

				rLayout.addView(number, textViewLP);
				rLayout.addView(bar, seekBarLP);

				builder.setView(rLayout);

				builder.setPositiveButton(resources.getString(R.string.word_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The field shows the unit, while distanceString keeps only the
								// number so that it parses back when the dialog opens again.
								distanceField.setText(distanceCount + " m");
								distanceString = "" + distanceCount;
								dialog.cancel();
							}
						});

				builder.setNegativeButton(
						resources.getString(R.string.word_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				builder.setNeutralButton(
						resources.getString(R.string.lists_clear_entry),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Clear empties both the field and the stored distance.
								distanceField.setText("");
								distanceString = "";
								dialog.cancel();
							}
						});
				builder.show();
			}
		});

		// Shows four radio choices; tapping one stores it in contactString, updates the field and
		// closes the dialog without an OK button.
		contactField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Bird_Edit.this);
				builder.setTitle(resources.getString(R.string.lists_set_contact));
				RelativeLayout mainLayout = new RelativeLayout(Bird_Edit.this);
				LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View contactLayout = li.inflate(R.layout.contact_select, mainLayout);
				
				
				RelativeLayout mainView = new RelativeLayout(Bird_Edit.this);
				RelativeLayout.LayoutParams mainViewLayout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				mainViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
				mainViewLayout.addRule(RelativeLayout.CENTER_VERTICAL);
				mainView.setLayoutParams(mainViewLayout);
				mainView.setBackgroundColor(getResources().getColor(
						R.color.grey06));
				mainView.addView(contactLayout);

				builder.setView(mainView);

				final AlertDialog alertDialog = builder.create();
				final RadioButton radiobtn0 = (RadioButton)contactLayout.findViewById(R.id.radioButton1);
				final RadioButton radiobtn1 = (RadioButton)contactLayout.findViewById(R.id.radioButton2);
				final RadioButton radiobtn2 = (RadioButton)contactLayout.findViewById(R.id.radioButton3);
				final RadioButton radiobtn3 = (RadioButton)contactLayout.findViewById(R.id.radioButton4);
				// The first choice is labelled "-" and stores an empty contact, while the field
				// shows entry 0 of the array.
				radiobtn0.setText("-");
				radiobtn1.setText(resources.getStringArray(R.array.ListSelection3)[1]);
				radiobtn2.setText(resources.getStringArray(R.array.ListSelection3)[2]);
				radiobtn3.setText(resources.getStringArray(R.array.ListSelection3)[3]);
				radiobtn0.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						contactString = "";
						contactField.setText(resources
								.getStringArray(R.array.ListSelection3)[0]);
						alertDialog.dismiss();
					}
				});
				radiobtn1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						contactString = resources
								.getStringArray(R.array.ListSelection3)[1];
						contactField.setText(contactString);
						alertDialog.dismiss();
					}
				});
				radiobtn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						contactString = resources
								.getStringArray(R.array.ListSelection3)[2];
						contactField.setText(contactString);
						alertDialog.dismiss();
					}
				});
				radiobtn3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						contactString = resources
								.getStringArray(R.array.ListSelection3)[3];
						contactField.setText(contactString);
						alertDialog.dismiss();
					}
				});
				// The radio that matches the current contact is checked; any other value,
				// including an empty one, checks the first.
				if (contactString
						.equals(resources.getStringArray(R.array.ListSelection3)[1])) {
					radiobtn1.setChecked(true);
				} else if (contactString
						.equals(resources.getStringArray(R.array.ListSelection3)[2])) {
					radiobtn2.setChecked(true);
				} else if (contactString
						.equals(resources.getStringArray(R.array.ListSelection3)[3])) {
					radiobtn3.setChecked(true);
				} else {
					radiobtn0.setChecked(true);
				}

				alertDialog.show();
			}
		});
		// Opens a dialog with up and down arrows for four counts; a tap steps by one and a hold
		// repeats through RptUpdater.
		countGenderField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Bird_Edit.this);
				builder.setTitle(resources.getString(R.string.lists_set_count));

				RelativeLayout mainLayout = new RelativeLayout(Bird_Edit.this);
				LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View alertLayout = li.inflate(R.layout.sexandcount, mainLayout);

				// These labels are looked up again each time the dialog opens, so RptUpdater
				// updates the ones in the dialog now shown.
				male = (TextView) alertLayout.findViewById(R.id.textView1);
				female = (TextView) alertLayout.findViewById(R.id.textView2);
				juvenile = (TextView) alertLayout.findViewById(R.id.textView3);
				unknown = (TextView) alertLayout.findViewById(R.id.textView4);
				ImageView maleup = (ImageView) alertLayout
						.findViewById(R.id.imageView1);
				ImageView maledown = (ImageView) alertLayout
						.findViewById(R.id.imageView2);
				ImageView femaleup = (ImageView) alertLayout
						.findViewById(R.id.imageView3);
				ImageView femaledown = (ImageView) alertLayout
						.findViewById(R.id.imageView4);
				ImageView juvenileup = (ImageView) alertLayout
						.findViewById(R.id.imageView5);
				ImageView juveniledown = (ImageView) alertLayout
						.findViewById(R.id.imageView6);
				ImageView unknownup = (ImageView) alertLayout
						.findViewById(R.id.imageView10);
				ImageView unknowndown = (ImageView) alertLayout
						.findViewById(R.id.imageView11);

				// Labels show four zero-padded digits, such as "0007".
				male.setText(makefourdigits(countmales));
				female.setText(makefourdigits(countfemales));
				juvenile.setText(makefourdigits(countjuvenile));
				unknown.setText(makefourdigits(countunknown));
				final int[] countsBefore = { countmales, countfemales, countjuvenile, countunknown };

				maleup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countup("male", 1);
						male.setText(makefourdigits(countmales));
					}
				});

				// A long press starts auto-repeat for this category by posting the first
				// RptUpdater straight away.
				maleup.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						mAutoIncrement = true;
						Speedup = 0;
						currentSpeedGender = "male";
						repeatUpdateHandler.post(new RptUpdater());
						return false;
					}
				});
				// Lifting or cancelling the touch clears the flag, so the next RptUpdater run
				// stops rescheduling. Returning false lets the view still see the events for its
				// own click and long-click detection.
				maleup.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoIncrement) {
							mAutoIncrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});

				maledown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countdown("male", 1);
						male.setText(makefourdigits(countmales));
					}
				});
				maledown.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						mAutoDecrement = true;
						Speedup = 0;
						currentSpeedGender = "male";
						repeatUpdateHandler.post(new RptUpdater());
						return false;
					}
				});
				maledown.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoDecrement) {
							mAutoDecrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});

				// The female, juvenile and unknown arrows repeat the male pattern with their own
				// category name and label.
				femaleup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countup("female", 1);
						female.setText(makefourdigits(countfemales));
					}
				});
				femaleup.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						mAutoIncrement = true;
						Speedup = 0;
						currentSpeedGender = "female";
						repeatUpdateHandler.post(new RptUpdater());
						return false;
					}
				});
				femaleup.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoIncrement) {
							mAutoIncrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});
				femaledown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countdown("female", 1);
						female.setText(makefourdigits(countfemales));
					}
				});
				femaledown.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						mAutoDecrement = true;
						Speedup = 0;
						currentSpeedGender = "female";
						repeatUpdateHandler.post(new RptUpdater());
						return false;
					}
				});
				femaledown.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoDecrement) {
							mAutoDecrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});
				juvenileup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countup("juvenile", 1);
						juvenile.setText(makefourdigits(countjuvenile));
					}
				});
				juvenileup
						.setOnLongClickListener(new View.OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								mAutoIncrement = true;
								Speedup = 0;
								currentSpeedGender = "juvenile";
								repeatUpdateHandler.post(new RptUpdater());
								return false;
							}
						});
				juvenileup.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoIncrement) {
							mAutoIncrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});
				juveniledown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countdown("juvenile", 1);
						juvenile.setText(makefourdigits(countjuvenile));
					}
				});
				juveniledown
						.setOnLongClickListener(new View.OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								mAutoDecrement = true;
								Speedup = 0;
								currentSpeedGender = "juvenile";
								repeatUpdateHandler.post(new RptUpdater());
								return false;
							}
						});
				juveniledown.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoDecrement) {
							mAutoDecrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});

				unknownup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countup("unknown", 1);
						unknown.setText(makefourdigits(countunknown));
					}
				});
				unknownup.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						mAutoIncrement = true;
						Speedup = 0;
						currentSpeedGender = "unknown";
						repeatUpdateHandler.post(new RptUpdater());
						return false;
					}
				});
				unknownup.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoIncrement) {
							mAutoIncrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});
				unknowndown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						v.startAnimation(ALL.animationAlphaUpShort());
						countdown("unknown", 1);
						unknown.setText(makefourdigits(countunknown));
					}
				});
				unknowndown
						.setOnLongClickListener(new View.OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								mAutoDecrement = true;
								Speedup = 0;
								currentSpeedGender = "unknown";
								repeatUpdateHandler.post(new RptUpdater());
								return false;
							}
						});
				unknowndown.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((event.getAction() == MotionEvent.ACTION_UP || event
								.getAction() == MotionEvent.ACTION_CANCEL)
								&& mAutoDecrement) {
							mAutoDecrement = false;
							Speedup = 0;
							currentSpeedGender = "";
						}
						return false;
					}
				});
				builder.setView(alertLayout);

				builder.setPositiveButton(resources.getString(R.string.word_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// OK writes the summary into the count field; the counts
								// themselves were already changed while the dialog was open.
								setCountGender();
								dialog.cancel();
							}
						});

				// Counts are changed in place while the dialog is open. Cancel restores the
				// values they had when the dialog opened.
				builder.setNegativeButton(
						resources.getString(R.string.word_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								countmales = countsBefore[0];
								countfemales = countsBefore[1];
								countjuvenile = countsBefore[2];
								countunknown = countsBefore[3];
								dialog.cancel();
							}
						});
				builder.setNeutralButton(
						resources.getString(R.string.lists_clear_entry),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Clear sets all four counts to zero and empties the field, which
								// matches how an all-zero entry is shown on load.
								countmales = 0;
								countfemales = 0;
								countjuvenile = 0;
								countunknown = 0;
								countGenderField.setText("");
								dialog.cancel();
							}
						});
				builder.show();
			}
		});

		// Opens a map dialog to choose a position. A tap on the map moves the single marker, and
		// OK stores the position as "lat,lng".
		gpsField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				try {
					SupportMapFragment smf;
					GoogleMap googleMap;
					// Used as the starting point when no GPS value is stored.
					LatLng coordinates = getLastKnownLocation();
					RelativeLayout mainLayout = new RelativeLayout(Bird_Edit.this);
					LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					View alertLayout = li.inflate(R.layout.mapslayout, mainLayout);
					TextView text = (TextView) alertLayout.findViewById(R.id.textView1);
					float zoom;
					// Zoom 15 is used near a known point; the country fallback below zooms out to
					// 5.
					if (gpsString.equals("")) {
						zoom = 15;
						String dialogText = "";
						if (coordinates != null) {
							dialogText = getResources().getString(
									R.string.lists_last_gps)
									+ "\n" + coordinates.toString();
						} else {
							// Falls back to the coordinates ALL.LatLong gives for the device
							// locale's country code.
							double temp[] = ALL.LatLong(Locale.getDefault()
									.getCountry().toLowerCase());
							coordinates = new LatLng(temp[0], temp[1]);
							dialogText = getResources().getString(
									R.string.lists_no_gps);
							zoom = 5;
						}
						// Without a network connection a note is added, since the map may not
						// load.
						if (!ALL.hasNetworkConnection(Bird_Edit.this)) {
							text.setText(dialogText
									+ "\n"
									+ getResources()
											.getString(
													R.string.lists_no_internet_connection));
						} else {
							text.setText(dialogText);
						}
					} else {
						zoom = 15;
						// A stored value is split at its first comma. Double.toString never writes
						// a comma, so the values built in this class split cleanly.
						coordinates = new LatLng(Double.parseDouble(gpsString
								.substring(0, gpsString.indexOf(","))),
								Double.parseDouble(gpsString
										.substring(gpsString.indexOf(",") + 1)));
						if (!ALL.hasNetworkConnection(Bird_Edit.this)) {
							text.setText("\n"
									+ getResources()
											.getString(
													R.string.lists_no_internet_connection));
						}
					}

					// tempgps starts at the shown position, so pressing OK without tapping the map
					// accepts that point.
					if (coordinates != null) {
						tempgps = coordinates.latitude + ","
								+ coordinates.longitude;
					}

					final String markerText = nameField.getText().toString()
							+ getResources().getString(
									R.string.lists_seen_here);
					// The map fragment comes from the inflated layout under id map2. If getMap
					// returns null, no marker is placed and clicks are not handled.
					smf = (SupportMapFragment) getSupportFragmentManager()
							.findFragmentById(R.id.map2);
					googleMap = smf.getMap();
					if (googleMap != null) {
						googleMap.addMarker(new MarkerOptions()
								.position(coordinates).title(markerText));
						googleMap.moveCamera(CameraUpdateFactory
								.newLatLngZoom(coordinates, zoom));
						googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

									@Override
									public void onMapClick(
											final LatLng clickedLocation) {
										// Clearing first keeps only one marker on the map. The tap
										// also overwrites latitude and longitude, which
										// getLastKnownLocation prefers, even if the dialog is then
										// cancelled.
										googleMap.clear();
										googleMap.addMarker(new MarkerOptions()
												.position(clickedLocation)
												.title(markerText));
										tempgps = clickedLocation.latitude
												+ "," + clickedLocation.longitude;
										
										latitude = clickedLocation.latitude;
										longitude = clickedLocation.longitude;

									}
								});
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(
							Bird_Edit.this);
					builder.setTitle("GPS");
					builder.setView(alertLayout);
					builder.setPositiveButton(
							resources.getString(R.string.word_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Accepting stores the position both in the form and in the
									// lastusedgps setting.
									gpsString = tempgps;
									ALL.setSetting(
											"lastusedgps", gpsString, Bird_Edit.this);
									gpsField.setText(gpsString);
									dialog.cancel();
								}
							});

					builder.setNegativeButton(
							resources.getString(R.string.word_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					// The back key cannot close the dialog. Every button calls cancel, which runs
					// the listener below, so the map fragment is always removed before the layout
					// holding it can be inflated again.
					builder.setCancelable(false);
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							Bird_Edit.this.getSupportFragmentManager().beginTransaction().remove(smf).commit();
						}
					});
					builder.setNeutralButton(
							resources.getString(R.string.lists_clear_entry),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									gpsString = "";
									tempgps = "";
									gpsField.setText(gpsString);
									dialog.cancel();
								}
							});
					builder.show();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Location suggestions are built from allLocations, with the same sizing as the name
		// field.
		HRArrayAdapter<String> adapter = new HRArrayAdapter<String>(this,
				R.layout.layout_row_1, R.id.listtext1, allLocations);
		locationField.setAdapter(adapter);
		locationField.setDropDownWidth(screenWidth);
		locationField.setThreshold(1);
		
		locationField.setDropDownHeight(screenHeight / 3);
		locationField
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						locationString = locationField.getText().toString();
						InputMethodManager imm = (InputMethodManager) Bird_Edit.this
								.getSystemService(INPUT_METHOD_SERVICE);
						imm.toggleSoftInputFromWindow(
								view.getApplicationWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS, 0);
					}
				});

		// Opens Location_Edit; when it returns, onResume reloads allLocations.
		ImageView setlocation = (ImageView) findViewById(R.id.imageView2);
		setlocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				view.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(Bird_Edit.this,
						Location_Edit.class);
				startActivity(intent);
			}
		});

		timeField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				DialogFragment newFragment1 = new TimePickerFragment();
				newFragment1.show(getSupportFragmentManager(), "timePicker");
			}
		});
		// A long press clears the time and returns true, which consumes it so the picker does not
		// open as well.
		timeField.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				timeString = "";
				timeField.setText(timeString);
				return true;
			}
		});
		dateField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				DialogFragment newFragment = new DatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
		});
		// A long press clears the date in the same way.
		dateField.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				dateString = "";
				dateField.setText(dateString);
				return true;
			}
		});
	}

	private void generate() {

	}

	/**
	 * Writes every field of row id into currentTable, opening and closing a _Bird_Database around
	 * the single call. Whenever a date is set, datetime becomes the date followed by the time,
	 * such as "yyyy.MM.dd" plus "HH:mm" giving "yyyy.MM.ddHH:mm". With no date, the value passed
	 * in is kept.
	 */
	private void update(long id, String name, String countmale,
			String countfemale, String countjuvenile, String countunknown,
			String location, String dateString, String gpsString,
			String distance, String contact, String weather, String comment,
			String time, String germanName, String latinName,
			String englishName, String datetime, String inputdatetime) {
		if (!dateString.equals("")) {
			datetime = dateString + time;
		}
		_Bird_Database database = new _Bird_Database(currentTable, this);
		database.open();
		database.updateRow(currentTable, id, name, countmale, countfemale,
				countjuvenile, countunknown, location, dateString,
				gpsString, distance, contact, weather, comment, time,
				germanName, latinName, englishName, datetime, inputdatetime);
		database.close();
		// Storing the location here is what pre-fills the next new entry.
		if(!location.equals("")){
			ALL.setSetting("lastusedlocation",
					location, Bird_Edit.this);
		}
	}

	/**
	 * Adds a new row the same way update changes one, with the same datetime rule and the same
	 * lastusedlocation write.
	 */
	private void insert(String name, String countmale, String countfemale,
			String countjuvenile, String countunknown, String location,
			String dateString, String gpsString, String distance,
			String contact, String weather, String comment, String time,
			String germanName, String latinName, String englishName,
			String datetime, String inputdatetime) {
		if (!dateString.equals("")) {
			datetime = dateString + time;
		}
		_Bird_Database database = new _Bird_Database(currentTable, this);
		database.open();
		database.insertRow(currentTable, name, countmale, countfemale,
				countjuvenile, countunknown, location, dateString,
				gpsString, distance, contact, weather, comment, time,
				germanName, latinName, englishName, datetime, inputdatetime);
		database.close();
		if(!location.equals("")){
			ALL.setSetting("lastusedlocation",
				location, Bird_Edit.this);
		}
	}

	/**
	 * Deletes the row with this id from currentTable; the caller then finishes with needReload
	 * set.
	 */
	private void remove(long rowId) {
		_Bird_Database database = new _Bird_Database(currentTable, this);
		database.open();
		database.deleteRow(currentTable, rowId);
		database.close();
	}

	/**
	 * Adds counts to the named category and wraps to 0 above 9999; a name that matches no category
	 * changes nothing. With a step of 6, 9996 becomes 10002 and is then set to 0.
	 */
	private void countup(String gender, int counts) {
		if (gender.equals("male")) {
			countmales = countmales + counts;
			if (countmales > 9999) {
				countmales = 0;
			}
		}
		if (gender.equals("female")) {
			countfemales = countfemales + counts;
			if (countfemales > 9999) {
				countfemales = 0;
			}
		}
		if (gender.equals("juvenile")) {
			countjuvenile = countjuvenile + counts;
			if (countjuvenile > 9999) {
				countjuvenile = 0;
			}
		}
		if (gender.equals("unknown")) {
			countunknown = countunknown + counts;
			if (countunknown > 9999) {
				countunknown = 0;
			}
		}
	}

	/**
	 * Subtracts counts and wraps to 9999 below 0. So 0 minus 1 gives -1, which becomes 9999, and
	 * with a step of 6, 3 becomes -3 and then 9999.
	 */
	private void countdown(String gender, int counts) {
		if (gender.equals("male")) {
			countmales = countmales - counts;
			if (countmales < 0) {
				countmales = 9999;
			}
		}
		if (gender.equals("female")) {
			countfemales = countfemales - counts;
			if (countfemales < 0) {
				countfemales = 9999;
			}
		}
		if (gender.equals("juvenile")) {
			countjuvenile = countjuvenile - counts;
			if (countjuvenile < 0) {
				countjuvenile = 9999;
			}
		}
		if (gender.equals("unknown")) {
			countunknown = countunknown - counts;
			if (countunknown < 0) {
				countunknown = 9999;
			}
		}
	}

	/**
	 * Pads to four digits by length: 7 gives "0007", 42 gives "0042", 123 gives "0123", and 9999
	 * stays "9999".
	 */
	private String makefourdigits(int count) {
		String outcome = "" + count;
		if (outcome.length() < 2) {
			outcome = "000" + count;
		} else if (outcome.length() < 3) {
			outcome = "00" + count;
		} else if (outcome.length() < 4) {
			outcome = "0" + count;
		}
		return outcome;
	}

	/**
	 * Writes the counts unpadded in the order male, female, juvenile, unknown, such as "2 | 0 | 1
	 * | 0".
	 */
	private void setCountGender() {
		countGenderField.setText(countmales + " | " + countfemales + " | "
				+ countjuvenile + " | " + countunknown);
	}

	/**
	 * Picks the map start in order: the in-memory position if both parts are non-zero, then the
	 * lastusedgps setting split at its first comma, then ALL.LatLong for the defaultcountry
	 * setting.
	 */
	private LatLng getLastKnownLocation() {
		double temp[];
		if(latitude  != 0 && longitude != 0){
			return new LatLng(latitude,longitude);
		}
		String lastusedgps = ALL.getSetting("lastusedgps", this);
		if (!lastusedgps.equals("")) {
			return new LatLng(Double.parseDouble(lastusedgps.substring(0,
					lastusedgps.indexOf(","))), Double.parseDouble(lastusedgps
					.substring(lastusedgps.indexOf(",") + 1)));
			
		} else {
			temp = ALL.LatLong(ALL
					.getSetting("defaultcountry", this));
		}
		return new LatLng(temp[0], temp[1]);
	}

	/**
	 * One tick of a held arrow. The first 99 ticks step by one with delays of 99 down to 1 ms,
	 * about 4.95 s in all. After that each tick steps by 6 with a 1 ms delay.
	 */
	private class RptUpdater implements Runnable {
		public void run() {
			if (mAutoIncrement) {
				if (Speedup < 99) {
					Speedup++;
					countup(currentSpeedGender, 1);
				} else {
					countup(currentSpeedGender, 6);
				}
				// Only the label of the held category is refreshed.
				if (currentSpeedGender.equals("male")) {
					male.setText(makefourdigits(countmales));
				} else if (currentSpeedGender.equals("female")) {
					female.setText(makefourdigits(countfemales));

				} else if (currentSpeedGender.equals("juvenile")) {
					juvenile.setText(makefourdigits(countjuvenile));
				} else if (currentSpeedGender.equals("unknown")) {
					unknown.setText(makefourdigits(countunknown));
				}
				// A new instance is posted on each tick. The chain ends when a run finds neither
				// flag set, so lifting the finger stops it within one delay.
				repeatUpdateHandler.postDelayed(new RptUpdater(),
						100 - Speedup);
			} else if (mAutoDecrement) {
				if (Speedup < 99) {
					Speedup++;
					countdown(currentSpeedGender, 1);
				} else {
					countdown(currentSpeedGender, 6);
				}
				if (currentSpeedGender.equals("male")) {
					male.setText(makefourdigits(countmales));
				} else if (currentSpeedGender.equals("female")) {
					female.setText(makefourdigits(countfemales));

				} else if (currentSpeedGender.equals("juvenile")) {
					juvenile.setText(makefourdigits(countjuvenile));
				} else if (currentSpeedGender.equals("unknown")) {
					unknown.setText(makefourdigits(countunknown));
				}
				repeatUpdateHandler.postDelayed(new RptUpdater(),
						100 - Speedup);
			}
		}
	}

	/**
	 * Collects column 1 of every row of the "Locations" table; an empty table gives an empty list
	 * because moveToFirst returns false.
	 */
	private ArrayList<String> getAllLocations() {
		ArrayList<String> temp = new ArrayList<String>();
		ListsKnownLocations database = new ListsKnownLocations(this,
				"Locations");
		database.open("Locations");
		Cursor cursor = database.getAllRows();
		if (cursor.moveToFirst()) {
			do {
				temp.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		database.close();
		return temp;
	}

	/**
	 * Adds the name as a new row with two empty extra values.
	 */
	private void addNewLocation(String location) {
		ListsKnownLocations database = new ListsKnownLocations(this,
				"Locations");
		database.open("Locations");
		database.insertRow(location, "", "");
		database.close();
	}


	/**
	 * RESULT_OK is returned only after an add, update or remove, so the caller can reload its
	 * list.
	 */
	@Override
	public void finish() {
		
		// The result intent carries no extras; only the result code tells the caller anything.
		Intent data = new Intent();
		if(needReload){
			setResult(RESULT_OK, data);
		}else{
			setResult(RESULT_CANCELED, data);
		}
	    super.finish();
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and again when returning from Location_Edit. clear and addAll keep
		// the same list object that the location adapter was given in onCreate.
		super.onResume();
			allLocations.clear();
			allLocations.addAll(getAllLocations());
	}
	/**
	 * Opens on today's date rather than on the date already in the form, and writes the result
	 * back through the static fields.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			String yearText = year + "";
			String monthText = month + 1 + "";
			String dayText = day + "";
			if (month + 1 < 10) {
				monthText = "0" + (month + 1);
			}
			if (day < 10) {
				dayText = "0" + day;
			}
			dateString = yearText + "." + monthText + "." + dayText;
			dateField.setText(ALL.getDisplayDate(dateString,
					getActivity().getApplicationContext()));
		}
	}

	/**
	 * Opens on the current time, in 24-hour mode when the device uses it.
	 */
	public static class TimePickerFragment extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			// Create a new instance of TimePickerDialog and return it
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));
		}

		/**
		 * Writes the static timeString and timeField; hour 9 and minute 5 give "09:05".
		 */
		public void onTimeSet(TimePicker view, int hour, int minute) {
			// Store the chosen time as zero-padded "HH:mm"
			String hourText = hour + "";
			String minuteText = minute + "";
			if (hour < 10) {
				hourText = "0" + hour;
			}
			if (minute < 10) {
				minuteText = "0" + minute;
			}
			timeString = hourText + ":" + minuteText;
			timeField.setText(timeString);
		}

	}
}
