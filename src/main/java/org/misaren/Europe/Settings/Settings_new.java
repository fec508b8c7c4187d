/*
 * Builds the app's settings screen from a preference resource and wires its clickable entries to
 * dialogs. These are a scan-and-delete flow for downloaded streaming sounds, a multi-choice dialog
 * that turns search fields on or off, and a storage-location picker. Settings are read and written
 * through the ALL helper, and each change to the default shared preferences comes back through
 * onSharedPreferenceChanged, which rebuilds the summaries via setSummaries. The location picker
 * calls showfinalWarning, which creates the target folder and hands over to setNewDir; setNewDir
 * starts RemovingTask to delete the old base folder behind a shared progress dialog.
 * CheckingSounds runs the sound scan off the UI thread and fills the list that the delete
 * confirmation later walks.
 */
package org.misaren.Europe.Settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.ALL.CustomProgressDialog;
import org.misaren.Europe.Suppliment.StorageUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Listens for its own preference changes so summaries stay current and a theme switch can restart
 * the app; registration happens in onCreate and is undone in onDestroy.
 */
public class Settings_new extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Cached in onCreate before setSummaries first runs, and used afterwards by the dialog
     * callbacks and the background task results.
     */
    private Resources resources;
    private CustomProgressDialog changeFolderDialog;
    /**
     * Set by CheckingSounds.onPostExecute. Until then a click on the sound entry starts a scan;
     * afterwards it opens the removal prompt instead.
     */
    private boolean checkedForDownloadedStreams = false;
    /**
     * True only when the last scan reported a size other than "0.0". It is cleared again after the
     * files are deleted.
     */
    private boolean hasDownloadedStreams = false;

    /**
     * Loads the preference tree, registers for changes, fills in the summaries and attaches the
     * click handlers. resources must be assigned before setSummaries, which reads it.
     */
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ALL.onActivityCreateSetTheme(this);
        resources = getResources();

        // One dialog is reused for every folder removal. setNewDir shows it and RemovingTask
        // dismisses it.
        changeFolderDialog = new CustomProgressDialog(this);

        // The preference tree must be loaded before any findPreference call below or in
        // setSummaries, which would otherwise get null.
        addPreferencesFromResource(R.layout.primary_settings_new);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Registered before the first setSummaries, so no change made while this screen lives is
        // missed.
        prefs.registerOnSharedPreferenceChangeListener(this);
        setSummaries();

        // The sound entry works in two stages. The first click shows a spinner and starts
        // CheckingSounds; the next click asks whether to delete the files, if the scan found any.
        // If the scan found none, later clicks do nothing.
        findPreference("streamcountbutton").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (!checkedForDownloadedStreams) {

                    // A new spinner is built on each first-stage click and kept in the field so
                    // CheckingSounds can dismiss it.
                    mCheckingSoundsDialog = new ProgressDialog(Settings_new.this);
                    mCheckingSoundsDialog.setMessage(getResources().getString(R.string.settings_checking));
                    mCheckingSoundsDialog.setIndeterminate(true);
                    mCheckingSoundsDialog.setCancelable(false);
                    mCheckingSoundsDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mCheckingSoundsDialog.setMax(100);
                    // Cancel only closes the spinner. The scan keeps running and still updates the
                    // summary and flags when it ends.
                    mCheckingSoundsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.word_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    mCheckingSoundsDialog.show();

                    // Runs doInBackground on a worker thread; onPostExecute then runs on the UI
                    // thread, where it may touch the preferences and the dialog.
                    new CheckingSounds().execute();

                } else if (hasDownloadedStreams) {
                    // Reached only after a scan that found files. Yes deletes them and No leaves
                    // everything as it is.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Settings_new.this);
                    builder.setMessage(getResources().getString(R.string.settings_streaming_sounds_dialog_title));

                    builder.setPositiveButton(R.string.word_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes every file the last scan listed; the list itself is left as
                            // it is.
                            for (File file : streamingSoundsDownloaded) {
                                file.delete();
                            }
                            findPreference("streamcountbutton").setSummary(resources.getString(R.string.settings_streaming_sounds_done_removing));
                            // With this flag false and the scan flag still true, later clicks on
                            // this entry match neither branch and do nothing.
                            hasDownloadedStreams = false;
                        }
                    });

                    builder.setNegativeButton(R.string.word_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();

                }
                return true;
            }
        });
        // Key i in this array belongs to position i of the dialog's item list and to case i in the
        // OK handler below, so all three must keep the same order. There are 36 keys, indices 0 to
        // 35.
        final String[]	spinnerselectorarray = new String[]{
                "musterflügelSpinner", "musterkörperSpinner", "musterbrustSpinner",
                "körperformSpinner", "körpergrößeSpinner",
                "farbekörperSpinner", "farbekörperSpinner2", "farbekörperSpinner3",
                "farbeflügelSpinner", "farbeflügelSpinner2", "farbeflügelSpinner3",
                "farbekopfSpinner", "farbekopfSpinner2", "farbekopfSpinner3",
                "farbeschnabelSpinner", "farbeschnabelSpinner2", "farbeschnabelSpinner3",
                "schnabellängeSpinner",
                "farbefußSpinner",
                "farbebrustSpinner", "farbebrustSpinner2", "farbebrustSpinner3",
                "farbegenerellSpinner", "farbegenerellSpinner2", "farbegenerellSpinner3", "farbegenerellSpinner4",
                "merkmalrestSpinner", "merkmalrestSpinner2",
                "merkmalkopfSpinner", "merkmalkopfSpinner2", "merkmalkopfSpinner3", "merkmalkopfSpinner4", "merkmalkopfSpinner5",
                "kehlfleckSpinner",
                "wingbarfarbeSpinner","wingbaranzahlSpinner"
        };
        findPreference("setmysearch").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Each box starts ticked when its stored setting is exactly "an"; any other value
                // shows it unticked. The dialog also writes every toggle back into this array, so
                // at OK time it holds the boxes' current state.
                final boolean[] checkedItems = {
                        ALL.getSetting(spinnerselectorarray[0], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[1], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[2], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[3], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[4], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[5], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[6], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[7], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[8], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[9], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[10], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[11], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[12], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[13], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[14], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[15], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[16], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[17], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[18], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[19], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[20], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[21], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[22], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[23], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[24], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[25], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[26], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[27], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[28], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[29], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[30], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[31], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[32], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[33], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[34], Settings_new.this).equals("an"),
                        ALL.getSetting(spinnerselectorarray[35], Settings_new.this).equals("an")
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        Settings_new.this);
                // Holds the Integer indices of boxes ticked during this dialog. A box ticked and
                // then unticked is added and removed again, so it ends up absent.
                final ArrayList mSelectedItems = new ArrayList();  // Where we track the selected items
                builder.setTitle(resources.getString(R.string.identification_my_search))
                        // Specify the list array, the items to be selected by default (null for none),
                        // and the listener through which to receive callbacks when items are selected
                        .setMultiChoiceItems(R.array.spinnerselectorarray, checkedItems,
                                new DialogInterface.OnMultiChoiceClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which, boolean isChecked) {
                                        if (isChecked) {
                                            // If the user checked the item, add it to the selected items
                                            mSelectedItems.add(which);
                                        } else if (mSelectedItems.contains(which)) {
                                            // Else, if the item is already in the array, remove it
                                            mSelectedItems.remove(Integer.valueOf(which));
                                        }
                                    }
                                })

                        // Set the action buttons
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // First pass: every key whose box is unticked when OK is pressed
                                // is stored as "aus". For example, unticking box 3 turns
                                // "körperformSpinner" off.
                                for (int i = 0; i < spinnerselectorarray.length; i++) {
                                    if( checkedItems[i] == false ){
                                        ALL.setSetting( spinnerselectorarray[i], "aus", Settings_new.this );
                                    }
                                }
                                // Second pass: every index ticked during this dialog is stored as
                                // "an". Boxes that were already on and left alone are not
                                // rewritten and keep their stored "an".
                                for (int i = 0; i < mSelectedItems.size(); i++) {
                                    // The cast holds because the list only receives boxed Integer
                                    // indices from the listener above; case i writes the same key
                                    // as spinnerselectorarray[i].
                                    switch ((Integer) mSelectedItems.get(i)) {
                                        case 0:
                                            ALL.setSetting( "musterflügelSpinner", "an", Settings_new.this );
                                            break;
                                        case 1:
                                            ALL.setSetting( "musterkörperSpinner", "an", Settings_new.this );
                                            break;
                                        case 2:
                                            ALL.setSetting( "musterbrustSpinner", "an", Settings_new.this );
                                            break;
                                        case 3:
                                            ALL.setSetting( "körperformSpinner", "an", Settings_new.this );
                                            break;
                                        case 4:
                                            ALL.setSetting( "körpergrößeSpinner", "an", Settings_new.this );
                                            break;
                                        case 5:
                                            ALL.setSetting( "farbekörperSpinner", "an", Settings_new.this );
                                            break;
                                        case 6:
                                            ALL.setSetting( "farbekörperSpinner2", "an", Settings_new.this );
                                            break;
                                        case 7:
                                            ALL.setSetting( "farbekörperSpinner3", "an", Settings_new.this );
                                            break;
                                        case 8:
                                            ALL.setSetting( "farbeflügelSpinner", "an", Settings_new.this );
                                            break;
                                        case 9:
                                            ALL.setSetting( "farbeflügelSpinner2", "an", Settings_new.this );
                                            break;
                                        case 10:
                                            ALL.setSetting( "farbeflügelSpinner3", "an", Settings_new.this );
                                            break;
                                        case 11:
                                            ALL.setSetting( "farbekopfSpinner", "an", Settings_new.this );
                                            break;
                                        case 12:
                                            ALL.setSetting( "farbekopfSpinner2", "an", Settings_new.this );
                                            break;
                                        case 13:
                                            ALL.setSetting( "farbekopfSpinner3", "an", Settings_new.this );
                                            break;
                                        case 14:
                                            ALL.setSetting( "farbeschnabelSpinner", "an", Settings_new.this );
                                            break;
                                        case 15:
                                            ALL.setSetting( "farbeschnabelSpinner2", "an", Settings_new.this );
                                            break;
                                        case 16:
                                            ALL.setSetting( "farbeschnabelSpinner3", "an", Settings_new.this );
                                            break;
                                        case 17:
                                            ALL.setSetting( "schnabellängeSpinner", "an", Settings_new.this );
                                            break;
                                        case 18:
                                            ALL.setSetting( "farbefußSpinner", "an", Settings_new.this );
                                            break;
                                        case 19:
                                            ALL.setSetting( "farbebrustSpinner", "an", Settings_new.this );
                                            break;
                                        case 20:
                                            ALL.setSetting( "farbebrustSpinner2", "an", Settings_new.this );
                                            break;
                                        case 21:
                                            ALL.setSetting( "farbebrustSpinner3", "an", Settings_new.this );
                                            break;
                                        case 22:
                                            ALL.setSetting( "farbegenerellSpinner", "an", Settings_new.this );
                                            break;
                                        case 23:
                                            ALL.setSetting( "farbegenerellSpinner2", "an", Settings_new.this );
                                            break;
                                        case 24:
                                            ALL.setSetting( "farbegenerellSpinner3", "an", Settings_new.this );
                                            break;
                                        case 25:
                                            ALL.setSetting( "farbegenerellSpinner4", "an", Settings_new.this );
                                            break;
                                        case 26:
                                            ALL.setSetting( "merkmalrestSpinner", "an", Settings_new.this );
                                            break;
                                        case 27:
                                            ALL.setSetting( "merkmalrestSpinner2", "an", Settings_new.this );
                                            break;
                                        case 28:
                                            ALL.setSetting( "merkmalkopfSpinner", "an", Settings_new.this );
                                            break;
                                        case 29:
                                            ALL.setSetting( "merkmalkopfSpinner2", "an", Settings_new.this );
                                            break;
                                        case 30:
                                            ALL.setSetting( "merkmalkopfSpinner3", "an", Settings_new.this );
                                            break;
                                        case 31:
                                            ALL.setSetting( "merkmalkopfSpinner4", "an", Settings_new.this );
                                            break;
                                        case 32:
                                            ALL.setSetting( "merkmalkopfSpinner5", "an", Settings_new.this );
                                            break;
                                        case 33:
                                            ALL.setSetting( "kehlfleckSpinner", "an", Settings_new.this );
                                            break;
                                        case 34:
                                            ALL.setSetting( "wingbarfarbeSpinner", "an", Settings_new.this );
                                            break;
                                        case 35:
                                            ALL.setSetting( "wingbaranzahlSpinner", "an", Settings_new.this );
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        })
                        .setNegativeButton(R.string.word_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();

                return true;
            }
        });

        // Lists the storage locations as radio buttons, each labelled with its free space in MB,
        // and marks the one matching the stored "prefix". Checking a different button opens the
        // confirmation from showfinalWarning; the OK button only closes the list.
        findPreference("changebasefolder").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        AlertDialog.Builder b = new AlertDialog.Builder(Settings_new.this);
                        b.setTitle(R.string.lists_select_target_location);
                        RelativeLayout	l = new RelativeLayout(Settings_new.this);
                        LayoutInflater	inflater = (LayoutInflater) Settings_new.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                        // The radio-group layout is inflated into a throwaway RelativeLayout, and
                        // inflate returns that parent, which becomes the dialog view; radioGroup1
                        // is then looked up inside it.
                        View radioLayout = inflater.inflate(R.layout.empty_radiogroup, l);
                        b.setView(radioLayout);

                        b.setPositiveButton(R.string.word_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        d.dismiss();
                                    }
                                }
                        );

                        // Created before the buttons so each button's listener can close this list
                        // from the confirmation dialog.
                        final AlertDialog alertDialog = b.create();

                        final RadioGroup radioGroup = (RadioGroup) radioLayout.findViewById(R.id.radioGroup1);

                        // Button ids start at 1 and count up, so each button added in this handler
                        // has its own id for radioGroup.check.
                        int id = 1;
                        // Set when a listed location equals the stored prefix. If none does, an
                        // extra button for the stored path is added below.
                        boolean	selectionDone = false;

                        // From KitKat on, the app's own files directories are offered: the
                        // internal one first, then each external one the platform reports. Older
                        // versions use the volume list from StorageUtils instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            final String fullinternalPath = getFilesDir().getAbsolutePath();
                            RadioButton internal = new RadioButton(Settings_new.this);
                            internal.setId(id++);
                            // Checked before its listener is attached, so this initial state opens
                            // no dialog; checking another button later clears it.
                            internal.setChecked(true);
                            if (ALL.sTheme == 0) {
                                internal.setButtonDrawable(R.drawable.shape_custom_radiobutton);
                            } else {
                                internal.setButtonDrawable(R.drawable.shape_custom_radiobutton_white);
                            }
                            internal.setText(getResources().getString(R.string.settings_internal) + ALL.GetFreeSpace(new File(fullinternalPath)) + " MB " + getResources().getString(R.string.word_free) + ")");
                            internal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // This listener does not compare with the stored prefix
                                        // itself; showfinalWarning returns early when the internal
                                        // path is already the current one.
                                        showfinalWarning(radioGroup,fullinternalPath,alertDialog);
                                    }
                                }
                            });
                            radioGroup.addView(internal);

                            // A match marks the selection as found, so no extra button for the
                            // stored path is added below.
                            if (fullinternalPath.equals(ALL.getSetting("prefix", Settings_new.this))) {
                                radioGroup.check(internal.getId());
                                selectionDone = true;
                            }

                            // The returned array can hold null for a volume that is not available;
                            // such entries are skipped and get no button.
                            File[] externalList = ContextCompat.getExternalFilesDirs(Settings_new.this,
                                    null);
                            for (File aktuell : externalList) {
                                if (aktuell != null) {
                                    final String	rootPath = aktuell.getAbsolutePath();
                                    RadioButton external = new RadioButton(Settings_new.this);
                                    external.setId(id++);
                                    if (ALL.sTheme == 0) {
                                        external.setButtonDrawable(R.drawable.shape_custom_radiobutton);
                                    } else {
                                        external.setButtonDrawable(R.drawable.shape_custom_radiobutton_white);
                                    }
                                    external.setText(getResources().getString(R.string.settings_external) + ALL.GetFreeSpace(new File(rootPath)) + " MB " + getResources().getString(R.string.word_free) + ")");
                                    external.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            // The prefix test keeps the radioGroup.check below,
                                            // made while the list is being built, from opening a
                                            // confirmation for the location already in use.
                                            if (isChecked && !rootPath.equals(ALL.getSetting("prefix", Settings_new.this))) {
                                                showfinalWarning(radioGroup,rootPath,alertDialog);
                                            }
                                        }
                                    });
                                    radioGroup.addView(external);

                                    if (rootPath.equals(ALL.getSetting("prefix", Settings_new.this))) {
                                        // current sdcard selected
                                        radioGroup.check(external.getId());
                                        selectionDone = true;
                                    }
                                }
                            }

                        } else {
                            // Volumes are shown under their display name. The value stored as the
                            // new "prefix" is the volume path plus
                            // "/Android/data/org.misaren.Europe/files".
                            for (StorageUtils.StorageInfo x : StorageUtils.getStorageList()) {
                                RadioButton	r = new RadioButton(Settings_new.this);
                                r.setId(id++);
                                if (ALL.sTheme == 0) {
                                    r.setButtonDrawable(R.drawable.shape_custom_radiobutton);
                                } else {
                                    r.setButtonDrawable(R.drawable.shape_custom_radiobutton_white);
                                }
                                r.setText(
                                        x.getDisplayName()
                                                + " ("
                                                + ALL.GetFreeSpace(new File(x.path))
                                                + " MB "
                                                + getResources().getString(R.string.word_free) + ")");
                                r.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Same test as in the external branch, with the app's
                                        // files path appended to the volume path so the string
                                        // compares against what is stored as the prefix.
                                        if (isChecked && !(x.path + "/Android/data/org.misaren.Europe/files").equals(ALL.getSetting("prefix", Settings_new.this))) {
                                            showfinalWarning(radioGroup,x.path + "/Android/data/org.misaren.Europe/files",alertDialog);
                                        }
                                    }
                                });
                                radioGroup.addView(r);

                                if ((x.path + "/Android/data/org.misaren.Europe/files").equals(ALL.getSetting("prefix", Settings_new.this))) {
                                    radioGroup.check(r.getId());
                                    selectionDone = true;
                                }
                            }
                        }

                        // Reached when the stored prefix matches no listed location, for example a
                        // path on a volume that is no longer reported. The stored path is still
                        // shown as the checked choice.
                        if (!selectionDone) {
                            final String storedPrefix = ALL.getSetting("prefix", Settings_new.this);

                            RadioButton alternative = new RadioButton(Settings_new.this);
                            alternative.setId(id++);
                            alternative.setChecked(true);
                            if (ALL.sTheme == 0) {
                                alternative.setButtonDrawable(R.drawable.shape_custom_radiobutton);
                            } else {
                                alternative.setButtonDrawable(R.drawable.shape_custom_radiobutton_white);
                            }
                            // The free space shown is measured on the stored prefix path itself.
                            alternative.setText(ALL.getSetting("prefix", Settings_new.this) + " (" + ALL.GetFreeSpace(new File(ALL.getSetting("prefix", Settings_new.this))) + " MB " + getResources().getString(R.string.word_free) + ")");
                            alternative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // storedPrefix is captured when the list opens, so picking
                                        // this button after another move has been confirmed offers
                                        // a move back to that path. While it is still the stored
                                        // prefix, showfinalWarning ignores it.
                                        showfinalWarning(radioGroup,storedPrefix,alertDialog);
                                    }
                                }
                            });
                            radioGroup.addView(alternative);
                            radioGroup.check(alternative.getId());
                        }

                        // Shown only after every button exists and the current one is checked, so
                        // the checks made during setup have already run.
                        alertDialog.show();
                        return true;
                    }
                }
        );

        // This entry only closes the settings screen.
        findPreference("enablePcVisibility").setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        finish();
                        return true;
                    }
                });



    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so changes made after this screen is gone do
        // not call back into it.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Filled by CheckingSounds.doInBackground and emptied at the start of each scan; the delete
     * confirmation walks it.
     */
    private ArrayList<File> streamingSoundsDownloaded = new ArrayList<File>();
    /**
     * Created on the first click of the sound entry and dismissed by CheckingSounds.onPostExecute
     * if it is still showing.
     */
    private ProgressDialog mCheckingSoundsDialog;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // A change of filter type resets the stored list order to 0.
        if (key.equals("filtertype"))
            ALL.setIntSetting("listvieworder", 0, this);
        // The theme value "1" maps to theme 1, "2" to theme 2, and anything else to 0. The screen
        // is then closed and Intro is started.
        if (key.equals("themesetting_new")) {
            String s = ALL.getSetting("themesetting_new", this);
            if (s.equals("1")) {
                ALL.sTheme = 1;
            } else if (s.equals("2")) {
                ALL.sTheme = 2;
            } else {
                ALL.sTheme = 0;
            }
            finish();
            Intent parentIntent = new Intent(this, Intro.class);

            startActivity(parentIntent);
        }
        // Runs for every key, including the theme case after finish, so all summaries are rebuilt
        // from the current settings.
        setSummaries();
    }

    /**
     * Posts the toast to the UI thread, so it may be called from a worker thread or from a dialog
     * callback. An exception from posting is printed and not rethrown.
     */
    public void ToastMessage(final String Nachricht) {
        try {
            Settings_new.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loop body runs once: show starts true, the body runs, then show becomes
                    // false and the loop ends.
                    for (boolean show = true; show; show = !show) {
                        Toast.makeText(Settings_new.this, Nachricht, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes the old base folder in the background if it exists, then points "prefix" at the new
     * location and resets the six install settings to an empty string. It is called from
     * showfinalWarning only after the new folder exists.
     */
    private void setNewDir(String newPrefix) {
        // The old prefix is read before it is overwritten below, because the removal path is built
        // from it.
        final String oldPrefix = ALL.getSetting("prefix", this);
        File oldDirectory = new File(oldPrefix + ALL.BASEFOLDER);
        // If the old folder is missing, no dialog or task starts and only the settings change.
        if (oldDirectory.exists()) {
            changeFolderDialog.setIndeterminate(true);
            changeFolderDialog.setCancelable(false);
            changeFolderDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            changeFolderDialog.setMessage(resources
                    .getString(R.string.settings_removing) + oldPrefix
                    + ALL.BASEFOLDER);
            // The dialog is not cancelable. It stays up until RemovingTask.onPostExecute dismisses
            // it.
            changeFolderDialog.show();
            // The deletion runs alongside the settings writes below, which do not wait for it.
            new RemovingTask().execute(oldPrefix + ALL.BASEFOLDER);
        }
        // Each install setting becomes an empty string. CheckingSounds, for one, reads an empty
        // "Soundsinstall" as no add-on sounds to exclude.
        ALL.setSetting("prefix", newPrefix, this);
        ALL.setSetting("Wikiinstall", "", this);
        ALL.setSetting("Wikiinstallbackup", "", this);
        ALL.setSetting("Soundsinstall", "", this);
        ALL.setSetting("Imagesinstall", "", this);
        ALL.setSetting("ImagesinstallPackage", "", this);
        ALL.setSetting("Filesinstall", "", this);


        // Sets this summary directly, using the change-prefix text and the new path with the base
        // folder; setSummaries uses a different wording when it next runs.
        Preference	pref = findPreference("changebasefolder");
        pref.setSummary(resources
                .getString(R.string.settings_base_folder_change_prefix)
                + newPrefix + ALL.BASEFOLDER);
    }

    /**
     * Rebuilds the summary text of each listed preference from its stored value. Where a values
     * array is used, the stored value's index in it picks the label at the same index in the
     * entries array, so both arrays must stay aligned. For example, a stored value at index 2 of
     * settings_array2_values shows entry 2 of settings_array2_entries.
     */
    @SuppressWarnings("deprecation")
    public void setSummaries() {
        String	prefString;


        prefString = ALL.getSetting("themesetting_new", this);

        // Theme "1" and "2" pick entries 1 and 2; any other value, including an empty one, shows
        // entry 0.
        if (prefString.equals("1")) {
            Preference pref = findPreference("themesetting_new");
            pref.setSummary(resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array4_entries)[1]);
        } else if (prefString.equals("2")) {
            Preference pref = findPreference("themesetting_new");
            pref.setSummary(resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array4_entries)[2]);
        } else {
            Preference pref = findPreference("themesetting_new");
            pref.setSummary(resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array4_entries)[0]);
        }

        prefString = ALL.getSetting("filtertype", this);
        int prefStringIndex;

        // An empty filter type shows entry 0; any non-empty value shows entry 1, whatever it is.
        if (prefString.equals("")) {
            Preference pref = findPreference("filtertype");
            pref.setSummary(resources
                    .getString(R.string.settings_scientific_filter_summary)
                    + "\n\n"
                    + resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array1_entries)[0]);
        } else {
            Preference pref = findPreference("filtertype");
            pref.setSummary(resources
                    .getString(R.string.settings_scientific_filter_summary)
                    + "\n\n"
                    + resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array1_entries)[1]);

        }

        prefString = ALL.getSetting("vertlistebildergröße", this);
        prefStringIndex = Arrays.asList(
                resources.getStringArray(R.array.settings_array2_values)).indexOf(
                prefString);
        // A value not found in the array leaves the summary as the resource defined it; the same
        // holds for the three lookups below.
        if (prefStringIndex != -1)
        {
            Preference pref = findPreference("vertlistebildergröße");
            pref.setSummary(resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array2_entries)[prefStringIndex]);
        }

        prefString = ALL.getSetting("genderpreview", this);
        prefStringIndex = Arrays.asList(
                resources.getStringArray(R.array.settings_array3_values)).indexOf(
                prefString);

        if (prefStringIndex != -1) {
            Preference pref = findPreference("genderpreview");
            pref.setSummary(resources
                    .getString(R.string.settings_gender_hint_summary)
                    + "\n\n"
                    + resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.settings_array3_entries)[prefStringIndex]);
        }


        prefString = ALL.getSetting("defaultcountry", this);
        prefStringIndex = Arrays.asList(
                resources.getStringArray(R.array.defaultcountrycode)).indexOf(
                prefString);

        if (prefStringIndex != -1) {
            Preference pref = findPreference("defaultcountry");
            pref.setSummary(resources
                    .getString(R.string.settings_default_country_summary)
                    + "\n\n"
                    + resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.defaultcountry)[prefStringIndex]);
        }

        prefString = ALL.getSetting("defaultlanguage", this);
        prefStringIndex = Arrays.asList(
                resources.getStringArray(R.array.defaultlanguagecodes)).indexOf(
                prefString);
        if (prefStringIndex != -1) {
            Preference pref = findPreference("defaultlanguage");
            pref.setSummary(resources
                    .getString(R.string.settings_default_language_summary)
                    + "\n\n"
                    + resources.getString(R.string.settings_summary_current)
                    + resources.getStringArray(R.array.defaultlanguage)[prefStringIndex]);
        }


        // This summary shows the raw stored prefix, without the base folder appended.
        Preference pref = findPreference("changebasefolder");
        pref.setSummary(resources
                .getString(R.string.settings_base_folder_change_summary)
                + "\n\n"
                + resources.getString(R.string.settings_summary_current)
                + ALL.getSetting("prefix", this));

        prefString = ALL.getSetting("dateformatlists", this);
        prefStringIndex = Arrays.asList(
                resources.getStringArray(R.array.dateformatarray_values)).indexOf(
                prefString);
        // An unknown or unset date format falls back to the first entry instead of leaving the
        // summary unchanged.
        if (prefStringIndex == -1)
            prefStringIndex = 0;

        pref = findPreference("dateformatlists");
        pref.setSummary(resources.getString(R.string.settings_summary_current)
                + resources.getStringArray(R.array.dateformatarray_entries)[prefStringIndex]);
    }

    /**
     * Asks the user to confirm moving to newLocation. On OK it creates newLocation plus the base
     * folder if needed and calls setNewDir; if creation fails, it shows a toast and closes both
     * dialogs. Cancel closes both dialogs without changing anything.
     */
    public void showfinalWarning(final RadioGroup radioGroup,final String newLocation, final AlertDialog alertDialog) {
        // The current location is no change: setNewDir would delete its data.
        if (newLocation.equals(ALL.getSetting("prefix", this))) return;
        AlertDialog.Builder	builder = new AlertDialog.Builder(
                Settings_new.this);
        builder.setTitle(R.string.settings_base_folder_change_confirmation_dialog_title);
        builder.setMessage(R.string.settings_base_folder_change_confirmation_dialog_text);
        builder.setPositiveButton(R.string.word_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The folder path is the location plus ALL.BASEFOLDER, the same suffix
                        // setNewDir uses when removing the old folder.
                        File newDirectory = new File(newLocation + ALL.BASEFOLDER);
                        boolean success = true;
                        if (!newDirectory.exists()) {
                            success = newDirectory.mkdirs();
                        }
                        // mkdirs returns false when the folder could not be created, so the move
                        // is abandoned before any setting changes. On success the location list
                        // stays open; only failure and Cancel close it.
                        if (!success) {
                            ToastMessage(resources
                                    .getString(R.string.lists_directy_not_accessible));
                            alertDialog.dismiss();
                            d.dismiss();
                        } else
                            setNewDir(newLocation);
                    }
                }
        )
                .setNegativeButton(R.string.word_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface d, int which) {
                                // Cancel closes the location list as well, so the next pick starts
                                // from a freshly built list.
                                alertDialog.dismiss();
                                d.dismiss();

                            }
                        }
                );

        builder.show();
    }

    /**
     * A preference whose title may wrap over several lines instead of being cut to one.
     */
    public class TwoLinePreference extends Preference {

        public TwoLinePreference(Context context, AttributeSet attrs,
                                 int defStyle) {
            super(context, attrs, defStyle);
        }

        public TwoLinePreference(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TwoLinePreference(Context context) {
            super(context);
        }

        @Override
        protected void onBindView(View view) {
            super.onBindView(view);
            // The title view is looked up by the platform id; a bound layout without that view is
            // left unchanged.
            TextView	textView = (TextView) view.findViewById(android.R.id.title);
            if (textView != null) {
                textView.setSingleLine(false);
            }
        }
    }

    /**
     * Removes the given folder
     *
     */
    private class RemovingTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String total) {
            // Dismisses the shared progress dialog shown by setNewDir once the deletion has ended,
            // whether or not it succeeded.
            changeFolderDialog.dismiss();
        }

        @Override
        protected String doInBackground(String... folder) {
            // Only the first argument is used; setNewDir passes the old prefix plus the base
            // folder.
            File folderFile = new File(folder[0]);
            if (folderFile.exists())
                try {
                    // Any exception during the recursive delete is printed and swallowed, so the
                    // task always returns and the dialog is always dismissed.
                    ALL.DeleteRecursive(folderFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            return "";
        }
    }

    /**
     * Scans the stored location for downloaded streaming sounds, fills streamingSoundsDownloaded,
     * and returns their total size in MB as a string with at most two decimals.
     */
    private class CheckingSounds extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String mBToDelete) {
            // Marking the scan as done switches the next click of the sound entry to the removal
            // branch.
            checkedForDownloadedStreams = true;
            // "0.0" is what the size rounds to when nothing was found, and sizes under about 0.005
            // MB round to it too. For example, 1,000 bytes gives 0.095 after scaling, which rounds
            // to 0, so the entry reports none even though one file was listed.
            if (mBToDelete.equals("0.0")) {
                findPreference("streamcountbutton").setSummary(resources.getString(R.string.settings_streaming_sounds_count_none));
                hasDownloadedStreams = false;
            } else {
                findPreference("streamcountbutton").setSummary(resources.getString(R.string.settings_streaming_sounds_offer_removal) + streamingSoundsDownloaded.size() + resources.getString(R.string.settings_streaming_sounds_count) + mBToDelete + " MB");
                hasDownloadedStreams = true;
            }
            // The user may already have closed the spinner with Cancel, so it is dismissed only if
            // it is still showing.
            if (mCheckingSoundsDialog.isShowing()) {
                mCheckingSoundsDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... sounds) {
            // An empty prefix falls back to the external storage root.
            String	prefix = ALL.getSetting("prefix", Settings_new.this);
            if (prefix.equals("")) {
                prefix = Environment.getExternalStorageDirectory().toString();
            }
            double streamSize = 0;
            // A scan started again after Cancel lists the files anew instead of adding them twice.
            streamingSoundsDownloaded.clear();

            // Expected layout: Sounds, then one folder per species, then Xeno-Canto, then the
            // sound files. A missing Sounds folder leaves the list empty and the size zero.
            File soundsfolder = new File(prefix + ALL.BASEFOLDER + "/Sounds");
            if (soundsfolder.exists()) {

                ArrayList<String> addonSounds = new ArrayList<String>();
                // Sounds listed by the installed sound module are excluded by file name, so only
                // other files count as streamed downloads. If the module list cannot be read, the
                // error is printed and nothing is excluded.
                if (!ALL.getSetting("Soundsinstall", Settings_new.this).equals("")) {
                    try {
                        addonSounds.addAll(ALL.getSoundModuleSounds(resources, Settings_new.this));
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                for (File species : soundsfolder.listFiles()) {
                    // A plain file in Sounds has nothing to list.
                    if (!species.isDirectory())
                        continue;
                    for (File f : species.listFiles()) {
                        // Only subfolders named exactly "Xeno-Canto" are searched; other
                        // subfolders and plain files under a species folder are ignored.
                        if (f.isDirectory() && f.getName().equals("Xeno-Canto")) {
                            for (File s : f.listFiles()) {
                                if (!addonSounds.contains(s.getName())) {
                                    streamingSoundsDownloaded.add(s);
                                    streamSize += s.length();
                                }
                            }
                        }
                    }

                }
            }
            // Bytes are converted to MiB, scaled by 100, rounded, then divided by 100, giving two
            // decimals. For example, 3,670,016 bytes is 3.5 MiB, which scales to 350 and is
            // returned as "3.5".
            double mBDownloaded = Math.round(streamSize / (1024 * 1024) * 100);
            return "" + mBDownloaded / 100;
        }
    }
}
