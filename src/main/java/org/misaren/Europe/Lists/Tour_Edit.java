package org.misaren.Europe.Lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.HRArrayAdapter;
import org.misaren.Europe.Suppliment.ListsKnownLocations;

/**
 * Adds a tour when the incoming "id" extra is -1, otherwise edits or removes the tour with that
 * id. Dates are stored as "yyyy.MM.dd" text and only shown through ALL.getDisplayDate.
 */
public class Tour_Edit extends Activity {
	String mNameString = "";
	String dateString = "";
	EditText dateField, commentField;
	AutoCompleteTextView nameField, locationField;
	int TourID = -1;
	private ArrayList<String> allLocations = new ArrayList<>();
	/**
	 * These starting values are always replaced with today's date in onCreate before the date
	 * picker can be opened.
	 */
	private int calendarYear = 1191, calendarMonth = 5, calendarDay = 11;
	private boolean saveSort = false;
	// date picker listener
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

			// DatePicker months are zero-based (0 is January), so 1 is added before the month is
			// stored.
			int correctedMonth = selectedMonth + 1;

			String strYear = selectedYear + "";
			String strMonth = correctedMonth + "";
			String strDay = selectedDay + "";

			// add zero
			if (correctedMonth < 10) {
				strMonth = "0" + correctedMonth;
			}
			if (selectedDay < 10) {
				strDay = "0" + selectedDay;
			}

			// dateString keeps the stored form. The field shows only the display form, so
			// dateString, not the field text, is what gets saved.
			dateString = strYear + "." + strMonth + "." + strDay;// to be used to put in database
			dateField.setText(ALL.getDisplayDate(dateString, Tour_Edit.this));// to be used for display dates

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the theme
		ALL.onActivityCreateSetTheme(this);


