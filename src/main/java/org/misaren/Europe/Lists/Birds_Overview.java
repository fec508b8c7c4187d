/*
 * Shows the rows of one bird-list table as a list or as map markers, and lets the user sort,
 * filter, bulk-delete, open rows for editing and export them as CSV. getListData loads every row
 * into a set of parallel string lists that share one index per row. filter then deletes
 * non-matching indices from all of those lists together, and displayListData and preShowGPSEntries
 * render what remains. Sort changes, filter changes, deletions and edit results reload in that
 * order: getListData, filter, displayListData, preShowGPSEntries. Device location is tracked
 * between onResume and onPause and handed to the edit screen, and export runs in an AsyncTask that
 * writes into a folder under ALL.BASEFOLDER.
 */
package org.misaren.Europe.Lists;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.HRArrayAdapter;

/**
 * Silences lint's check on the DialogFragment classes below.
 */
@SuppressLint("ValidFragment")
public class Birds_Overview extends FragmentActivity implements LocationListener {

    //general purpose
    private ImageView toggleFilter, toggleListOrMap, toggleSort, export, addSpeciesToList, toggleAdditionalOptions;
    /**
     * countHeadline shows the plain row count, or "kept / total" after a filter removed rows.
     * fromTitle and toTitle are created anew each time the filter dialog opens, and the date
     * picker fragments write into them.
     */
    private TextView countHeadline, toggleListOrMapTitle, toggleFilterTitle, toggleSortTitle, fromTitle, toTitle, exportTitle;
    private Resources resources;
    private ListView speciesList;
    /**
     * Stays null when getMap throws in onCreate, and every map method checks for null before
     * drawing.
     */
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;

    //data
    private ArrayList<String> listNames = new ArrayList<String>(), listCountMales = new ArrayList<String>(), listCountFemales = new ArrayList<String>()
            , listCountJuveniles = new ArrayList<String>(), listCountUnknown = new ArrayList<String>(), listLocation = new ArrayList<String>()
            , listDate = new ArrayList<String>(), listGPS = new ArrayList<String>(), listDistance = new ArrayList<String>(), listContact = new ArrayList<String>()
            , listComment = new ArrayList<String>(), listRowId = new ArrayList<String>(), listTime = new ArrayList<String>(), listPossibleGermanNames = new ArrayList<String>()
            , listPossibleEnglishNames = new ArrayList<String>(), listPossibleLatinNames = new ArrayList<String>(), listDatetime = new ArrayList<String>(), listAddeddatetime = new ArrayList<String>();
    /**
     * selected holds list positions and selectedRowId the matching database row ids at the same
     * index, so both must always change together. Both are cleared whenever rows reload, because
     * positions would then point at different rows.
     */
    private ArrayList<Integer> selected = new ArrayList<Integer>(), selectedRowId = new ArrayList<Integer>();
    /**
     * References to the data lists in CSV column order, rebuilt by getListData so that they line
     * up with the header written in getDefaultExportText.
     */
    private ArrayList<ArrayList<String>> defaultEntries = new ArrayList<ArrayList<String>>();
    /**
     * An empty string means the criterion is off. Dates use the year.month.day layout written by
     * the picker fragments and parsed by filter. The temp pair holds dates picked in the open
     * dialog until OK commits them.
     */
    private String filterFromDate = "", filterToDate = "", tempfilterFromDate = "", tempfilterToDate = "", filterName = "", filterLocation = "";

    /**
     * Name of the database table whose rows are shown, taken from the "currenttable" extra and
     * passed to _Bird_Database and to Bird_Edit.
     */
    String currentTable;

    //sort
    private int currentsort = -1;
    private int tempCurrentsort = -1;
    /**
     * When true, tapping a row toggles its selection instead of opening it, and the add button
     * deletes the selected rows.
     */
    private boolean quickRemovalMode = false;

    //filtering
    private AutoCompleteTextView nameComplete, locationComplete;
    private _Bird_Adapter birdAdapter;
    /**
     * Distinct names and locations collected by getListData from the unfiltered rows, feeding the
     * autocomplete fields of the filter dialog.
     */
    private ArrayList<String> listSuggestedNames = new ArrayList<String>(), listSuggestedLocations = new ArrayList<String>();

    //maps
    private LocationManager locationManager = null;
    private String provider;
    /**
     * Last known device position, 0 until a fix arrives, sent to Bird_Edit as extras.
     */
    private double latitude = 0, longitude = 0;

    /**
     * Set by the warning's ignore button to suppress the disabled-provider dialog for the rest of
     * this activity instance.
     */
    private boolean gpsWarningIgnore = false;
    /**
     * Spinner shown while ExportTask runs, dismissed in onPostExecute.
     */
    private ALL.CustomProgressDialog exportDialogFolderChange;
    private int screenWidth, screenHeight;
    /**
     * Sort direction passed to getListData; it also decides which sort icon is shown.
     */
    private boolean sortAsc = true;
    /**
     * Tour details from the intent extras, used to name export files and to fill the eBird header
     * lines.
     */
    String currentTourName = "", currentTourDate = "", currentTourComment = "", currentTourLocation = "";
    /**
     * Path of a file handed out by the send-then-delete export; onResume schedules its deletion
     * and resets this to empty.
     */
    String removeMe = "";
    /**
     * The most recently shown dialog, closed in onDestroy. Each new dialog replaces the reference,
     * so only the latest one is tracked.
     */
    AlertDialog currentDialog = null;
    /**
     * Key suffix for the per-tour sort settings, derived from currentTable in onCreate.
     */
    String tourID = "";

    /**
     * Request code for Bird_Edit; onActivityResult reloads only for this code together with
     * RESULT_OK.
     */
    static final int EDIT_ENTRY_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it, and
        // requestWindowFeature must also precede setContentView, since Android refuses window
        // features once content is set.
        ALL.onActivityCreateSetTheme(this);
        if (ALL.onActivityCreateSetFullscreen(this)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keeps the soft keyboard hidden when the window first gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //keep screen alive check
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // keepAlive defaults to true, so the screen stays on unless that preference was switched
        // off.
        boolean keepScreenAlive = sharedPref.getBoolean("keepAlive", true);
        if (keepScreenAlive)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.primary_lists_overview);

