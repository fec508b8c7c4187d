/*
 * Runs the setup screen for the bird trainer, where the user picks image or sound, test or
 * training, and the built-in modes or saved tours. Each choice is saved as a setting, and the list
 * of modes or tours below is then rebuilt with its high scores. onResume runs the refresh in
 * order: check the network, redraw the toggles, then getGameMode, which fills the row lists and
 * calls setAdapter. The start button passes the selected row to the image or sound trainer
 * activity as intent extras. A long press on the image or sound label opens a dialog listing
 * per-species scores, ordered by sortedAddScore.
 */
package org.misaren.Europe.BirdingTrainer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.misaren.Europe.Lists._Bird_Database;
import org.misaren.Europe.Lists._Tour_Database;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;

/**
 * Shown in portrait orientation only. Its state is kept in parallel lists, which every rebuild
 * must keep index-aligned.
 */
public class IntroBirdingTrainer extends Activity {

	/**
	 * The saved setting read in onCreate replaces this initial value.
	 */
	private boolean modeImageOrSound = true; //image:true sound:false
    private boolean modeTestorTrain = true; //test:true train:false
    private boolean modeDefaultorCustom = true; //default:true custom:false

    /**
     * Three pairs of toggle labels. For each pair, setSelections highlights the option that
     * matches the three mode flags.
     */
    private TextView modeImage;
    private TextView modeSound;
    private TextView modeTest;
    private TextView modeTrain;
    private TextView modeDefault;
    private TextView modeCustom;
    private ListView listView;
    /**
     * listNames, listCount, highScore and rowIds are parallel: index i refers to the same list row
     * in each. listCount and rowIds are filled only in tours mode, and cleantours removes from all
     * four together.
     */
    private ArrayList<String> listNames = new ArrayList<String>();
    private ArrayList<Integer> listCount = new ArrayList<Integer>();
    private ArrayList<String> highScore = new ArrayList<String>();
    private ArrayList<Integer> rowIds = new ArrayList<Integer>();
    
    /**
     * Adapter position of the chosen row. -1 means no row is chosen, and the start button then
     * does nothing.
     */
    private int currentlySelectedMode = -1;
    /**
     * Set on every onResume by internetCheckForSound. While it is false, taps on the sound label
     * are ignored.
     */
    private boolean hasinternet = false;
    
    /**
     * Filled in onCreate for the saved language and country setting. sortedAddScore reads both
     * lists at the same index up to namesPrimary.size(), so namesLatin must be at least as long.
     * The tour filters test membership against namesLatin only.
     */
    private ArrayList<String> namesLatin = new ArrayList<String>();
    private ArrayList<String> namesPrimary = new ArrayList<String>();
    
