/*
 * Lists stored tours in a ListView. The tours are kept in five parallel lists that getTours
 * refills from the tour database and setTourAdapter hands to a fresh adapter. The sort column
 * index and the ascending/descending choice are read from settings at creation. They are saved
 * again whenever the user changes them through the sort icon's dialog or long click, and each
 * change is followed by a reload. Opening the add screen raises the shared ALL.refreshTours flag,
 * which onResume checks to reload the list once and then clear.
 */
package org.misaren.Europe.Lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;

public class Tour_Overview extends Activity {


	private _Tour_Adapter tourAdapter;
	private ListView tourList;
	/**
	 * Entry i of rowId, name, location, date and comment describes the same tour, so the five
	 * lists must always be filled together.
	 */
	private ArrayList<Integer> rowId = new ArrayList<Integer>();// tours
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> location = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> comment = new ArrayList<String>();
	/**
	 * The applied sort index, also stored as "currenttoursort"; tempCurrentsort holds the dialog's
	 * pending choice until OK is pressed.
	 */
	private int currentsort = -1;
	private int tempCurrentsort = -1;
	/**
	 * True sorts ascending; it becomes false at start only when the saved direction is "desc".
	 */
	private boolean ascDesc = true;
	private ImageView sortImage;

	AlertDialog currentDialog = null;

	String removeMe = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set the theme
		ALL.onActivityCreateSetTheme(this);