        //general init
        resources = this.getResources();
        toggleFilter = (ImageView) findViewById(R.id.imageView2);
        toggleListOrMap = (ImageView) findViewById(R.id.imageView3);
        toggleSort = (ImageView) findViewById(R.id.imageView5);
        export = (ImageView) findViewById(R.id.imageView6);
        toggleAdditionalOptions = (ImageView) findViewById(R.id.imageView7);
        addSpeciesToList = (ImageView) findViewById(R.id.imageView1);
        toggleListOrMapTitle = (TextView) findViewById(R.id.textView2);
        toggleFilterTitle = (TextView) findViewById(R.id.textView4);
        toggleSortTitle = (TextView) findViewById(R.id.textView5);
        exportTitle = (TextView) findViewById(R.id.textView6);
        countHeadline = (TextView) findViewById(R.id.textView1);
        speciesList = (ListView) findViewById(R.id.listView1);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // If getMap throws, googleMap stays null and marker drawing is skipped everywhere.
        try {
            googleMap = mapFragment.getMap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        exportDialogFolderChange = new ALL.CustomProgressDialog(Birds_Overview.this);

        // The launching intent must carry an extras bundle with these keys; without a bundle
        // getExtras() returns null and these reads fail.
        currentTable = getIntent().getExtras().getString("currenttable");

        currentTourDate = getIntent().getExtras().getString("currenttourdate");
        currentTourName = getIntent().getExtras().getString("currenttourname");
        currentTourComment = getIntent().getExtras().getString("currenttourcomment");
        currentTourLocation = getIntent().getExtras().getString("currenttourlocation");

        //misc init
        screenWidth = ALL.getMaxScreenWidth(getWindowManager());
        screenHeight = ALL.getScreenHeight(getWindowManager());

        //sort
        tourID = currentTable;

        // Drops the first three characters of the table name to form the key suffix, so "abc7"
        // becomes "7"; names of three characters or fewer are used whole.
        if (tourID.length() > 3)
            tourID = tourID.substring(3);

        // With per-tour saving on, the column and direction come from keys ending in tourID;
        // otherwise they come from the global "currentsort" and "ascendingordescending" settings.
        // Only the descending case sets an icon here; the ascending icon is whatever the layout
        // supplies.
        if (ALL.getSetting("saveSort" + tourID, this).equals("yes")) {
            currentsort = ALL.getIntSetting("currentSort" + tourID, this);
            tempCurrentsort = ALL.getIntSetting("currentSort" + tourID, this);
            sortAsc = ALL.getBooleanSetting("currentSortAsc" + tourID, this);
            if (!sortAsc)
                if (ALL.sTheme == 0)
                    toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
                else
                    toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));
        } else {
            currentsort = ALL.getIntSetting("currentsort", this);
            tempCurrentsort = ALL.getIntSetting("currentsort", this);
            if (ALL.getSetting("ascendingordescending", this).equals("desc")) {
                sortAsc = false;
                if (ALL.sTheme == 0)
                    toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
                else
                    toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));
            }
        }

        //data
        getListData(currentsort, sortAsc);
        // filter() is not needed between loading and displaying here, because every filter string
        // starts empty in a new activity.
        displayListData();
        preShowGPSEntries();

        //button to toggle advanced options
        if (ALL.getSetting("listsdropdown", this).equals("on"))
            toggleAdvancedOptions(true);
        else
            toggleAdvancedOptions(false);

        //button to toggle list or map
        toggleListOrMap.setOnClickListener(new OnClickListener() {
            // The "maporlist" setting is the single record of which view is shown, and
            // preShowGPSEntries reads it. That is why the setting is written before the redraw
            // call in the map branch, so switching to map draws the markers at once.
            public void onClick(View v) {
                v.startAnimation(ALL.animationAlphaUpShort());
                if (ALL.getSetting("maporlist", Birds_Overview.this).equals("map")) {
                    ALL.setSetting("maporlist", "list", Birds_Overview.this);
                    if (ALL.sTheme == 0)
                        toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_map_pin));
                    else
                        toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_map_pin_white));
                    mapFragment.getView().setVisibility(View.GONE);
                    speciesList.setVisibility(View.VISIBLE);
                    toggleListOrMapTitle.setText(getResources().getString(R.string.word_map));
                } else {
                    ALL.setSetting("maporlist", "map", Birds_Overview.this);
                    if (ALL.sTheme == 0)
                        toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_list));
                    else
                        toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_list_white));
                    mapFragment.getView().setVisibility(View.VISIBLE);
                    speciesList.setVisibility(View.GONE);
                    toggleListOrMapTitle.setText(getResources().getString(R.string.word_list));
                    preShowGPSEntries();
                }
            }
        });

        //button to toggle additional options
        toggleAdditionalOptions.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(ALL.animationAlphaUpShort());
                if (!ALL.getSetting("listsdropdown", Birds_Overview.this).equals("on")) {
                    toggleAdvancedOptions(true);
                    ALL.setSetting("listsdropdown", "on", Birds_Overview.this);
                } else {
                    toggleAdvancedOptions(false);
                    ALL.setSetting("listsdropdown", "off", Birds_Overview.this);
                }
            }
        });
        // Applies the saved mode at startup. preShowGPSEntries above has already drawn markers if
        // the saved mode is map.
        if (ALL.getSetting("maporlist", this).equals("map")) {
            if (ALL.sTheme == 0)
                toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_list));
            else
                toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_list_white));
            mapFragment.getView().setVisibility(View.VISIBLE);
            speciesList.setVisibility(View.GONE);
            toggleListOrMapTitle.setText(getResources().getString(R.string.word_list));
        } else {
            if (ALL.sTheme == 0)
                toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_map_pin));
            else
                toggleListOrMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_map_pin_white));
            mapFragment.getView().setVisibility(View.GONE);
            speciesList.setVisibility(View.VISIBLE);
            toggleListOrMapTitle.setText(getResources().getString(R.string.word_map));
        }

        //GPS frame
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // An empty Criteria with enabledOnly false lets getBestProvider return a provider that is
        // currently switched off.
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, false);
        Location location = null;
        // getLastKnownLocation can throw, for example without location permission; the coordinates
        // then stay at 0.
        try {
            location = locationManager.getLastKnownLocation(provider);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A cached fix seeds latitude and longitude immediately, so an entry added before the
        // first update still gets a position.
        if (location != null)
            this.onLocationChanged(location);

        toggleSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(ALL.animationAlphaUpShort());

                AlertDialog.Builder builder = new AlertDialog.Builder(Birds_Overview.this);
                builder.setTitle(getResources().getString(R.string.word_sort));
                // A currentsort of -1 shows no item checked. tempCurrentsort starts at the checked
                // item and holds the last tapped one until OK commits it, and an unchanged choice
                // skips the reload.
                tempCurrentsort = currentsort;
                // The indexes of R.array.listsSortOptions must match the column mapping in
                // getListData: 0 added time, 1 date time, 2 name, 3 location.
                builder.setSingleChoiceItems(R.array.listsSortOptions, currentsort, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tempCurrentsort = which;
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.word_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The new order is stored globally, and also under the tour key when
                        // per-tour saving is on. Reloading before filter matters, because filter
                        // only removes rows from freshly loaded lists.
                        if (tempCurrentsort != currentsort) {
                            currentsort = tempCurrentsort;
                            ALL.setIntSetting("currentsort", currentsort, Birds_Overview.this);
                            selected.clear();
                            selectedRowId.clear();
                            getListData(currentsort, sortAsc);
                            filter();
                            displayListData();
                            preShowGPSEntries();
                            if (ALL.getSetting("saveSort" + tourID, Birds_Overview.this).equals("yes"))
                                ALL.setIntSetting("currentSort" + tourID, currentsort, Birds_Overview.this);
                        }
                    }
                });
                currentDialog = builder.show();
            }
        });
        toggleSort.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flip is based on the direction shown, which may be the tour's own.
                if (!sortAsc) {
                    // The global direction setting is always written, while the per-tour key below
                    // is written only when per-tour saving is on.
                    ALL.setSetting("ascendingordescending", "asc", Birds_Overview.this);
                    if (ALL.sTheme == 0)
                        toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt));
                    else
                        toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt_white));
                    sortAsc = true;
                } else {
                    ALL.setSetting("ascendingordescending", "desc", Birds_Overview.this);
                    if (ALL.sTheme == 0)
                        toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
                    else
                        toggleSort.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));
                    sortAsc = false;
                }

                //display
                selected.clear();
                selectedRowId.clear();
                getListData(currentsort, sortAsc);
                filter();
                displayListData();
                preShowGPSEntries();

                //save setting when activated via prefs
                if (ALL.getSetting("saveSort" + tourID, Birds_Overview.this).equals("yes"))
                    ALL.setBooleanSetting("currentSortAsc" + tourID, sortAsc, Birds_Overview.this);
                return true;
            }
        });
        addSpeciesToList.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(ALL.animationAlphaUpShort());
                //normal add mode
                if (!quickRemovalMode) {
                    // A null "data" extra is sent here, instead of the 18-value list sent when an
                    // existing row is tapped.
                    Intent sendingIntent = new Intent(Birds_Overview.this, Bird_Edit.class);
                    sendingIntent.putExtra("data", (Serializable) null);
                    sendingIntent.putExtra("latitude", latitude);
                    sendingIntent.putExtra("longitude", longitude);
                    sendingIntent.putExtra("currenttable", currentTable);
                    startActivityForResult(sendingIntent, EDIT_ENTRY_REQUEST);
                } else {
                    //removal mode
                    AlertDialog.Builder builder = new AlertDialog.Builder(Birds_Overview.this);
                    builder.setTitle(getResources().getString(R.string.lists_remove_selected));
                    builder.setNegativeButton(getResources().getString(R.string.word_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.setPositiveButton(getResources().getString(R.string.word_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            //remove
                            Iterator<Integer> itr = selectedRowId.iterator();
                            // Deletes each selected row by its database id, with one open, delete
                            // and close per row through remove. Row ids are used rather than
                            // positions because positions refer to the current filtered list.
                            while (itr.hasNext()) {
                                int current = itr.next();
                                remove(current);
                            }

                            //display
                            selected.clear();
                            selectedRowId.clear();
                            getListData(currentsort, sortAsc);
                            filter();
                            displayListData();
                            preShowGPSEntries();
                        }
                    });
                    currentDialog = builder.show();
                }
            }
        });
        // One builder is shared by every long press, and each press sets the message and both
        // buttons again before showing it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        addSpeciesToList.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                builder.setMessage(getResources().getString(R.string.lists_removal_mode));
                builder.setPositiveButton(getResources().getString(R.string.word_on), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Entering or leaving removal mode drops any selection and redraws the
                        // list, so row highlights match the empty selection.
                        quickRemovalMode = true;
                        if (ALL.sTheme == 0)
                            addSpeciesToList.setImageDrawable(getResources().getDrawable(R.drawable.icon_trash_fill));
                        else
                            addSpeciesToList.setImageDrawable(getResources().getDrawable(R.drawable.icon_trash_fill_white));
                        selected.clear();
                        selectedRowId.clear();
                        birdAdapter.notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.word_off), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quickRemovalMode = false;
                        if (ALL.sTheme == 0)
                            addSpeciesToList.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_eye));
                        else
                            addSpeciesToList.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_eye_white));
                        selected.clear();
                        selectedRowId.clear();
                        birdAdapter.notifyDataSetChanged();
                    }
                });
                currentDialog = builder.show();
                return true;
            }
        });
        speciesList.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                //not in quickRemovalMode
                if (!quickRemovalMode) {
                    // The list is positional: 18 values in exactly this order, ending with the
                    // English, German and Latin names. Any change must be matched wherever the
                    // "data" extra is read.
                    ArrayList<String> sendingList = new ArrayList<String>();
                    Intent sendingIntent = new Intent(Birds_Overview.this, Bird_Edit.class);
                    sendingList.add(listNames.get(pos));
                    sendingList.add(listCountMales.get(pos));
                    sendingList.add(listCountFemales.get(pos));
                    sendingList.add(listCountJuveniles.get(pos));
                    sendingList.add(listCountUnknown.get(pos));
                    sendingList.add(listLocation.get(pos));
                    sendingList.add(listDate.get(pos));
                    sendingList.add(listGPS.get(pos));
                    sendingList.add(listDistance.get(pos));
                    sendingList.add(listContact.get(pos));
                    sendingList.add(listComment.get(pos));
                    sendingList.add(listRowId.get(pos));
                    sendingList.add(listTime.get(pos));
                    sendingList.add(listDatetime.get(pos));
                    sendingList.add(listAddeddatetime.get(pos));
                    sendingList.add(listPossibleEnglishNames.get(pos));
                    sendingList.add(listPossibleGermanNames.get(pos));
                    sendingList.add(listPossibleLatinNames.get(pos));

                    sendingIntent.putExtra("data", sendingList);
                    sendingIntent.putExtra("latitude", latitude);
                    sendingIntent.putExtra("longitude", longitude);
                    sendingIntent.putExtra("currenttable", currentTable);
                    startActivityForResult(sendingIntent, EDIT_ENTRY_REQUEST);
                } else {
                    // ArrayList.remove(int) removes by index, not by value, so the index of pos is
                    // looked up first and the same index is removed from selectedRowId to keep
                    // both lists aligned. For example, with selected [4, 9], tapping row 9 finds
                    // index 1 and leaves [4].
                    if (selected.contains(pos)) {
                        int position = selected.indexOf(pos);
                        selected.remove(position);
                        selectedRowId.remove(position);
                    } else {
                        selected.add(pos);
                        // Row ids are kept as text in listRowId; parseInt turns the id into the
                        // number later passed to remove.
                        selectedRowId.add(Integer.parseInt(listRowId.get(pos)));
                    }
                    birdAdapter.notifyDataSetChanged();
                }
            }
        });
        toggleFilter.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(ALL.animationAlphaUpShort());
                // The filter dialog is built in code on every open. fromTitle and toTitle are
                // replaced each time, so the picker fragments always write into the dialog
                // currently shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(Birds_Overview.this);
                builder.setTitle(resources.getString(R.string.word_filter));
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 16);
                dividerParams.setMargins(0, 8, 0, 8);
                LinearLayout ll = new LinearLayout(Birds_Overview.this);
                ll.setOrientation(LinearLayout.VERTICAL);

                fromTitle = new TextView(Birds_Overview.this);
                toTitle = new TextView(Birds_Overview.this);
                nameComplete = new AutoCompleteTextView(Birds_Overview.this);
                locationComplete = new AutoCompleteTextView(Birds_Overview.this);

                //space specific
                HRArrayAdapter<String> adapter = new HRArrayAdapter<String>(Birds_Overview.this, R.layout.layout_row_1, R.id.listtext1, listSuggestedNames);
                nameComplete.setAdapter(adapter);
                nameComplete.setDropDownWidth(screenWidth);
                nameComplete.setAdapter(adapter);
                // Threshold 1 shows suggestions from the first typed character; the dropdown spans
                // the screen width and a third of its height.
                nameComplete.setThreshold(1);
                nameComplete.setDropDownHeight(screenHeight / 3);
                nameComplete.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Toggles the soft keyboard after a suggestion is picked from the
                        // dropdown.
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                });

                HRArrayAdapter<String> adapter1 = new HRArrayAdapter<String>(Birds_Overview.this, R.layout.layout_row_1, R.id.listtext1, listSuggestedLocations);
                locationComplete.setAdapter(adapter1);
                locationComplete.setDropDownWidth(screenWidth);
                locationComplete.setAdapter(adapter1);
                locationComplete.setThreshold(1);
                locationComplete.setDropDownHeight(screenHeight / 3);
                locationComplete.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                });
                fromTitle.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        DialogFragment newFragment = new DatePickerFragment1();
                        newFragment.show(getSupportFragmentManager(), "datePicker1");
                    }
                });
                toTitle.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        DialogFragment newFragment = new DatePickerFragment2();
                        newFragment.show(getSupportFragmentManager(), "datePicker2");
                    }
                });
                nameComplete.setHint(getResources().getString(R.string.word_name));
                nameComplete.setText(filterName);

                // Puts the cursor after the prefilled name text.
                if (!filterName.equals(""))
                    nameComplete.setSelection(filterName.length());
                locationComplete.setHint(getResources().getString(R.string.lists_location));
                locationComplete.setText(filterLocation);
                // Copies the committed dates into the temp pair, and the pickers change only the
                // temp pair, so a cancelled dialog leaves the active filter untouched.
                tempfilterFromDate = filterFromDate;
                tempfilterToDate = filterToDate;
                fromTitle.setHint(getResources().getString(R.string.lists_multi_word_date_from));
                // Dates are stored as year.month.day but shown through ALL.getDisplayDate.
                fromTitle.setText(ALL.getDisplayDate(filterFromDate, Birds_Overview.this));
                toTitle.setHint(getResources().getString(R.string.lists_dateTo));
                toTitle.setText(ALL.getDisplayDate(filterToDate, Birds_Overview.this));
                nameComplete.setGravity(Gravity.CENTER);
                locationComplete.setGravity(Gravity.CENTER);
                fromTitle.setGravity(Gravity.CENTER);
                toTitle.setGravity(Gravity.CENTER);
                nameComplete.setTextSize(16);
                locationComplete.setTextSize(16);
                fromTitle.setTextSize(16);
                toTitle.setTextSize(16);
                nameComplete.setBackgroundColor(Color.parseColor("#202020"));
                locationComplete.setBackgroundColor(Color.parseColor("#202020"));
                fromTitle.setBackgroundColor(Color.parseColor("#202020"));
                toTitle.setBackgroundColor(Color.parseColor("#202020"));

                ll.addView(nameComplete, textParams);
                ll.addView(getDivider(), dividerParams);
                ll.addView(locationComplete, textParams);
                ll.addView(getDivider(), dividerParams);
                ll.addView(fromTitle, textParams);
                ll.addView(getDivider(), dividerParams);
                ll.addView(toTitle, textParams);
                ll.addView(getDivider(), dividerParams);
                builder.setView(ll);
                // Reset clears the committed and pending filters and reloads without calling
                // filter(), so the headline shows the plain total set by getListData.
                builder.setNeutralButton(getResources().getString(R.string.word_reset), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (ALL.sTheme == 0)
                            toggleFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_target_off));
                        else
                            toggleFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_target_off_white));
                        filterToDate = "";
                        filterFromDate = "";
                        tempfilterFromDate = "";
                        tempfilterToDate = "";
                        filterName = "";
                        filterLocation = "";
                        selected.clear();
                        selectedRowId.clear();
                        getListData(currentsort, sortAsc);
                        displayListData();
                        preShowGPSEntries();
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton(resources.getString(R.string.word_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Reloads only when one of the four values changed. Name and location come
                        // from the text fields, and the dates come from the temp pair.
                        if (!filterLocation.equals(locationComplete.getText().toString()) || !filterName.equals(nameComplete.getText().toString())
                                || !tempfilterFromDate.equals(filterFromDate) || !tempfilterToDate.equals(filterToDate)) {
                            filterName = nameComplete.getText().toString();
                            filterLocation = locationComplete.getText().toString();
                            filterFromDate = tempfilterFromDate;
                            filterToDate = tempfilterToDate;
                            selected.clear();
                            selectedRowId.clear();
                            getListData(currentsort, sortAsc);
                            filter();
                            displayListData();
                            preShowGPSEntries();
                        }
                    }
                });
                builder.setNegativeButton(resources.getString(R.string.word_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                currentDialog = builder.show();
            }
        });
        export.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(ALL.animationAlphaUpShort());
                showExportDialog();
            }
        });
    }

    /**
     * Builds the default CSV: one translated header line, then one line per visible row with every
     * value in double quotes. Columns follow defaultEntries, so the 15 header labels here and the
     * 15 lists added in getListData must stay in the same order.
     */
    private ArrayList<String> getDefaultExportText() {
        ArrayList<String> defaultExportText = new ArrayList<String>();
        defaultExportText.add(getResources().getString(R.string.word_name)
                + "," + getResources().getString(R.string.overview_image_gender_id_male)
                + "," + getResources().getString(R.string.overview_image_gender_id_female)
                + "," + getResources().getString(R.string.overview_image_gender_id_juvenile)
                + "," + getResources().getString(R.string.word_unknown)
                + "," + getResources().getString(R.string.lists_location)
                + "," + getResources().getString(R.string.lists_date)
                + "," + getResources().getString(R.string.lists_time)
                + "," + getResources().getString(R.string.lists_gps)
                + "," + getResources().getString(R.string.lists_distance)
                + "," + getResources().getString(R.string.lists_contact)
                + "," + getResources().getString(R.string.lists_comment)
                + "," + getResources().getString(R.string.multi_word_latin_name)
                + "," + getResources().getString(R.string.multi_word_english_name)
                + "," + getResources().getString(R.string.word_timestamp)
                + "\n");

        String line;
        for (int i = 0; i < listNames.size(); i++) {
            line = "";
            for (ArrayList<String> element : defaultEntries) {
                // The date column is found by comparing each column with listDate. It is converted
                // through ALL.getDisplayDate unless empty, and empty dates are written as "".
                if (element.equals(listDate)) {
                    String dateInDisplay = element.get(i);
                    if (!dateInDisplay.equals(""))
                        dateInDisplay = ALL.getDisplayDate(dateInDisplay, this);
                    dateInDisplay = "\"" + dateInDisplay + "\"";
                    line += dateInDisplay + ",";
                } else {
                    String entry = "\"" + element.get(i) + "\"";
                    line += entry + ",";
                }
            }
            // Strips the trailing comma left by the loop. After getListData every line has 15
            // columns, so the line is never empty here.
            line = line.substring(0, line.length() - 1);
            line += "\n";
            defaultExportText.add(line);
        }
        return defaultExportText;
    }

    /**
     * Removes from the loaded lists every row that fails an active criterion: name and location
     * use case-insensitive substring matches, and dates use an inclusive range. The icon and the
     * "kept / total" headline change only when at least one row was removed; for example, 5 of 20
     * rows removed gives "15 / 20".
     */
    private void filter() {
        int size = listNames.size();
        int countFilteredOutElements = 0;
        boolean onlyEliminate = false;
        //name
        if (!filterName.equals("")) {
            int currentSize = listNames.size();
            for (int i = 0; i < currentSize; i++) {
                String element = listNames.get(i);
                if (!element.toLowerCase().contains(filterName.toLowerCase())) {
                    filterEntry(i);
                    // After filterEntry removes index i, the next row shifts into i. Stepping i
                    // back and shrinking the bound makes the loop examine that row instead of
                    // skipping it.
                    i = i - 1;
                    currentSize = currentSize - 1;
                    countFilteredOutElements++;
                    onlyEliminate = true;
                }
            }
        }
        //location
        if (!filterLocation.equals("")) {
            int currentSize = listLocation.size();
            for (int i = 0; i < currentSize; i++) {
                String element = listLocation.get(i);
                if (!element.toLowerCase().contains(filterLocation.toLowerCase())) {
                    filterEntry(i);
                    i = i - 1;
                    currentSize = currentSize - 1;
                    countFilteredOutElements++;
                    onlyEliminate = true;
                }
            }
        }

        //date
        int filyear = 0, filmonth = 1, filday = 1, tyear = 2100, tmonth = 12, tday = 31;
        // A missing bound defaults to 0.1.1 or 2100.12.31, so a single set bound still forms a
        // closed range. Parsing takes the year from the first four characters, then splits the
        // rest at the dot, so "03.07" gives month 3 and day 7.
        if (!filterFromDate.equals("")) {
            filyear = Integer.parseInt(filterFromDate.substring(0, 4));
            String substring = filterFromDate.substring(5);
            filmonth = Integer.parseInt(substring.substring(0, substring.indexOf(".")));
            filday = Integer.parseInt(substring.substring(substring.indexOf(".") + 1));
        }
        if (!filterToDate.equals("")) {
            tyear = Integer.parseInt(filterToDate.substring(0, 4));
            String substring = filterToDate.substring(5);
            tmonth = Integer.parseInt(substring.substring(0, substring.indexOf(".")));
            tday = Integer.parseInt(substring.substring(substring.indexOf(".") + 1));
        }
        if (filterToDate.equals("") && filterFromDate.equals("")) {

        } else {
            int currentSize = listDate.size();
            for (int i = 0; i < currentSize; i++) {
                if (!listDate.get(i).equals("")) {
                    String date = listDate.get(i);
                    int year = Integer.parseInt(date.substring(0, 4));
                    String substring = date.substring(5);
                    int month = Integer.parseInt(substring.substring(0, substring.indexOf(".")));
                    int day = Integer.parseInt(substring.substring(substring.indexOf(".") + 1));

                    // The Date(int,int,int) constructor adds 1900 to the year and takes a 0-based
                    // month. All three dates are built the same way, so their order is preserved,
                    // and >= from together with <= to makes both ends inclusive.
                    Date dDate = new Date(year, month - 1, day);
                    Date dFrom = new Date(filyear, filmonth - 1, filday);
                    Date dTo = new Date(tyear, tmonth - 1, tday);
                    if (dDate.compareTo(dFrom) >= 0 && dDate.compareTo(dTo) <= 0) {
                    } else {
                        filterEntry(i);
                        i = i - 1;
                        currentSize = currentSize - 1;
                        countFilteredOutElements++;
                        onlyEliminate = true;
                    }
                } else {
                    // While any date bound is set, rows without a date are always removed.
                    filterEntry(i);
                    i = i - 1;
                    currentSize = currentSize - 1;
                    countFilteredOutElements++;
                    onlyEliminate = true;
                }
            }
        }

        //set filter icon
        if (onlyEliminate) {
            if (ALL.sTheme == 0)
                toggleFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_target));
            else
                toggleFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_target_white));
            countHeadline.setText((size - countFilteredOutElements) + " / " + size);
        }
    }

    /**
     * Removes index pos from all 18 parallel lists so they keep one index per row. A new parallel
     * list must also be added here, in getListData and in the row click handler.
     */
    private void filterEntry(int pos) {
        listNames.remove(pos);
        listCountMales.remove(pos);
        listCountFemales.remove(pos);
        listCountJuveniles.remove(pos);
        listCountUnknown.remove(pos);
        listLocation.remove(pos);
        listDate.remove(pos);
        listGPS.remove(pos);
        listDistance.remove(pos);
        listContact.remove(pos);
        listComment.remove(pos);
        listRowId.remove(pos);
        listTime.remove(pos);
        listPossibleGermanNames.remove(pos);
        listPossibleEnglishNames.remove(pos);
        listPossibleLatinNames.remove(pos);
        listDatetime.remove(pos);
        listAddeddatetime.remove(pos);
    }

    private void displayListData() {
        // A new adapter is built over the current lists on every call, and ALL.getIds supplies one
        // id per row.
        String[] ids = ALL.getIds(listNames.size());
        birdAdapter = new _Bird_Adapter(this, R.layout.layout_row_4, ids, listNames, listDate, listPossibleGermanNames
                , screenWidth, listRowId, listTime, listCountMales, listCountFemales, listCountJuveniles, listCountUnknown, selected, listLocation);
        speciesList.setAdapter(birdAdapter);
    }

    //map control
    private void preShowGPSEntries() {
        // Draws markers only in map mode and only when a map exists. More than 500 coordinates
        // first asks for confirmation, and answering no leaves the earlier markers in place.
        if (ALL.getSetting("maporlist", this).equals("map")) {
            if (googleMap != null) {
                int gpsTotal = countGPS();
                if (gpsTotal > 500) {
                    // too many - warn before, this could take a while
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.lists_plenty_gps));
                    builder.setNegativeButton(getResources().getString(R.string.word_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.setPositiveButton(getResources().getString(R.string.word_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            showGPSEntries();
                        }
                    });
                    currentDialog = builder.show();
                } else {
                    // ok we can handle this - just do it
                    showGPSEntries();
                }
            }
        }
    }

    /**
     * Counts values containing a comma, the same test showGPSEntries uses to treat a value as a
     * coordinate.
     */
    private int countGPS() {
        int count = 0;
        for (String gps : listGPS)
            if (gps.contains(","))
                count++;
        return count;
    }

    /**
     * Clears the map and adds one marker per "lat,long" value; for example, "48.1,11.5" gives
     * latitude 48.1 and longitude 11.5, titled with that row's name and date. counter advances for
     * every row, including rows without coordinates, so titles stay matched. The camera then
     * centres on the last coordinate at zoom 5, or stays put if there is none.
     */
    private void showGPSEntries() {
        if (googleMap != null) {
            googleMap.clear();
            int counter = 0;

            LatLng latLng = null;

            for (String gps : listGPS) {
                double dlat, dlong;
                if (gps.contains(",")) {
                    dlat = Double.parseDouble(gps.substring(0, gps.indexOf(",")));
                    dlong = Double.parseDouble(gps.substring(gps.indexOf(",") + 1));
                    latLng = new LatLng(dlat, dlong);
                    googleMap.addMarker(new MarkerOptions().position(latLng)
                            .title(listNames.get(counter) + " - " + listDate.get(counter)));
                }
                counter++;
            }
            if (latLng != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5));
            }
        }
    }

    //database
    private void getListData(int order, boolean asc) {
        // The order maps to a column: 0 addeddatetime, 1 datetime, 2 name, 3 location, and any
        // other value, including -1, falls back to name. Every list is cleared and the whole table
        // reloaded, then defaultEntries is rebuilt and the headline set to the row count. No
        // filtering happens here, so callers run filter() afterwards.
        String column = "name";
        if (order == 0)
            column = "addeddatetime";
        else if (order == 1)
            column = "datetime";
        else if (order == 2)
            column = "name";
        else if (order == 3)
            column = "location";

        listNames.clear();
        listCountMales.clear();
        listCountFemales.clear();
        listCountJuveniles.clear();
        listCountUnknown.clear();
        listLocation.clear();
        listDate.clear();
        listGPS.clear();
        listDistance.clear();
        listContact.clear();
        listComment.clear();
        listRowId.clear();
        listTime.clear();
        listPossibleGermanNames.clear();
        listPossibleLatinNames.clear();
        listPossibleEnglishNames.clear();
        listDatetime.clear();
        listAddeddatetime.clear();
        listSuggestedLocations.clear();
        listSuggestedNames.clear();

        Cursor cursor;
        _Bird_Database database = new _Bird_Database(currentTable, this);
        database.open();
        cursor = database.getAllRowsSorted(currentTable, column, asc);

        if (cursor.moveToFirst()) {
            do {
                // Cursor columns are read by position: column 11 is not read, column 15 goes to
                // the Latin list and column 16 to the English list.
                listRowId.add("" + cursor.getString(0));
                listNames.add(cursor.getString(1));
                listCountMales.add(cursor.getString(2));
                listCountFemales.add(cursor.getString(3));
                listCountJuveniles.add(cursor.getString(4));
                listCountUnknown.add(cursor.getString(5));
                listLocation.add(cursor.getString(6));
                listDate.add(cursor.getString(7));
                listGPS.add(cursor.getString(8));
                listDistance.add(cursor.getString(9));
                listContact.add(cursor.getString(10));
                listComment.add(cursor.getString(12));
                listTime.add(cursor.getString(13));
                listPossibleGermanNames.add(cursor.getString(14));
                listPossibleEnglishNames.add(cursor.getString(16));
                listPossibleLatinNames.add(cursor.getString(15));
                listDatetime.add(cursor.getString(17));
                listAddeddatetime.add(cursor.getString(18));

                // Suggestions are deduplicated with contains, a linear search per row, and keep
                // database order.
                if (!listSuggestedNames.contains(cursor.getString(1)))
                    listSuggestedNames.add(cursor.getString(1));
                if (!listSuggestedLocations.contains(cursor.getString(6)))
                    listSuggestedLocations.add(cursor.getString(6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        // Rebuilt after every load, so that the references match the lists just filled.
        defaultEntries.clear();
        defaultEntries.add(listNames);
        defaultEntries.add(listCountMales);
        defaultEntries.add(listCountFemales);
        defaultEntries.add(listCountJuveniles);
        defaultEntries.add(listCountUnknown);
        defaultEntries.add(listLocation);
        defaultEntries.add(listDate);
        defaultEntries.add(listTime);
        defaultEntries.add(listGPS);
        defaultEntries.add(listDistance);
        defaultEntries.add(listContact);
        defaultEntries.add(listComment);
        defaultEntries.add(listPossibleLatinNames);
        defaultEntries.add(listPossibleEnglishNames);
        defaultEntries.add(listAddeddatetime);

        //count headline
        countHeadline.setText(listNames.size() + "");
    }

    /**
     * Shows or hides the four option buttons and their titles together, and switches the toggle
     * icon between minus when shown and plus when hidden.
     */
    private void toggleAdvancedOptions(boolean show) {
        if (show) {
            toggleFilter.setVisibility(View.VISIBLE);
            toggleListOrMap.setVisibility(View.VISIBLE);
            toggleSort.setVisibility(View.VISIBLE);
            export.setVisibility(View.VISIBLE);
            toggleListOrMapTitle.setVisibility(View.VISIBLE);
            toggleFilterTitle.setVisibility(View.VISIBLE);
            toggleSortTitle.setVisibility(View.VISIBLE);
            exportTitle.setVisibility(View.VISIBLE);
            if (ALL.sTheme == 0)
                toggleAdditionalOptions.setImageDrawable(getResources().getDrawable(R.drawable.icon_minus));
            else
                toggleAdditionalOptions.setImageDrawable(getResources().getDrawable(R.drawable.icon_minus_white));
        } else {

            toggleFilter.setVisibility(View.GONE);
            toggleListOrMap.setVisibility(View.GONE);
            toggleSort.setVisibility(View.GONE);
            export.setVisibility(View.GONE);
            toggleListOrMapTitle.setVisibility(View.GONE);
            toggleFilterTitle.setVisibility(View.GONE);
            toggleSortTitle.setVisibility(View.GONE);
            exportTitle.setVisibility(View.GONE);
            if (ALL.sTheme == 0)
                toggleAdditionalOptions.setImageDrawable(getResources().getDrawable(R.drawable.icon_plus));
            else
                toggleAdditionalOptions.setImageDrawable(getResources().getDrawable(R.drawable.icon_plus_white));
        }

    }

    /**
     * A plain black view used as a divider in the filter dialog; its height comes from the
     * dividerParams it is added with.
     */
    public RelativeLayout getDivider() {
        RelativeLayout dividerTop = new RelativeLayout(this);
        dividerTop.setBackgroundColor(Color.BLACK);
        return dividerTop;
    }

    /**
     * Posts the toast to the UI thread, so it can be called from ExportTask.doInBackground. The
     * loop body runs exactly once.
     */
    private void ToastMessage(final String Nachricht) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    boolean loop = true;
                    while (loop) {
                        Toast.makeText(Birds_Overview.this, Nachricht, Toast.LENGTH_LONG).show();
                        loop = false;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the table, deletes one row by id and closes it again, once per call.
     */
    private void remove(long id) {
        _Bird_Database database = new _Bird_Database(currentTable, this);
        database.open();
        database.deleteRow(currentTable, id);
        database.close();
    }

    //DatePicker
    public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this,
                    year, month, day);
        }

        /**
         * The picker opens on today's date. The result becomes the pending from date, with the
         * 0-based month raised by one and month and day zero-padded; March arrives as 2 and is
         * written as "03", and day 7 as "07". It takes effect only when the filter dialog's OK is
         * pressed.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            month = month + 1;
            String dyear = year + "";
            String dmonth = month + "";
            String dday = day + "";
            if (month < 10)
                dmonth = "0" + month;
            if (day < 10)
                dday = "0" + day;
            // The cast requires Birds_Overview as host, and fromTitle must already exist, which
            // holds because the picker is only opened from the filter dialog.
            Birds_Overview activity = (Birds_Overview) getActivity();
            activity.tempfilterFromDate = dyear + "." + dmonth + "." + dday;
            activity.fromTitle.setText(activity.tempfilterFromDate);
        }
    }

    /**
     * Works like the first picker, but fills the pending to date and toTitle.
     */
    public static class DatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this,
                    year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            month = month + 1;
            String dyear = year + "";
            String dmonth = month + "";
            String dday = day + "";
            if (month < 10)
                dmonth = "0" + month;
            if (day < 10)
                dday = "0" + day;
            Birds_Overview activity = (Birds_Overview) getActivity();
            activity.tempfilterToDate = dyear + "." + dmonth + "." + dday;
            activity.toTitle.setText(activity.tempfilterToDate);
        }
    }

    //onActivity Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bird_Edit signals a saved change with RESULT_OK, and the list is then reloaded with the
        // current sort and filter.
        if (requestCode == EDIT_ENTRY_REQUEST && resultCode == RESULT_OK) {
            //entry has been changed
            getListData(currentsort, sortAsc);
            filter();
            displayListData();
            preShowGPSEntries();
        }
    }

    //GPS Manager
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (locationManager != null) {
                // Location updates run only while the activity is in the foreground, at most every
                // 400 ms or 1 metre, and are removed again in onPause.
                locationManager.requestLocationUpdates(provider, 400, 1, this);
                // After the send-then-delete export, the return from the share chooser finds
                // removeMe set. The file is deleted 8 seconds later, and removeMe is cleared at
                // once so the deletion is scheduled only once. This block runs only while
                // locationManager is set.
                if (!removeMe.equals("")) {
                    final File toBeRemoved = new File(removeMe);
                    removeMe = "";
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toBeRemoved.delete();
                        }
                    }, 8000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (locationManager != null)
                locationManager.removeUpdates(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLocationChanged(Location location) {
        // Stores the latest fix, which is read when Bird_Edit is opened.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public void onProviderDisabled(String provider) {
        // The warning shows only when "autogetlastgps" is on, "showgpswarning" is not "off", and
        // the ignore button has not been used in this instance. Its negative button switches the
        // warning off for good through that setting.
        if (ALL.getSetting("autogetlastgps", this).equals("on")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.lists_no_gps_found));
            builder.setNegativeButton(getResources().getString(R.string.lists_never_show_gps_warning_again), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    ALL.setSetting("showgpswarning", "off", Birds_Overview.this);
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.lists_gps_settings), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    promptToEnableGPS();
                }
            });
            builder.setNeutralButton(getResources().getString(R.string.lists_ignore_warning), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    gpsWarningIgnore = true;
                }
            });
            if (!ALL.getSetting("showgpswarning", this).equals("off") && !gpsWarningIgnore)
                currentDialog = builder.show();
        }
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void promptToEnableGPS() {
        // Opens the system location settings screen.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Reads the format and action choices from the inflated layout, and radio2's label gets the
     * export folder appended. OK shows the non-cancelable spinner and starts ExportTask with both
     * choices as index strings.
     */
    public void showExportDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.word_export);

        ScrollView layout = (ScrollView) this.getLayoutInflater().inflate(R.layout.export_list_dialog, null);
        final RadioGroup format = (RadioGroup) layout.findViewById(R.id.radioGroup1);
        final RadioGroup action = (RadioGroup) layout.findViewById(R.id.radioGroup2);
        RadioButton radio2 = (RadioButton) layout.findViewById(R.id.radio2);
        radio2.setText(resources.getString(R.string.lists_just_export) + ALL.BASEFOLDER + "/Lists");
        builder.setView(layout);

        builder.setPositiveButton(resources.getString(R.string.word_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                int formatInt = ALL.getSelectedRadio(format);
                int actionInt = ALL.getSelectedRadio(action);
                exportDialogFolderChange.setIndeterminate(true);
                exportDialogFolderChange.setCancelable(false);
                exportDialogFolderChange.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                exportDialogFolderChange.setMessage(resources.getString(R.string.lists_exporting));
                exportDialogFolderChange.show();
                new ExportTask().execute("" + formatInt, "" + actionInt);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(resources.getString(R.string.word_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        currentDialog = builder.show();
    }

    public String getEBirdDate(String date) {
        // Converts year.month.day to month/day/year by fixed character positions, so "yyyy.03.07"
        // becomes "03/07/yyyy". This needs two-digit month and day, and an empty date stays empty.
        if (date.equals(""))
            return "";

        return date.substring(5, 7) + "/" + date.substring(8, 10) + "/" + date.substring(0, 4);
    }

    /**
     * Writes 14 header lines, each starting with two empty columns, with the tour location on the
     * first, the date on the fourth and the comment on the last. Each row then adds one line
     * holding the sum of its four counts; counts of 2, 1, 0 and 3 give "6". A row with a Latin
     * name puts it in the second column, and otherwise the name goes in the first column with the
     * second left empty.
     */
    private ArrayList<String> getEBirdExportText() {
        ArrayList<String> eBirdExportText = new ArrayList<String>();
        eBirdExportText.add(",," + "\"" + currentTourLocation + "\"\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\"" + getEBirdDate(currentTourDate) + "\"\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\n");
        eBirdExportText.add(",," + "\"" + currentTourComment + "\"\n");

        int totalCount;
        for (int i = 0; i < listNames.size(); i++) {

            // Every count must parse as an integer. A NumberFormatException reaches
            // doInBackground, which then returns "", so no file is written and nothing is
            // reported.
            totalCount = Integer.parseInt(listCountMales.get(i)) + Integer.parseInt(listCountFemales.get(i)) + Integer.parseInt(listCountJuveniles.get(i)) + Integer.parseInt(listCountUnknown.get(i));

            if (!listPossibleLatinNames.get(i).equals("")) {
                //latin name in the second column
                eBirdExportText.add("," + "\"" + listPossibleLatinNames.get(i) + "\"" + "," + "\"" + totalCount + "\"" + "\n");
            } else {
                //no latin name => name in the first column
                eBirdExportText.add("\"" + listNames.get(i) + "\"" + "," + "," + "\"" + totalCount + "\"" + "\n");
            }
        }
        return eBirdExportText;
    }

    /**
     * Writes one header line, then per row the name, Latin name, latitude and longitude in quotes.
     * The value is split at its first comma, and rows without a comma get empty coordinates.
     */
    private ArrayList<String> getGPSExportText() {
        ArrayList<String> gpsExportText = new ArrayList<String>();
        gpsExportText.add(getResources().getString(R.string.word_name)
                + "," + getResources().getString(R.string.multi_word_latin_name)
                + "," + getResources().getString(R.string.lati_en_only)
                + "," + getResources().getString(R.string.longi_en_only)
                + "\n");

        String latGPS, lngGPS, gps;
        for (int i = 0; i < listNames.size(); i++) {
            latGPS = "";
            lngGPS = "";

            gps = listGPS.get(i);
            if (gps.contains(",")) {
                latGPS = gps.substring(0, gps.indexOf(","));
                lngGPS = gps.substring(gps.indexOf(",") + 1);
            }
            gpsExportText.add(
                    "\"" + listNames.get(i) + "\"" + "," +
                            "\"" + listPossibleLatinNames.get(i) + "\"" + "," +
                            "\"" + latGPS + "\"" + "," +
                            "\"" + lngGPS + "\"" +
                            "\n");
        }
        return gpsExportText;
    }

    /**
     * Takes a format index (0 default, 1 eBird, 2 GPS) and an action index (0 save, 1 share, 2
     * share then delete) as strings. It returns the saved path, "APP" when a share chooser was
     * started, or "" when nothing should be reported.
     */
    private class ExportTask extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(String exportPath) {
            // Always closes the spinner, and shows a toast only for a real path.
            exportDialogFolderChange.dismiss();
            if (!exportPath.equals("APP")) {
                if (!exportPath.equals("")) {
                    //export
                    ToastMessage(getResources().getString(R.string.lists_exported_to) + exportPath);
                }
            }
        }

        /**
         * The target folder is the "prefix" setting followed by ALL.BASEFOLDER and "/Lists", and
         * it is created if missing.
         */
        protected String doInBackground(String... params) {
            //target folder
            String externalPrivatDirectory = ALL.getSetting("prefix", Birds_Overview.this) + ALL.BASEFOLDER + "/Lists";
            String fileName = "";

            Calendar clndr = Calendar.getInstance();
            String year = clndr.get(Calendar.YEAR) + "";
            String month = (clndr.get(Calendar.MONTH) + 1) + "";
            String day = clndr.get(Calendar.DAY_OF_MONTH) + "";
            String hour = clndr.get(Calendar.HOUR_OF_DAY) + "";
            String minute = clndr.get(Calendar.MINUTE) + "";
            String second = clndr.get(Calendar.SECOND) + "";
            if (month.length() < 2)
                month = "0" + month;
            if (day.length() < 2)
                day = "0" + day;
            if (hour.length() < 2)
                hour = "0" + hour;
            if (minute.length() < 2)
                minute = "0" + minute;
            if (second.length() < 2)
                second = "0" + second;

            // The name is the tour name, followed by "_" and the display date when a tour date
            // exists. With neither, it falls back to "export_list_" plus the zero-padded year,
            // month, day, hour, minute and second.
            fileName = currentTourName;
            if (!currentTourDate.equals("")) {
                if (!fileName.equals(""))
                    fileName = fileName + "_";
                fileName = fileName + ALL.getDisplayDate(currentTourDate, Birds_Overview.this);
            }

            if (fileName.equals(""))
                fileName = "export_list_" + year + "_" + month + "_" + day + "_" + hour + "_" + minute + "_" + second;

            File dir = new File(externalPrivatDirectory);
            if (!dir.exists())
                dir.mkdirs();

            //test before export for existing export and if exists => dont export
            File fileTestNoDouble = new File(externalPrivatDirectory + "/" + fileName + ".csv");

            //append
            String append = "";

            // For save and share, an existing name gets "_(1)", "_(2)" and so on until the name is
            // free; with x.csv and x_(1).csv present, the file becomes x_(2).csv. Send-then-delete
            // appends the timestamp instead.
            if (!params[1].equals("2")) {
                int runs = 1;
                while (fileTestNoDouble.exists()) {
                    append = "_(" + runs + ")";
                    fileTestNoDouble = new File(externalPrivatDirectory + "/" + fileName + append + ".csv");
                    runs++;
                }
            } else {
                append = "_" + year + "_" + month + "_" + day + "_" + hour + "_" + minute + "_" + second;
            }

            fileName = fileName + append + ".csv";

            File fileTest = new File(externalPrivatDirectory + "/" + fileName);
            // With the timestamp suffix, a file of that name can still exist from an export in the
            // same second. Nothing is then written, and a toast reports an earlier export.
            if (!fileTest.exists()) {
                ArrayList<String> exportList = null;
                try {
                    // Format index 0 builds the default text, 1 the eBird text and 2 the GPS text;
                    // any other index leaves exportList null, so no file is written.
                    if (params[0].equals("0"))
                        exportList = getDefaultExportText();
                    else if (params[0].equals("1"))
                        exportList = getEBirdExportText();
                    else if (params[0].equals("2"))
                        exportList = getGPSExportText();
                    if (exportList != null)
                        ALL.writeToFile(externalPrivatDirectory + "/" + fileName, exportList);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
                }

                //choose what to do with the file
                if (params[1].equals("0")) {
                    //just save
                    return externalPrivatDirectory + "/" + fileName;
                } else if (params[1].equals("1")) {
                    //open intent to send
                    File fileOut = new File(externalPrivatDirectory + "/" + fileName);
                    if (fileOut.exists()) {
                        // The chooser receives the file as a file URI. Returning "APP" tells
                        // onPostExecute to skip the toast.
                        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                        intentShareFile.setType("file/*");
                        intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileOut));
                        startActivity(Intent.createChooser(intentShareFile, getResources().getString(R.string.lists_hand_file_to)));
                        return "APP";
                    }
                } else if (params[1].equals("2")) {
                    //open intent to send then delete
                    File fileOut = new File(externalPrivatDirectory + "/" + fileName);
                    if (fileOut.exists()) {
                        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                        intentShareFile.setType("file/*");
                        intentShareFile.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileOut));
                        // removeMe is set before the chooser opens, so that onResume can schedule
                        // the deletion when the user returns.
                        removeMe = externalPrivatDirectory + "/" + fileName;
                        startActivity(Intent.createChooser(intentShareFile, getResources().getString(R.string.lists_hand_file_to)));
                        return "APP";
                    }
                }
            } else {
                ToastMessage(getResources().getString(R.string.lists_already_exported));
            }
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the last tracked dialog so it does not stay attached to the destroyed activity.
        if (currentDialog != null && currentDialog.isShowing())
            currentDialog.dismiss();
        super.onDestroy();
    }
}