    /**
     * Loaded from the setting in showScoring, flipped by the sort icon, and saved again after each
     * flip.
     */
    private boolean sortScoringDescending = true;
    /**
     * Used only by the score dialog. setAdapter builds its own local adapter of the same name.
     */
    _GameAdapter mItemadapter;
    /**
     * Parallel lists rebuilt by sortedAddScore: display text and the raw score string at the same
     * index.
     */
    ArrayList<String> scoreName = new ArrayList<String>();
    ArrayList<String> scoreValue = new ArrayList<String>();

    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// The theme and the no-title window feature must be applied before setContentView inflates
		// the layout, which is why they come first.
		ALL.onActivityCreateSetTheme(this);
		if (ALL.onActivityCreateSetFullscreen(this)) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.secundary_intro_birding_trainer);
        modeImage = (TextView) findViewById(R.id.textView1); 
        modeSound = (TextView) findViewById(R.id.textView2); 
        modeTest = (TextView) findViewById(R.id.TextView02); 
        modeTrain = (TextView) findViewById(R.id.TextView01);
        modeDefault = (TextView) findViewById(R.id.TextView05); 
        modeCustom = (TextView) findViewById(R.id.TextView06);
        listView = (ListView) findViewById(R.id.listView1);
        
        // Restores the last chosen modes so the screen opens as the user left it.
        modeImageOrSound = ALL.getBooleanSetting("mModeImageOrSound", IntroBirdingTrainer.this);
        modeTestorTrain = ALL.getBooleanSetting("mModeTestorTrain", IntroBirdingTrainer.this);
        modeDefaultorCustom = ALL.getBooleanSetting("mModeDefaultorCustom", IntroBirdingTrainer.this);
                
        namesPrimary.clear();
        namesLatin.clear();
        // Both species lists are copied into new lists for the current language and country
        // setting.
        namesPrimary = new ArrayList<String>(DB.getallSpeciesPR(IntroBirdingTrainer.this, ALL.getSetting("defaultlanguage",IntroBirdingTrainer.this), ALL.getSetting("listviewcountry",IntroBirdingTrainer.this)));
        namesLatin = new ArrayList<String>(DB.getallSpeciesSC(IntroBirdingTrainer.this, ALL.getSetting("defaultlanguage",IntroBirdingTrainer.this), ALL.getSetting("listviewcountry",IntroBirdingTrainer.this)));

        ((Button) findViewById(R.id.Button06)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) { 
            	// Opens the help page in a browser through a browsable ACTION_VIEW intent.
            	v.startAnimation(ALL.animationAlphaUpShort());
            	Intent i = new Intent();
            	i.setAction(Intent.ACTION_VIEW);
            	i.addCategory(Intent.CATEGORY_BROWSABLE);
            	i.setData(Uri.parse("https://birdapp.example/howto-trainer"));
            	v.startAnimation(ALL.animationAlphaUpShort());
            	startActivity(i);
            }
    	});
        

		modeImage.setOnClickListener(new OnClickListener() { 
		    public void onClick(View v) {
		    	// Switching between image and sound leaves the row names unchanged, so only the
		    	// high scores and the adapter are rebuilt. The score keys differ between image and
		    	// sound.
		    	modeImageOrSound = true;
		    	ALL.setBooleanSetting("mModeImageOrSound", modeImageOrSound, IntroBirdingTrainer.this);
	        	setSelections();
	    		getHighscore();
	        	setAdapter();
		    }
		});

		modeSound.setOnClickListener(new OnClickListener() { 
		    public void onClick(View v) {
		    	// Sound mode can be chosen only when the last network check succeeded.
		    	if(hasinternet) {
			    	modeImageOrSound = false;
			    	ALL.setBooleanSetting("mModeImageOrSound", modeImageOrSound, IntroBirdingTrainer.this);
		        	setSelections();
		    		getHighscore();
		        	setAdapter();
		    	}
		    }
		});

		
		modeTest.setOnClickListener(new OnClickListener() { 
		    public void onClick(View v) {
		    	// Test or training changes which high scores are shown, so getGameMode rebuilds
		    	// the whole list.
		    	modeTestorTrain = true;
		    	ALL.setBooleanSetting("mModeTestorTrain", modeTestorTrain, IntroBirdingTrainer.this);
	        	setSelections();
			    getGameMode();
		    }
		});
		
		modeTrain.setOnClickListener(new OnClickListener() { 
		    public void onClick(View v) {
		    	modeTestorTrain = false;
		    	ALL.setBooleanSetting("mModeTestorTrain", modeTestorTrain, IntroBirdingTrainer.this);
		    	setSelections();
			    getGameMode();
		    }
		});

		modeDefault.setOnClickListener(new OnClickListener() { 
		    public void onClick(View v) {
		    	// Default or custom decides whether the list shows the built-in modes or the
		    	// tours, so the list is rebuilt from scratch.
		    	modeDefaultorCustom = true;
		    	ALL.setBooleanSetting("mModeDefaultorCustom", modeDefaultorCustom, IntroBirdingTrainer.this);
	        	setSelections();
			    getGameMode();
		    }
		});
		
		modeCustom.setOnClickListener(new OnClickListener() { 
		    public void onClick(View v) {
		    	modeDefaultorCustom = false;
		    	ALL.setBooleanSetting("mModeDefaultorCustom", modeDefaultorCustom, IntroBirdingTrainer.this);
		    	setSelections();
			    getGameMode();
		    }
		});
		
		((Button) findViewById(R.id.Button01)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// The network is checked again here because sound mode was chosen earlier and the
            	// connection may have dropped since then. Without it, the game stops with a toast.
            	v.startAnimation(ALL.animationAlphaUpShort());
                //sound needs internet
                if(!modeImageOrSound && !ALL.hasNetworkConnection(IntroBirdingTrainer.this))  {
                	Toast.makeText(IntroBirdingTrainer.this, R.string.overview_sound_need_internet_warning,Toast.LENGTH_LONG).show();
                	return;
                }
            	if(currentlySelectedMode >= 0) {
            		//default gamemodes:
            		if(modeDefaultorCustom) {
            			//images or sound
            			if(modeImageOrSound) {
                        	Intent i = new Intent(IntroBirdingTrainer.this, BirdingTrainerImage.class);
                        	// In default mode the list position itself is the game mode. Position
                        	// 0 is the row labelled label[1] in getGameMode.
                        	i.putExtra("imagegamemode", currentlySelectedMode);
                        	i.putExtra("testortraining", modeTestorTrain);
                    		startActivity(i);
            			}
            			else {
                        	Intent i = new Intent(IntroBirdingTrainer.this, BirdingTrainerSound.class);
                        	i.putExtra("soundgamemode", currentlySelectedMode);
                        	i.putExtra("testortraining", modeTestorTrain);
                    		startActivity(i);
            			}
            		}
        			//tours
            		else {
            			//images or sound
            			if(modeImageOrSound) {
                        	Intent i = new Intent(IntroBirdingTrainer.this, BirdingTrainerImage.class);
                        	// In tours mode the position maps through rowIds to a tour id, and the
                        	// species database is named "One" plus that id. For example, id 7
                        	// gives "One7". Only species found in namesLatin are passed on.
                        	i.putExtra("gamebirdsspecies", getAllValidSpecies("One"+rowIds.get(currentlySelectedMode)));
                        	i.putExtra("testortraining", modeTestorTrain);
                    		startActivity(i);
            			}
            			else {
                        	Intent i = new Intent(IntroBirdingTrainer.this, BirdingTrainerSound.class);
                        	i.putExtra("gamebirdsspecies", getAllValidSpecies("One"+rowIds.get(currentlySelectedMode)));
                        	i.putExtra("testortraining", modeTestorTrain);
                    		startActivity(i);
        				}
                    }
            	}
            }
    	});
		
		modeImage.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed, so the click listener also
				// runs on release and selects image mode.
				showScoring("TrainerSpecies_");
				return false;
			}
		});
		
		modeSound.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				// Opens the sound score dialog, which reads keys with the "TrainerSpeciesSound_"
				// prefix.
				showScoring("TrainerSpeciesSound_");
				return false;
			}
		});
    }
    
    
    /**
     * Rebuilds the row lists for the current default or custom choice, then rebinds the list view
     * through setAdapter.
     */
    public void getGameMode() {
    	listNames.clear();
    	listCount.clear();
    	
    	//default gamemodes
    	if(modeDefaultorCustom) {
            // Entries 1 to 9 of the array are used and entry 0 is skipped, so the array needs at
            // least ten entries. The nine rows line up, in order, with the nine score keys in
            // getHighscore.
            String[] label = getResources().getStringArray(R.array.filteroptions_popularity);
    		
            listNames.add(label[1]);
            listNames.add(label[2]);
            listNames.add(label[3]);
            listNames.add(label[4]);
            listNames.add(label[5]);
            listNames.add(label[6]);
            listNames.add(label[7]);
            listNames.add(label[8]);
            listNames.add(label[9]);
            getHighscore();
    	}
    	//Tours only
    	else  {
    		// getHighscore runs before cleantours so that highScore holds one entry per tour. The
    		// removals in cleantours then stay aligned across all four lists.
    		getAllTours();
    		getHighscore();
    		cleantours();
    	}
    	setAdapter();
    }
    
	/**
	 * Drops every tour with fewer than two valid species from all four parallel lists at once. i--
	 * makes the loop test the entry that slid into the current index. Example: counts [1,3,0,0]
	 * become [3]. listCount must be at least as long as listNames.
	 */
	public void cleantours() {
    	//cleanup single species tours
    	for(int i=0; i < listNames.size();i++) {
    		if(listCount.get(i) < 2) {
    			listNames.remove(i);
    			if(listCount.size()>0)
    				listCount.remove(i);
    			if(highScore.size()>0) 
    				highScore.remove(i);
    			if(rowIds.size()>0)
    				rowIds.remove(i);
    			//recheck the entry that moved into this position
    			i--;
    		}
    	}
	}
    
    /**
     * Appends one row per saved tour, sorted by name. Column 0 gives the tour id and columns 1 and
     * 3 are joined with " | " as the label. listNames is not cleared here because getGameMode
     * clears it first.
     */
    public void getAllTours() {
    	rowIds.clear();
        _Tour_Database mDb = new _Tour_Database(IntroBirdingTrainer.this);
        mDb.open("Tours");
        Cursor mCursor = mDb.getAllRowsSorted("name", true);
        if (mCursor.moveToFirst()) {
        	do {
        		rowIds.add(mCursor.getInt(0));
        		listNames.add(mCursor.getString(1) + " | " + mCursor.getString(3));
        	} while (mCursor.moveToNext());
        }
        mCursor.close();
        mDb.close();
        
        //get number of species in each tour
        for (int Id : rowIds) {
           // Counting opens one bird database per tour, after the tour cursor is closed.
           listCount.add(countValidSpecies("One"+Id));	 
        }
    }
    
	/**
	 * Opens the database named db and counts rows whose column 15 is found in namesLatin. An empty
	 * table returns 0. Each contains call scans namesLatin, so the cost grows with rows times
	 * species.
	 */
	public int countValidSpecies(String db) {
		int counter = 0;
        _Bird_Database mDb = new _Bird_Database(db, IntroBirdingTrainer.this);
        mDb.open();
        Cursor mCursor = mDb.getAllRowsSorted(db, "name", true);
        if (mCursor.moveToFirst()) {
           do {
        	   if (namesLatin.contains(mCursor.getString(15)))
        		   counter++;
	        } while (mCursor.moveToNext());
        }
        mCursor.close();
        mDb.close();
		return counter;
	}
	
	/**
	 * Applies the same column-15 filter as countValidSpecies but returns the matching names. They
	 * keep the database's name order, and duplicate rows are kept.
	 */
	public ArrayList<String> getAllValidSpecies(String db) {
		ArrayList<String> specieslist = new ArrayList<String>();
		
		_Bird_Database mDb = new _Bird_Database(db, IntroBirdingTrainer.this);
        mDb.open();
        Cursor mCursor = mDb.getAllRowsSorted(db, "name", true);
        if (mCursor.moveToFirst()) {
           do {
        	   if (namesLatin.contains(mCursor.getString(15))) {
           		   specieslist.add(mCursor.getString(15));
        	   }
	        } while (mCursor.moveToNext());
        }
        mCursor.close();
        mDb.close();
        
        return specieslist;
	}
	
	
	
	public void setAdapter() {
    	if(modeDefaultorCustom) {
    		// Both branches bind the same adapter to the parallel lists. They differ only in how
    		// the saved selection is restored and which setting key stores it.
    		String[] ItemId = ALL.getIds(listNames.size());
            _GameAdapter mItemadapter = new _GameAdapter(IntroBirdingTrainer.this, R.layout.layout_row_6, ItemId, listNames, listCount, highScore, true);
            listView.setAdapter(mItemadapter);
            
            //set previous selection
            if(listNames.size() >= ALL.getIntSetting("currentlySelectedModeDefault", IntroBirdingTrainer.this)) {
            	// In default mode the saved index is restored when it is not larger than the row
            	// count. Otherwise it is reset to 0 and saved.
            	currentlySelectedMode = ALL.getIntSetting("currentlySelectedModeDefault", IntroBirdingTrainer.this);
            }
            else {
            	currentlySelectedMode = 0;
            	ALL.setIntSetting("currentlySelectedModeDefault", 0, IntroBirdingTrainer.this);
            }
            listView.setSelection(currentlySelectedMode);
            
    		listView.setOnItemClickListener(new OnItemClickListener() {
    	    	@Override
    	        public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
    				// getSpecificListView returns null for a row scrolled off screen, so the old
    				// highlight is cleared only when that row is visible. The new position is then
    				// saved so it survives a restart.
    				View oldRow = getSpecificListView(currentlySelectedMode); 
    		        if(oldRow != null) {
    		        	oldRow.setBackgroundColor(getResources().getColor(R.color.black1));
    		        }
    		        currentlySelectedMode = position;
    		        ALL.setIntSetting("currentlySelectedModeDefault", position, IntroBirdingTrainer.this);
            		view.setBackgroundColor(getResources().getColor(R.color.grey06));
            		return;
    	        }
    	    });
    	}
    	//tours
    	else {
    		String[] ItemId = ALL.getIds(listNames.size());
            _GameAdapter mItemadapter = new _GameAdapter(IntroBirdingTrainer.this, R.layout.layout_row_6, ItemId, listNames, listCount, highScore, true);
            listView.setAdapter(mItemadapter);
            
            //set previous selection
            if(listNames.size() > ALL.getIntSetting("currentlySelectedModeCustom", IntroBirdingTrainer.this) && listNames.size() > 0) {
            	// For tours the saved index must be strictly below the row count. For example,
            	// with 3 tours a saved 3 fails, so the selection becomes -1 and nothing starts
            	// until a tour is tapped. An empty list always gives -1.
            	currentlySelectedMode = ALL.getIntSetting("currentlySelectedModeCustom", IntroBirdingTrainer.this);
            	listView.setSelection(currentlySelectedMode);
            }
            else {
            	currentlySelectedMode = -1;
            	ALL.setIntSetting("currentlySelectedModeCustom", -1, IntroBirdingTrainer.this);
            }

    	    listView.setOnItemClickListener(new OnItemClickListener() {
    	    	@Override
    	        public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
    	    		 // Same highlight swap as in default mode, but stored under the custom
    	    		 // selection key.
    	    		 int oldPosition = currentlySelectedMode;
    	             View oldRow = getSpecificListView(currentlySelectedMode);     
    	             if(oldRow != null) {
    	                 oldRow.setBackgroundColor(getResources().getColor(R.color.black1));
    	             }
    	             
    	             currentlySelectedMode = position;
    	             ALL.setIntSetting("currentlySelectedModeCustom", position, IntroBirdingTrainer.this);
                     view.setBackgroundColor(getResources().getColor(R.color.grey06));
    	         }
    	     });
        }
    }
    
	public View getSpecificListView(int Index) {
        //Tell our ListView which position you want to display
		int wantedPosition = Index;
        //Get the first visible position:
        int firstPosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount(); 
        // The header count is subtracted so that wantedChild is measured among the visible
        // children only.
        int wantedChild = wantedPosition - firstPosition;
        //Say, first visible position is 5, you want position 8, wantedChild will now be 3
        //So that means your view is child #3 in the ViewGroup.
        //Check that you have such childView:
        if (wantedChild < 0 || wantedChild >= listView.getChildCount()) {
            return null;
        }
        else {
			//We could also check if wantedPosition is between listView.getFirstVisiblePosition() and listView.getLastVisiblePosition() instead.
			return listView.getChildAt(wantedChild);}
	}
    
    private void internetCheckForSound() {
	    //check if there is internet for download:
	    if (!ALL.hasNetworkConnection(IntroBirdingTrainer.this)) {
	    	// Without a network, the sound label is faded and its text replaced, and hasinternet
	    	// blocks choosing sound mode.
	    	modeSound.setAnimation(ALL.animationAlphaDownLong());
	    	modeSound.setText(R.string.multi_word_no_internet);
	    	modeSound.setTextSize(8);
	    	hasinternet = false;
	    }
	    else {
	    	hasinternet = true;
	    }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Runs on every return to the screen, including after a game, so the network state and
    	// high scores are read fresh. The check comes first because the sound label's state
    	// depends on it.
    	internetCheckForSound();
    	setSelections();
		getGameMode();
    }
    
    
    
    /**
     * For each of the three pairs, the chosen label gets the grey06 background, bold text and size
     * 16, and the other gets black1, normal text and size 12.
     */
    public void setSelections() {
    	if(modeImageOrSound) {
    		modeImage.setBackgroundColor(getResources().getColor(R.color.grey06));
    		modeImage.setTypeface(null, Typeface.BOLD); 
    		modeImage.setTextSize(16);
    		modeSound.setBackgroundColor(getResources().getColor(R.color.black1));
    		modeSound.setTypeface(null, Typeface.NORMAL); 
    		modeSound.setTextSize(12);
    	}
    	else {
    		modeImage.setBackgroundColor(getResources().getColor(R.color.black1));
    		modeImage.setTypeface(null, Typeface.NORMAL); 
    		modeImage.setTextSize(12);
    		modeSound.setBackgroundColor(getResources().getColor(R.color.grey06));
    		modeSound.setTypeface(null, Typeface.BOLD); 
    		modeSound.setTextSize(16);
    	}
    	
    	if(modeTestorTrain) {
    		modeTest.setBackgroundColor(getResources().getColor(R.color.grey06));
    		modeTest.setTypeface(null, Typeface.BOLD); 
    		modeTest.setTextSize(16);
    		modeTrain.setBackgroundColor(getResources().getColor(R.color.black1));
    		modeTrain.setTypeface(null, Typeface.NORMAL); 
    		modeTrain.setTextSize(12);
    	}
    	else {
    		modeTest.setBackgroundColor(getResources().getColor(R.color.black1));
    		modeTest.setTypeface(null, Typeface.NORMAL); 
    		modeTest.setTextSize(12);
    		modeTrain.setBackgroundColor(getResources().getColor(R.color.grey06));
    		modeTrain.setTypeface(null, Typeface.BOLD); 
    		modeTrain.setTextSize(16);
    	}

    	if(modeDefaultorCustom) {
    		modeDefault.setBackgroundColor(getResources().getColor(R.color.grey06));
    		modeDefault.setTypeface(null, Typeface.BOLD); 
    		modeDefault.setTextSize(16);
    		modeCustom.setBackgroundColor(getResources().getColor(R.color.black1));
    		modeCustom.setTypeface(null, Typeface.NORMAL); 
    		modeCustom.setTextSize(12);
    	}
    	else {
    		modeDefault.setBackgroundColor(getResources().getColor(R.color.black1));
    		modeDefault.setTypeface(null, Typeface.NORMAL); 
    		modeDefault.setTextSize(12);
    		modeCustom.setBackgroundColor(getResources().getColor(R.color.grey06));
    		modeCustom.setTypeface(null, Typeface.BOLD); 
    		modeCustom.setTextSize(16);
    	}
    }
    
    public void getHighscore() {
    	highScore.clear();
    	// Only default modes in test mode have stored high scores. The nine keys are read in the
    	// same order as the nine labels in getGameMode, so highScore[i] belongs to row i.
    	if(modeDefaultorCustom && modeTestorTrain) {
        	if(modeImageOrSound) {
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore10", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore20", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore30", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore50", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore75", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore100", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore150", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("highscore2", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("imagehighscore400", IntroBirdingTrainer.this) + " |");
        	}
        	else {
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore10", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore20", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore30", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore50", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore75", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("highscore", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore150", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore250", IntroBirdingTrainer.this) + " |");
                highScore.add(getResources().getString(R.string.trainer_scores_high) + ": | " + ALL.getIntSetting("soundhighscore400", IntroBirdingTrainer.this) + " |");
        	}
    	}
    	else {
    		// In every other case, one empty string per row keeps highScore the same length as
    		// listNames, which cleantours and the adapter rely on.
    		for (int i = 0; i < listNames.size(); i++) {
	    		highScore.add("");
    		}
    	}
    }
    
    /**
     * Builds the score dialog list by insertion. For each species, the score stored under keyN
     * plus its Latin name is read, and -1 is treated as no score, so that species is skipped. The
     * score and the text are inserted at the same index into both lists.
     */
    public void sortedAddScore(String keyN) {
    	scoreName.clear();
    	scoreValue.clear();

    	for (int i = 0; i < namesPrimary.size(); i++) {
			int theScore = -1; 
			// Example: the prefix "TrainerSpecies_" plus a Latin name forms the key.
			String scoreKey = keyN + namesLatin.get(i);
			theScore = ALL.getIntSettingNegative(scoreKey, IntroBirdingTrainer.this);
    		
    		// The first scored species goes straight to the end, in the else branch. Later ones
    		// search for their insertion point.
    		if(theScore != -1) { 
        		if(scoreValue.size() > 0) {
					int loop = 0; boolean set = false;
					for (String value : scoreValue) {
						int storedScore = Integer.valueOf(value);
						// With sortScoringDescending true, a new score goes before the first
						// stored score that is greater or equal. For example, stored [5] with a
						// new 3 gives [3, 5], and ties go before the equal score.
						if(storedScore >= theScore && sortScoringDescending) {
							// The text uses the Latin name when that setting is on, otherwise the
							// primary name.
							if(ALL.getFalseBooleanSetting("enableTrainerInLatin", IntroBirdingTrainer.this))
								scoreName.add(loop, makedoubledigit(theScore) + " - " + namesLatin.get(i));
							else
								scoreName.add(loop, makedoubledigit(theScore) + " - " + namesPrimary.get(i));
							scoreValue.add(loop, "" + theScore);
							set = true;
							
						}
						// With the flag false, a new score goes before the first stored score that
						// is smaller or equal. Stored [5] with a new 7 gives [7, 5].
						if(storedScore <= theScore && !sortScoringDescending) {
							if(ALL.getFalseBooleanSetting("enableTrainerInLatin", IntroBirdingTrainer.this))
								scoreName.add(loop, makedoubledigit(theScore) + " - " + namesLatin.get(i));
							else
								scoreName.add(loop, makedoubledigit(theScore) + " - " + namesPrimary.get(i));
							scoreValue.add(loop, "" + theScore);
							set = true;
						}
						// The break must follow the insert right away: the for-each iterator would
						// throw ConcurrentModificationException on its next step after the list
						// changed.
						if(set) 
							break;
						else 
							loop++;
					}
					// No slot was found, so loop now equals the list size and the score is
					// appended. Stored [5] with a new 3 and the flag false gives [5, 3].
					if(!set) {
						if(ALL.getFalseBooleanSetting("enableTrainerInLatin", IntroBirdingTrainer.this))
							scoreName.add(loop, makedoubledigit(theScore) + " - " + namesLatin.get(i));
						else
							scoreName.add(loop, makedoubledigit(theScore) + " - " + namesPrimary.get(i));
						scoreValue.add(loop, "" + theScore);
					}
				}
				else {
					if(ALL.getFalseBooleanSetting("enableTrainerInLatin", IntroBirdingTrainer.this))
						scoreName.add(makedoubledigit(theScore) + " - " + namesLatin.get(i));
					else
						scoreName.add(makedoubledigit(theScore) + " - " + namesPrimary.get(i));
					scoreValue.add("" + theScore);
				}
			}
		}
    }
    
    /**
     * Pads single digits so scores line up in the text. For example, 7 becomes "07" and 12 stays
     * "12".
     */
    public String makedoubledigit(int value) {
    	if (value <= 9)
    		return "0" + value;
    	else
    		return "" + value;
    }

    public void showScoring(final String keyName) {
    	// The sort order persists between dialogs through the "sortScoringDescending" setting.
    	sortScoringDescending  = ALL.getBooleanSetting("sortScoringDescending", IntroBirdingTrainer.this);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// The key prefix picks the title: the sound prefix gives the sound title, and any other
		// prefix the image title.
		if(keyName.equals("TrainerSpeciesSound_")) {
			alertDialog.setTitle(getResources().getString(R.string.trainer_scores_sounds));
		}
		else {
			alertDialog.setTitle(getResources().getString(R.string.trainer_scores_image));
		}
        RelativeLayout dial_rl = new RelativeLayout(IntroBirdingTrainer.this);      
        // Inflating into dial_rl attaches the layout to it. scoringView is that container, and it
        // becomes the dialog's content.
        View scoringView = ((LayoutInflater)getSystemService(IntroBirdingTrainer.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scoring, dial_rl);
        final ImageView sorticon = (ImageView)scoringView.findViewById(R.id.imageView1);
        final ListView lv = (ListView)scoringView.findViewById(R.id.listView1);
        
        // The icon shows the current sort direction. Theme 0 uses the dark icon variant and any
        // other theme the white one.
        if(sortScoringDescending) 
        	if(ALL.sTheme==0)
        		sorticon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt));
        	else
        		sorticon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt_white));
        else {
        	if(ALL.sTheme==0)
        		sorticon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
        	else
        		sorticon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));
        }
        sorticon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { 
				// A tap flips the direction, swaps the icon, rebuilds the sorted lists and a new
				// adapter, then saves the flag.
				final ImageView icon = sorticon;
            	if(sortScoringDescending) {
            		sortScoringDescending = false;
					if(ALL.sTheme==0)
						icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers));
					else
						icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_white));
            	}
            	else {
            		sortScoringDescending = true;
					if(ALL.sTheme==0)
						icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt));
					else
						icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_lists_layers_alt_white));
            	}
            	sortedAddScore(keyName);
            	// new ArrayList<String>(n) only sets a capacity, so the score and count lists
            	// handed to the adapter are both empty.
            	mItemadapter = new _GameAdapter(IntroBirdingTrainer.this, R.layout.layout_row_6, ALL.getIds(scoreName.size()), scoreName, new ArrayList<Integer>(), new ArrayList<String>(scoreName.size()), false);
        		lv.setAdapter(mItemadapter);
    	    	ALL.setBooleanSetting("sortScoringDescending", sortScoringDescending, IntroBirdingTrainer.this);
            }
        });
		// The button only closes the dialog, which AlertDialog does by itself after the click.
		alertDialog.setNeutralButton(getResources().getString(R.string.word_ok),
	            new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	return;
	            }
	        });	
		alertDialog.setView(scoringView);			
	    AlertDialog dialog = alertDialog.create();
	    
	    // The list is filled before show, so the dialog opens with scores already in place.
	    sortedAddScore(keyName);
    	mItemadapter = new _GameAdapter(IntroBirdingTrainer.this, R.layout.layout_row_6, ALL.getIds(scoreName.size()), scoreName, new ArrayList<Integer>(), new ArrayList<String>(scoreName.size()), false);
		lv.setAdapter(mItemadapter);
		
	    dialog.show();
    }
    
    /**
     * ArrayAdapter whose row count comes from text2, while each row shows text1label at the same
     * index, so text1 must be at least as long as text2.
     */
    public class MyAdapter extends ArrayAdapter<String> {
		   String[] text1label;
		  
		   public MyAdapter(Context context, int resourceId, String[]  text2, String[] text1) {
			   super(context, resourceId, text2);
			   text1label = text1;
		   }
		  
		   @Override
		   public View getDropDownView(int position, View convertview,  ViewGroup parent) {
			   return getCustomView(position, convertview, parent);
		   }
		  
		   @Override
		   public View getView(int position, View convertView, ViewGroup parent) {
			   return getCustomView(position, convertView, parent);
		   }
		  
		   public View getCustomView(int rowIndex, View convertView, ViewGroup parent) {
			   // A new row is inflated on every call and convertView is not reused.
			   View rowview = getLayoutInflater().inflate(R.layout.layout_spinner_row_1,parent, false);
			   TextView txtTitle = (TextView) rowview.findViewById(R.id.company);
			   txtTitle.setText(text1label[rowIndex]);
			   return rowview;
		   }
	  }
    
    /**
     * Returns -1 while no row is selected.
     */
    public int getCurrentlySelectedMode(){
    	return currentlySelectedMode;
    }
}
