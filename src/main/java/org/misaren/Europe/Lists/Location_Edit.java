/*
 * Manages the user's known locations stored in the "Locations" table. It loads them into two
 * parallel lists, row ids and names, shows the names, and lets the user tap to toggle selection,
 * delete the selected rows, add a new name or switch the sorting setting. Selections are kept as
 * list positions in selected, which the adapter also receives, so every reload clears them. Each
 * change that alters the data rebuilds the adapter from the current lists, and the database helper
 * is opened and closed around every single operation.
 */
package org.misaren.Europe.Lists;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.ListsKnownLocations;

/*  
 * Displays list of users known locations.
 *
 * Options:
 * 1) Add user defined locations
 * 2) Sort list
 * 3) Delete selected locations
*/

public class Location_Edit extends FragmentActivity {

	/**
	 * Positions in mAllLocations that the user has marked; the adapter holds this same list so it
	 * can draw the marks.
	 */
	private ArrayList<Integer> selected = new ArrayList<Integer>();
	/**
	 * mLocationRowID[i] is the database row of mAllLocations[i]; both are filled only by
	 * getAllLocations and shrink together on delete.
	 */
	private ArrayList<String> mAllLocations = new ArrayList<String>();
	private ArrayList<Integer> mLocationRowID = new ArrayList<Integer>(); //Row id of each entry
	private Resources mResources;
	private _Location_Adapter locationListAdapter;
	private ListView locationList; 
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Set theme and fullscreen before super.setContentView
		ALL.onActivityCreateSetTheme(this);