		// set fullscreen if wanted.
		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);// title
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);// full
		}

		// keyboard
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// keyboard

		// keep screen alive
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if (pref.getBoolean("keepAlive", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// alive
		}

		// set the layout
		setContentView(R.layout.secundary_lists_tour_manage);

		//handle incoming data from previous activity
		Intent intent = getIntent();

		//get UI elements
		nameField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		dateField = (EditText) findViewById(R.id.DateEditText);
		commentField = (EditText) findViewById(R.id.commentEditText);
		locationField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
		Button saveButton = (Button) findViewById(R.id.button1);
		Button removeButton = (Button) findViewById(R.id.button2);

		// check incoming tour id
		TourID = intent.getExtras().getInt("id");

		// get today's date for the date picker.
		Calendar c = Calendar.getInstance();
		calendarYear = c.get(Calendar.YEAR);
		calendarMonth = c.get(Calendar.MONTH);
		calendarDay = c.get(Calendar.DAY_OF_MONTH);

		if (TourID == -1) {

			//change text button
			saveButton.setText(R.string.lists_add_tour);
			// An unknown location is stored before the tour. The match uses String.equals, so it
			// is exact and case-sensitive. Text that is already known is not added again.
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// check if location is known.
					if (!allLocations.contains(locationField.getText().toString())
							&& !locationField.getText().toString().equals("")) {
						// add this new location
						addNewLocation(locationField.getText().toString());
					}

					// add row first, so TourID is the new tour's id for the sort keys.
					insert(nameField.getText().toString(), locationField.getText().toString(), dateString, commentField.getText().toString());

					if (saveSort) {
						// save this tour to always re-sort like this.
						ALL.setSetting("saveSort" + TourID, "yes", Tour_Edit.this);
						// then save the current sorting
						int sort = ALL.getIntSetting("currentsort", Tour_Edit.this);
						ALL.setIntSetting("currentSort" + TourID, sort, Tour_Edit.this);
					}

					// save this as new last location
					ALL.setSetting("lastusedlocation", locationField.getText().toString(), Tour_Edit.this);

					//finish this activity
					finish();
				}
			});

			// hide remove button.
			removeButton.setVisibility(View.GONE);

		} else {

			// get data from incoming intent. 
			mNameString = intent.getExtras().getString("name");
			nameField.setText(mNameString);
			commentField.setText(intent.getExtras().getString("comment"));
			locationField.setText(intent.getExtras().getString("location"));
			// dateString starts from the stored extra. If the date is not changed, this value is
			// written back unchanged.
			dateString = intent.getExtras().getString("date");
			dateField.setText(ALL.getDisplayDate(dateString, this));

			// change text button
			saveButton.setText(R.string.lists_update_tour);
			// On update the current sort is always copied to the tour's key. Only the "saveSort"
			// flag depends on the checkbox. An unticked box writes "", which no longer matches
			// "yes" when this screen is reopened.
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// check if location is known.
					if (!allLocations.contains(locationField.getText().toString())
							&& !locationField.getText().toString().equals("")) {
						// add this new location
						addNewLocation(locationField.getText().toString());
					}

					// check if the sort order has to be saved.
					if (saveSort) {
						// save this tour to always re-sort like this.
						ALL.setSetting("saveSort" + TourID, "yes", Tour_Edit.this);
						// then save the current sorting
						int sort = ALL.getIntSetting("currentsort", Tour_Edit.this);
						ALL.setIntSetting("currentSort" + TourID, sort, Tour_Edit.this);
					} else {
						// forget any saved sort order
						ALL.setSetting("saveSort" + TourID, "", Tour_Edit.this);
						// then save the current sorting
						int sort = ALL.getIntSetting("currentsort", Tour_Edit.this);
						ALL.setIntSetting("currentSort" + TourID, sort, Tour_Edit.this);
					}

					// update row
					update(nameField.getText().toString(), locationField.getText().toString(), dateString, commentField.getText().toString());
					ALL.refreshTours = true;

					//finish this activity
					finish();
				}
			});

			// remove this tour
			removeButton.setText(R.string.lists_remove_tour);
			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alert = new AlertDialog.Builder(Tour_Edit.this);
					alert.setTitle(getResources().getString(R.string.lists_remove_tour_Confirmation));// message
					//layout for editText
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					//editText
					RelativeLayout relative = new RelativeLayout(Tour_Edit.this);
					relative.setGravity(Gravity.CENTER);
					EditText edt = new EditText(Tour_Edit.this);
					relative.addView(edt, params);
					// set it
					alert.setView(relative);
					//ok button
					alert.setPositiveButton(getResources().getString(R.string.word_ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							//remove
							remove(TourID);
							// Makes Tour_Overview reload its list in onResume, so the removed tour
							// disappears from it.
							ALL.refreshTours = true;
							//go back
							finish();
						}
					});
					//cancel button
					alert.setNegativeButton(getResources().getString(R.string.word_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
					// show alert
					alert.show();
				}
			});

		}

		// Date text field
		dateField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// create animation
				v.startAnimation(ALL.animationAlphaUpShort());
				// make it run

				DatePickerDialog dialog = new DatePickerDialog(Tour_Edit.this, datePickerListener, calendarYear, calendarMonth, calendarDay);
				dialog.show();
			}
		});

		// A long press clears the date, and the empty string is what insert or update then stores.
		dateField.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				//get rid of the date.
				dateString = "";
				dateField.setText(dateString);
				return true;
			}
		});

		// adapter for autocomplete textview locations
		HRArrayAdapter<String> adapter =
				new HRArrayAdapter<String>(this, R.layout.layout_row_1, R.id.listtext1, allLocations);

		locationField.setAdapter(adapter);
		locationField.setDropDownWidth(ALL.getMaxScreenWidth(getWindowManager()));
		locationField.setAdapter(adapter);
		// Suggestions appear after one typed character.
		locationField.setThreshold(1);
		// The suggestion list is limited to a third of the screen height.
		locationField.setDropDownHeight(ALL.getScreenHeight(getWindowManager()) / 3);
		// when location selected, close keyboard
		locationField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Choosing a suggestion hides the keyboard.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, 0);
			}
		});

		// imageView of toolbar
		ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);

		// Locations added in Location_Edit appear here on return, because onResume reloads
		// allLocations.
		imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// start new edit activity
				Intent intent = new Intent(Tour_Edit.this, Location_Edit.class);
				startActivity(intent);
			}
		});

		// checkbox for sort order saving
		CheckBox saveSortBox = (CheckBox) findViewById(R.id.checkBox1);
		// check if this tour has saved its sort order
		String saveSortSetting = ALL.getSetting("saveSort" + TourID, Tour_Edit.this);
		// Only the exact value "yes" ticks the box. Any other stored value leaves saveSort false.
		if (saveSortSetting.equals("yes")) {
			saveSortBox.setChecked(true);// so it is now checked
			saveSort = true;
		}

		// checkedChangeListener
		saveSortBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// save
				saveSort = isChecked;
			}
		});

	}

	// important database methods

	private void update(String nameString, String locationString, String date, String comment) {

		// Create an instance of the database and update a tour
		_Tour_Database controlledToursDB = new _Tour_Database(this);

		// open for writing
		controlledToursDB.open("Tours");

		controlledToursDB.updateRow(TourID, nameString, locationString, date, comment);

		// close for writing
		controlledToursDB.close();

	}

	/**
	 * The new row id names the tour's bird table, so the table can only be created after insertRow
	 * returns. For example, id 7 gives table "One7". The id also becomes TourID.
	 */
	private void insert(String nameString, String locationString, String date, String comment) {

		// Create an instance of the database and insert a tour
		_Tour_Database controlledToursDB = new _Tour_Database(this);

		// open for writing
		controlledToursDB.open("Tours");

		long id = controlledToursDB.insertRow(nameString, locationString, date, comment);
		TourID = (int) id;

		// close for writing
		controlledToursDB.close();

		// also create this table in the birds database
		final _Bird_Database birdDB = new _Bird_Database("One" + id, this);

		birdDB.open();

		birdDB.createTable();// always create.

		birdDB.close();

	}

	/**
	 * Deletes the tour row and drops its "One"+ID bird table. This must use the same naming as
	 * insert, or the table will not be found.
	 */
	private void remove(long ID) {

		// Create an instance of the database and remove a tour
		_Tour_Database controlledToursDB = new _Tour_Database(this);

		// open for writing
		controlledToursDB.open("Tours");

		controlledToursDB.deleteRow(ID);

		// close for writing
		controlledToursDB.close();

		// also remove its table in the birds database
		final _Bird_Database birdDB = new _Bird_Database("One" + ID, this);

		birdDB.open();

		birdDB.removeTable();

		birdDB.close();
	}


	/**
	 * The list object is cleared and refilled rather than reassigned, because it is the one passed
	 * to the location adapter.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//clear and fill locations
		allLocations.clear();
		allLocations.addAll(getAllLocations());
	}

	private ArrayList<String> getAllLocations() {

		//arraylist
		ArrayList<String> list = new ArrayList<String>();

		//database
		ListsKnownLocations locationsDB = new ListsKnownLocations(this, "Locations");
		locationsDB.open("Locations");

		Cursor c = locationsDB.getAllRows();

		if (c.moveToFirst()) {
			do {

				// Only column 1 is read and taken as the location name.
				list.add(c.getString(1));// name

			} while (c.moveToNext());
		}
		c.close();
		locationsDB.close();


		//return
		return list;
	}

	private void addNewLocation(String locationName) {
		//database
		ListsKnownLocations locationsDB = new ListsKnownLocations(this, "Locations");
		locationsDB.open("Locations");

		// A new location is stored with empty latitude and longitude.
		locationsDB.insertRow(locationName, "", "");// name lat long

		locationsDB.close();
	}

}