		// set fullscreen if wanted.
		if ( ALL.onActivityCreateSetFullscreen( this ) ) {
			requestWindowFeature( Window.FEATURE_NO_TITLE ); // title
			getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );// full
		}

		// keyboard
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );// keyboard

		// keep screen alive
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		if (pref.getBoolean("keepAlive", true)) {
			getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );// alive
		}

		// set the layout
		setContentView(R.layout.primary_lists__tour_overview );

		// get UI elements
		tourList = (ListView) findViewById(R.id.listView1 );
		sortImage = (ImageView) findViewById( R.id.imageView5 );

		// get saved current sort
		currentsort = ALL.getIntSetting("currenttoursort", this );
		tempCurrentsort = ALL.getIntSetting("currenttoursort", this );// for comparison.

		// ascending descending
		String ad = ALL.getSetting( "tourascendingordescending", this );
		// Only "desc" switches to descending and sets the matching icon; any other value,
		// including an empty one, keeps the ascending default and the icon from the layout.
		if ( ad.equals( "desc" ) ) {
			// reverse icon
			ascDesc = false;
			if (ALL.sTheme == 0) {
				sortImage.setImageDrawable( getResources().getDrawable( R.drawable.icon_lists_layers ) );
			} else {
				sortImage.setImageDrawable( getResources().getDrawable( R.drawable.icon_lists_layers_white ) );
			}
		}

		// fill arrays
		getTours( currentsort );
		setTourAdapter();

		// imageView of toolbar
		ImageView imageView1 = (ImageView) findViewById( R.id.imageView1 );

		imageView1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				// animation and go to add tour activity
				v.startAnimation(ALL.animationAlphaUpShort());
				Intent intent = new Intent(Tour_Overview.this, Tour_Edit.class);
				// An id of -1 tells Tour_Edit to add a new tour instead of editing one.
				intent.putExtra("id", -1);
				// Raised before leaving so onResume reloads the list when the user comes back
				// after adding a tour.
				ALL.refreshTours = true;
				startActivity(intent);
			}
		} );

		sortImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation( ALL.animationAlphaUpShort() );

				// Resets the pending choice each time the dialog opens, so a choice tapped in an
				// earlier dialog that was closed without OK is dropped.
				tempCurrentsort = currentsort;
				AlertDialog.Builder b = new AlertDialog.Builder( Tour_Overview.this );
				b.setTitle(getResources().getString(R.string.word_sort));
				// currentsort preselects the checked item; tapping an item only records it until
				// OK is pressed.
				b.setSingleChoiceItems(R.array.listsTourSortOptions, currentsort,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								tempCurrentsort = which;
							}
						});
				b.setPositiveButton(getResources().getString(R.string.word_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only a changed choice is saved and reloaded; picking the sort
								// already in use leaves the list as it is.
								if (tempCurrentsort != currentsort) {
									// save in currentsort
									currentsort = tempCurrentsort;
									ALL.setIntSetting("currenttoursort", currentsort, Tour_Overview.this );
									getTours( currentsort );
									setTourAdapter();
								}// else do nothing. dialog will close automatically.
							}
						});

				b.show();
			}
		});

		sortImage.setOnLongClickListener( new View.OnLongClickListener() {
			@Override
			public boolean onLongClick( View v ) {
				// check current direction
				String ad = ALL.getSetting( "tourascendingordescending", Tour_Overview.this );

				// The stored setting, not ascDesc, decides the toggle: "desc" turns into "asc",
				// and any other value, including an empty one, turns into "desc".
				if ( ad.equals( "desc" ) ) {
					ALL.setSetting( "tourascendingordescending", "asc", Tour_Overview.this );
					// change icon
					if (ALL.sTheme == 0) {
						sortImage.setImageDrawable( getResources().getDrawable( R.drawable.icon_lists_layers_alt ) );
					} else {
						sortImage.setImageDrawable( getResources().getDrawable( R.drawable.icon_lists_layers_alt_white ) );
					}

					// change boolean
					ascDesc = true;
				} else {
					ALL.setSetting( "tourascendingordescending", "desc", Tour_Overview.this );
					// change icon
					if (ALL.sTheme == 0) {
						sortImage.setImageDrawable( getResources().getDrawable( R.drawable.icon_lists_layers ) );
					} else {
						sortImage.setImageDrawable( getResources().getDrawable( R.drawable.icon_lists_layers_white ) );
					}

					// change boolean
					ascDesc = false;
				}


				// sort again
				getTours( currentsort );
				setTourAdapter();
				return true;
			}
		});


	}

	/**
	 * Builds a new adapter over the current lists on every call rather than notifying the old one,
	 * so it must follow each getTours call.
	 */
	private void setTourAdapter() {

		// new adapter.
		tourAdapter = new _Tour_Adapter(this, R.layout.layout_row_5, ALL.getIds(name.size()), rowId, name, location, date, comment);

		tourList.setAdapter( tourAdapter );

	}

	/**
	 * Maps the sort index to a column: 0 is name, 1 is date, 2 is location, and any other index
	 * falls back to name. For example, index 1 with ascDesc false asks the database for tours by
	 * date in descending order.
	 */
	private void getTours( int sortIndex ) {

		// get the correct column for sorting
		String column = "name";
		if (sortIndex == 0) {
			column = "name";
		} else if (sortIndex == 1) {
			column = "date";
		} else if (sortIndex == 2) {
			column = "location";
		}

		// clean
		name.clear();
		location.clear();
		date.clear();
		rowId.clear();
		comment.clear();

		// Get all records from tour database
		_Tour_Database controlledTourDB = new _Tour_Database(this);

		// open for reading
		controlledTourDB.open( "Tours" );

		// query the database and get a cursor back to loop through
		Cursor controlledTour = controlledTourDB.getAllRowsSorted( column, ascDesc );

		// loop through all available tours
		if (controlledTour.moveToFirst()) {
			do {
				// arrays for lists
				rowId.add( controlledTour.getInt( 0 ) );
				name.add( controlledTour.getString( 1 ) );
				location.add( controlledTour.getString( 2 ) );
				date.add( controlledTour.getString( 3 ) );
				comment.add( controlledTour.getString( 4 ) );
			} while ( controlledTour.moveToNext() );
		}

		// close cursor
		controlledTour.close();

		// close db
		controlledTourDB.close();

	}

	@Override
	protected void onResume() {
		// The flag is cleared after the reload, so later resumes skip the database until another
		// screen raises it again.
		if (ALL.refreshTours) {
			getTours( currentsort );
			setTourAdapter();
			ALL.refreshTours = false;
		}

		if (!removeMe.equals( "" )) {
			// delete the pending file after a delay.
			final File toDel = new File( removeMe );
			// The field is emptied before posting, so each path is scheduled for deletion only
			// once; the delay of 8 * 1000 milliseconds is 8 seconds.
			removeMe = "";
			new Handler().postDelayed( new Runnable() {
				public void run() {
					toDel.delete();
				}
			}, 8 * 1000 );
		}

		super.onResume();
	}
	
}