		if (ALL.onActivityCreateSetFullscreen(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		//Keeps the screen constantly on if selected in the settings
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keepAlive", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		setContentView(R.layout.secundary_managelocation);
		locationList = (ListView) findViewById(R.id.listView1);
		mResources = getResources();

		getAllLocations(); //Fill array locations

		// getIds sizes the adapter to the number of locations just loaded.
		String[] ids = ALL.getIds(mAllLocations.size());

		//Fill list
		locationListAdapter = new _Location_Adapter(this, R.layout.layout_row_1, ids, mAllLocations, selected);
		locationList.setAdapter(locationListAdapter);
		locationList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				
				// Mark entry as selected and update list
				if (selected.contains(position)) {
					// indexOf turns the value into an index, so remove(int) drops this position
					// rather than the element that sits at index position.
					selected.remove(selected.indexOf(position));
				} else {
					selected.add(position);
				}
				// A refresh is enough here because the adapter shares the selected list.
				locationListAdapter.notifyDataSetChanged();
			}
		});

		final ImageView buttonTrash = (ImageView) findViewById(R.id.imageView2);
		buttonTrash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				if (selected.size() > 0) {
					int size = mAllLocations.size();
					int z = 0;					
					// Walks the original indexes while z counts the rows already removed, so i - z
					// is where original row i now sits. With 5 rows and selected {1,3}: i=1
					// removes index 1 and z becomes 1, then i=3 removes index 2, which was row 3.
					for (int i = 0; i < size; i++) {
						if (selected.contains(i)) {
							//ArrayList are constantly re-ordered thus correct index number in ArrayList by decreasing value per muliple item deletion per 1.
							removeLocation(mLocationRowID.get(i - z));
							mLocationRowID.remove((i - z));
							mAllLocations.remove((i - z));
							z = z + 1;
						}
					}
					// The old positions no longer match the rows, so the selection is cleared and
					// a new adapter is built over the shortened lists.
					selected.clear();
					String[] ids = ALL.getIds(mAllLocations.size());
					locationListAdapter = new _Location_Adapter(Location_Edit.this, R.layout.layout_row_1, ids,
							mAllLocations, selected);
					locationList.setAdapter(locationListAdapter);
				}
			}									
		});

		final ImageView buttonAdd = (ImageView) findViewById(R.id.imageView1);
		buttonAdd.setOnClickListener(new OnClickListener() {

			public void onClick(final View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				AlertDialog.Builder builder = new AlertDialog.Builder(Location_Edit.this);
				builder.setTitle(mResources.getString(R.string.lists_set_location));
				
				final RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				parms.addRule(RelativeLayout.CENTER_HORIZONTAL);

				RelativeLayout relLayout = new RelativeLayout(Location_Edit.this);
				relLayout.setGravity(Gravity.CENTER);
				final EditText newLocation = new EditText(Location_Edit.this);
				relLayout.addView(newLocation, parms);
				builder.setView(relLayout);
				builder.setPositiveButton(mResources.getString(R.string.word_ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Add new location
						if (!newLocation.getText().toString().equals("")) {
							// Empty input is ignored. The list is reloaded from the database
							// instead of appended to, so the new entry appears with its row id.
							// The rows can move, so the selected positions are cleared.
							addNewLocation(newLocation.getText().toString());
							mAllLocations.clear();
							mLocationRowID.clear();
							selected.clear();
							getAllLocations();
							String[] ids = ALL.getIds(mAllLocations.size());
							locationListAdapter = new _Location_Adapter(Location_Edit.this, R.layout.layout_row_1, ids,
									mAllLocations, selected);
							locationList.setAdapter(locationListAdapter);
						}
					}
				});
				builder.setNegativeButton(mResources.getString(R.string.word_cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.show();
			}
		});

		final ImageView imageViewSorting = (ImageView) findViewById(R.id.imageView3);
		// Long press and tap both toggle the sorting.
		imageViewSorting.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				sortChange();
				return true;

			}
		});

		imageViewSorting.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				v.startAnimation(ALL.animationAlphaUpShort());
				sortChange();
			}
		});

		// Change the symbol for sorting the locations
		if (ALL.getBooleanSetting("sorting_known_locations", this)) {
			// The icon reflects the stored setting: true shows the layers icon, false the alt
			// icon; ALL.sTheme of 0 picks the plain drawable, any other value the _white one.
			if (ALL.sTheme == 0) {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
			} else {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));
			}
		} else {
			if (ALL.sTheme == 0) {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt));
			} else {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt_white));
			}
		}
	}

	/**
	 * Sets the icon for the new value and then stores that value, so the icon matches the stored
	 * setting. It then empties both lists and the selection before reloading, because
	 * getAllLocations only appends.
	 */
	public void sortChange() {
		ImageView imageViewSorting = (ImageView) findViewById(R.id.imageView3);
		//Toggle the sorting setting and its symbol, then reload the list
		if (ALL.getBooleanSetting("sorting_known_locations", this)) {
			if (ALL.sTheme == 0) {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt));
			} else {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt_white));				
			}	
			ALL.setBooleanSetting("sorting_known_locations", false, this);
		} else {
			if (ALL.sTheme == 0) {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
			} else {
				imageViewSorting.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));								
			}					
			ALL.setBooleanSetting("sorting_known_locations", true, this);
		}
		mAllLocations.clear();
		mLocationRowID.clear();
		selected.clear();
		getAllLocations();
		String[] ids = ALL.getIds(mAllLocations.size());
		locationListAdapter = new _Location_Adapter(this, R.layout.layout_row_1, ids,
				mAllLocations, selected);
		locationList.setAdapter(locationListAdapter);
	}

	/**
	 * Reads column 0 as the row id and column 1 as the name for every row and appends both;
	 * callers clear the lists first to avoid duplicates, and an empty table leaves the lists
	 * unchanged.
	 */
	private void getAllLocations() {
		int iRow;
		ListsKnownLocations entries = new ListsKnownLocations(Location_Edit.this, "Locations");
		entries.open("Locations");
		Cursor cursor = entries.getAllRows();
		if (cursor.moveToFirst()) {
			do {
				iRow = cursor.getInt(0); 
				mLocationRowID.add(iRow);
				mAllLocations.add(cursor.getString(1)); 
			} while (cursor.moveToNext());
		}
		cursor.close();
		entries.close();
	}

	/**
	 * Deletes by database row id, not by list position.
	 */
	private void removeLocation(int iRow) {
		ListsKnownLocations entries = new ListsKnownLocations(Location_Edit.this, "Locations");
		entries.open("Locations");
		entries.deleteRow(iRow);
		entries.close();
	}

	private void addNewLocation(String newlocation) {
		ListsKnownLocations entries = new ListsKnownLocations(Location_Edit.this, "Locations");
		entries.open("Locations");
		// Only the name is stored; the two other values are written as empty strings.
		entries.insertRow(newlocation, "", "");
		entries.close();
	}
}
