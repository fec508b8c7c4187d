/*
 * Runs a bird-song quiz: each round picks a random species from the game's list, streams three of
 * its recordings from a remote recording archive, and the player names the species by choosing an
 * autocomplete suggestion. onCreate loads four parallel name lists (primary, Latin, German,
 * English), trims them to the game's species with condense, wires the views and starts a
 * LoadingTask. That task calls generateBird off the UI thread and then clicks button1 to play the
 * first recording. The autocomplete item listener judges each answer, updating points, lives and
 * the stored per-species sound score, and reveals the species picture. nextbird then loads the
 * next bird or, after game over, calls restartBirds. Test mode keeps points, lives and a per-mode
 * highscore; training mode hides the lives area, and a species list passed in the intent (custom
 * mode) turns off the points display and highscores.
 */
package org.misaren.Europe.BirdingTrainer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.Suppliment.FastDB;
import org.misaren.Europe.Suppliment.HRArrayAdapter;

/**
 * The fields below are shared by the UI callbacks, the LoadingTask worker thread (through
 * generateBird) and the blink thread.
 */
public class BirdingTrainerSound extends Activity {

	/**
	 * Set once the MediaPlayer has been given a data source. The play buttons then stop and reset
	 * the player first, because MediaPlayer accepts a new data source only in its idle state.
	 */
	private boolean hateinmalgespielt = false;

	/**
	 * Answer field. Its suggestions come from the condensed name list, so only species of the
	 * current game are offered.
	 */
	private AutoCompleteTextView auto;

	// Arrays which hold latin,german and any primary script name of the bird's
	// species of which the media[image or sound] is being displayed
	private ArrayList<String> streamingsoundfile = new ArrayList<String>();

	/**
	 * nameLatin, nameGerman, nameEnglish and namePrimary are parallel: one index names the same
	 * species in all four, so condense removes from all of them together and generateBird reads
	 * all four at the same index.
	 */
	private ArrayList<String> nameLatin = new ArrayList<String>();
	private ArrayList<String> nameGerman = new ArrayList<String>();
	private ArrayList<String> nameEnglish = new ArrayList<String>();
	private ArrayList<String> namePrimary = new ArrayList<String>();
	/**
	 * Latin names of the species in this game, either passed in the intent or chosen by mode;
	 * condense keeps only the species whose Latin name is listed here.
	 */
	private ArrayList<String> lateinarray_temporary = new ArrayList<String>();

	// Random bird stuff
	private int points = 0;
	/**
	 * Points the current bird is worth if guessed. It starts at 10 and loses 3 the first time
	 * button2 and the first time button3 are played, so a correct answer adds 10, 7 or 4 to
	 * points.
	 */
	private int currentpoints = 10;
	/**
	 * Position of the current species in the parallel name lists, drawn by randInt in
	 * generateBird.
	 */
	private int index = 0;
	/**
	 * The six lives match imageView1 to imageView6; training mode replaces the count with 100000.
	 */
	private int lifes = 6;
	/**
	 * Number of birds drawn so far, raised by generateBird. While it is 0 the play buttons do
	 * nothing, and nextbird does nothing as long as lives remain.
	 */
	private int count = 0;

	// is its Game Over?
	private boolean lifesleft = true;

	// Duration of the current sound; anything longer than 15 secs.
	// is treated as 15 sec long.
	private int highestduration = 0;
	/**
	 * Names of the bird being guessed, copied from the four lists at index. They are used to check
	 * the answer, label the result, load the picture and open the species overview.
	 */
	private String currentGerman = "";
	private String currentEnglish = "";
	private String currentLatin = "";
	private String currentPrimary = "";

	/**
	 * Make the 3-point deduction for button2 and button3 happen at most once per bird; nextbird
	 * clears both flags.
	 */
	private boolean pointsReducedForButton2 = false;
	private boolean pointsReducedForButton3 = false;

	// After guessing the animation turns off
	private boolean guessing = true;

	// Handler to handle the seekbar
	private Handler mHandler;

	private MediaPlayer mediaPlayer;

	// 1st Random sound file
	private String zufälligesLiedvonVogel1;

	// 2nd Random sound file
	private String zufälligesLiedvonVogel2;

	// 3rd Random sound file
	private String zufälligesLiedvonVogel3;

	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private ImageView imageView5;
	private ImageView imageView6;

	private ImageView gameimage;

	private Button nextbird;
	private Button button1;
	private Button button2;
	private Button button3;

	private Animation stream_pulse;

	/**
	 * Stops playback 15 s after a recording is prepared; the seekbar maximum is capped at the same
	 * 15000 ms.
	 */
	private CountDownTimer timer;

	private RelativeLayout relativeLayout3;

	private SeekBar gameseekbar;

	private TextView gamecredits1;
	private TextView gamecredits2;
	private TextView gamecredits3;

	/*
	 * set the currect points to the textfield
	 */
	private TextView pointstext;

	private TextView iamnot;

	// Handler to handle the background blinking in test mode answers
	private Handler mBlinkHandler;
	/**
	 * Thread running the current background blink. makeBlink interrupts it before starting a new
	 * one, so only the newest blink goes on changing the colour.
	 */
	private Thread currentThread;

	// mode Test or training?
	private boolean mTestOrTrainingMode = true;

	// mode Default or Custom mode?
	private boolean mDefaultOrCustomMode = true;

	/**
	 * Game mode index from the intent (0 to 8); setHighscore uses it to pick the highscore key.
	 */
	private int soundgamemode = -1;

	// Loads the next bird in the background
	private abstract class LoadingTask extends AsyncTask<String, Integer, String> {
		/**
		 * Runs on the UI thread before doInBackground: hides every game view and shows the loading
		 * view while a new bird is chosen.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			findViewById(R.id.relativeLayout3).setVisibility(View.GONE);
			findViewById(R.id.gameimage).setVisibility(View.GONE);
			findViewById(R.id.iamnot).setVisibility(View.GONE);
			findViewById(R.id.button1).setVisibility(View.GONE);
			findViewById(R.id.button2).setVisibility(View.GONE);
			findViewById(R.id.button3).setVisibility(View.GONE);
			findViewById(R.id.gameseekbar).setVisibility(View.GONE);
			findViewById(R.id.gamecredits1).setVisibility(View.GONE);
			findViewById(R.id.gamecredits2).setVisibility(View.GONE);
			findViewById(R.id.gamecredits3).setVisibility(View.GONE);
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		// This method run the database stuff in background
		@Override
		protected String doInBackground(String... params) {
			// Get a random Bird Specie for any next step (probably at
			// application start, or after a bird has been guessed/neglected)
			generateBird();
			// generateBird has run on the worker thread, which must not touch views, so the views
			// are restored through runOnUiThread. performClick on button1 then starts streaming
			// the first of the three recordings for the new bird.
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						// The loop body runs exactly once, because once is cleared at its end.
						boolean once = true;
						while (once) {
							findViewById(R.id.relativeLayout3).setVisibility(View.VISIBLE);
							findViewById(R.id.gameimage).setVisibility(View.VISIBLE);
							findViewById(R.id.iamnot).setVisibility(View.VISIBLE);
							findViewById(R.id.button1).setVisibility(View.VISIBLE);
							findViewById(R.id.button2).setVisibility(View.VISIBLE);
							findViewById(R.id.button3).setVisibility(View.VISIBLE);
							findViewById(R.id.gameseekbar).setVisibility(View.VISIBLE);
							findViewById(R.id.gamecredits1).setVisibility(View.INVISIBLE);
							findViewById(R.id.gamecredits2).setVisibility(View.INVISIBLE);
							findViewById(R.id.gamecredits3).setVisibility(View.INVISIBLE);
							findViewById(R.id.loading).setVisibility(View.GONE);
							// Press button1 to set the game sounds
							button1.performClick();
							once = false;
						}

					}
				});

			} catch (Exception e) {

			}
			// No result is used: onPostExecute is empty and the UI work has already been posted
			// above.
			return null;
		}

		@Override
		protected void onCancelled() {

		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

	/**
	 * Order matters here: condense needs lateinarray_temporary to be set, and the autocomplete
	 * adapter is built from the lists after condense. The first LoadingTask starts only after
	 * every listener is wired.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ALL.onActivityCreateSetTheme(BirdingTrainerSound.this);

		/* Keep the keyboard hidden when the screen opens */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added; that is why this block comes before the layout.
		if (ALL.onActivityCreateSetFullscreen(BirdingTrainerSound.this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// get handles
		setContentView(R.layout.primary_birding_trainer_sound);

		stream_pulse = AnimationUtils.loadAnimation(this, R.anim.stream_pulse);
		stream_pulse.setRepeatCount(Animation.INFINITE);

		// Both handlers are created on the UI thread, so runnables posted to them (seekbar updates
		// and blink colours) run on the UI thread even when another thread posts them.
		mHandler = new Handler();

		mBlinkHandler = new Handler();
		// One player is reused for every recording in a run; restartBirds replaces it and
		// onDestroy releases it.
		mediaPlayer = new MediaPlayer();

		Intent intent = getIntent();

		relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
		iamnot = (TextView) findViewById(R.id.iamnot);
		gamecredits1 = (TextView) findViewById(R.id.gamecredits1);
		gamecredits2 = (TextView) findViewById(R.id.gamecredits2);
		gamecredits3 = (TextView) findViewById(R.id.gamecredits3);
		gamecredits1.setVisibility(View.GONE);
		gamecredits2.setVisibility(View.GONE);
		gamecredits3.setVisibility(View.GONE);

		nextbird = (Button) findViewById(R.id.nextbird);

		// Get all ImageViews to display images
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		imageView6 = (ImageView) findViewById(R.id.imageView6);

		// Get the streaming Seekbar
		gameseekbar = (SeekBar) findViewById(R.id.gameseekbar);
		// Get the gameimage from the layout
		gameimage = (ImageView) findViewById(R.id.gameimage);

		// Get the soundgamemode as intent
		soundgamemode = intent.getExtras().getInt("soundgamemode");

		// Stop the playback after 15 seconds
		timer = new CountDownTimer(15000, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			// onFinish only stops playback and does not reset the player. The next play-button
			// press resets it through hateinmalgespielt.
			public void onFinish() {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
			}
		};

		int int_gamemode = intent.getExtras().getInt("soundgamemode");
		// true means test mode (points, lives, highscore); false means training mode.
		mTestOrTrainingMode = intent.getExtras().getBoolean("testortraining");

		// If its training mode lifes and counter should not be displayed
		if (!mTestOrTrainingMode) {
			RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
			relativeLayout2.setVisibility(View.GONE);
			// Training mode: with 100000 lives, the game-over branch needs that many wrong
			// answers.
			lifes = 100000;
		}
		// Check if a array is send from custom mode or incoming from other mode
		ArrayList<String> gamebirds = intent.getExtras().getStringArrayList("gamebirdsspecies");

		// A species list in the intent means custom mode, in which setpointstext shows no points
		// and setHighscore stores nothing.
		if (gamebirds != null) {
			lateinarray_temporary = gamebirds;
			mDefaultOrCustomMode = false;
		} else {
			// Default mode: the species set comes from the mode index; see
			// getGamingBirdsLatinNames.
			lateinarray_temporary = getGamingBirdsLatinNames(int_gamemode);
			mDefaultOrCustomMode = true;
		}

		// Ensure Arraylist lists are empty
		namePrimary.clear();
		nameEnglish.clear();
		nameGerman.clear();
		nameLatin.clear();
		// condense and generateBird index all four lists with one index, so these four calls must
		// return lists of equal length in the same species order.
		namePrimary = new ArrayList<String>(DB.getallSpeciesPR(this, ALL.getSetting("defaultlanguage", this), ALL.getSetting("listviewcountry", this)));
		nameLatin = new ArrayList<String>(DB.getallSpeciesSC(this, ALL.getSetting("defaultlanguage", this), ALL.getSetting("listviewcountry", this)));
		nameGerman = new ArrayList<String>(DB.getallSpeciesDE(this, ALL.getSetting("defaultlanguage", this), ALL.getSetting("listviewcountry", this)));
		nameEnglish = new ArrayList<String>(DB.getallSpeciesEN(this, ALL.getSetting("defaultlanguage", this), ALL.getSetting("listviewcountry", this)));

		// Selection of bird species specified in intent
		condense();

		// Find UI elements
		button1 = ((Button) findViewById(R.id.button1));
		button2 = ((Button) findViewById(R.id.button2));
		button3 = ((Button) findViewById(R.id.button3));

		// Get the animations from anim folder
		AlphaAnimation imagefadeon = new AlphaAnimation(0.0f, 1.0f);
		// Fades the revealed species picture in over 3 s; fillAfter keeps it fully opaque
		// afterwards.
		imagefadeon.setDuration(3000);
		imagefadeon.setFillAfter(true);

		// Bottom
		AlphaAnimation buttonAlphaAnimation0 = new AlphaAnimation(1f, 0.2f);
		buttonAlphaAnimation0.setDuration(0);
		buttonAlphaAnimation0.setFillAfter(true);

		// Bottom
		AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
		buttonAlphaAnimation1.setDuration(1000);
		buttonAlphaAnimation1.setFillAfter(true);

		// Top
		AlphaAnimation buttonAlphaAnimation2 = new AlphaAnimation(1f, 0.2f);
		buttonAlphaAnimation2.setDuration(1000);
		buttonAlphaAnimation2.setFillAfter(true);

		// Highlight button1 and dim the others
		button1.startAnimation(buttonAlphaAnimation1);
		button2.startAnimation(buttonAlphaAnimation0);
		button3.startAnimation(buttonAlphaAnimation0);

		// set Autocompletion list for user entry
		auto = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		pointstext = (TextView) findViewById(R.id.points);

		// If clicked gameimage
		gameimage.setOnClickListener(new OnClickListener() {
			// Opening the overview works only when guessing is false, which means after an answer
			// has been given for the current bird.
			public void onClick(View v) {

				// After guessing or neglecting
				if (!guessing) {

					// Set animation
					AlphaAnimation animation = new AlphaAnimation(0.25f, 1.0f);
					animation.setFillAfter(true);
					animation.setDuration(200);
					v.startAnimation(animation);
					// Apply it intenionally also to title
					iamnot.startAnimation(animation);

					// Start
					Intent intent = new Intent(BirdingTrainerSound.this, SpeciesOverview.class);
					intent.putExtra("namevogelarray", currentPrimary);
					intent.putExtra("namedeutsch", currentGerman);
					intent.putExtra("namelatein", currentLatin);
					intent.putExtra("nameenglisch", currentEnglish);
					startActivity(intent);
				}
			}

		});

		iamnot.setOnClickListener(new OnClickListener() {

			// Same as the picture: after an answer, the name label also opens the species
			// overview, and the two views flash together.
			public void onClick(View v) {
				if (!guessing) {
					// Set animation
					AlphaAnimation animation = new AlphaAnimation(0.25f, 1.0f);
					animation.setFillAfter(true);
					animation.setDuration(200);
					v.startAnimation(animation);
					// Intentianlly apply it to gameimage as well AND
					gameimage.startAnimation(animation);

					// Start
					Intent intent = new Intent(BirdingTrainerSound.this, SpeciesOverview.class);
					intent.putExtra("namevogelarray", currentPrimary);
					intent.putExtra("namedeutsch", currentGerman);
					intent.putExtra("namelatein", currentLatin);
					intent.putExtra("nameenglisch", currentEnglish);
					startActivity(intent);
				}
			}

		});

		// set click next species/restart

		nextbird.setOnClickListener(new OnClickListener() {
			// Clears the per-bird state (button penalties, credit lines, currentpoints). It then
			// loads the next bird, restarts after game over, or, if count is 0 and lives remain,
			// only resets the display.
			public void onClick(View v) {

				pointsReducedForButton2 = false;
				pointsReducedForButton3 = false;

				// Pushed next bird, to discard gamecredits
				gamecredits1.setVisibility(View.GONE);
				gamecredits2.setVisibility(View.GONE);
				gamecredits3.setVisibility(View.GONE);

				// Reset display
				nextbird.setVisibility(View.INVISIBLE);
				// Same here for autoCompleteTextView1
				auto.setVisibility(View.VISIBLE);
				currentpoints = 10;

				// Bottom
				AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
				buttonAlphaAnimation1.setDuration(1000);
				buttonAlphaAnimation1.setFillAfter(true);

				// Top
				AlphaAnimation buttonAlphaAnimation2 = new AlphaAnimation(1f, 0.2f);
				buttonAlphaAnimation2.setDuration(1000);
				buttonAlphaAnimation2.setFillAfter(true);
				button1.startAnimation(buttonAlphaAnimation1);
				button2.startAnimation(buttonAlphaAnimation2);
				button3.startAnimation(buttonAlphaAnimation2);
				// If the game is not overs and has been played at least once
				// Or restart again
				if (lifesleft && count > 0) {
					// Stops the old recording so it doesn't keep playing behind the loading view.
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
					// Puts the question mark back so the new species stays hidden until it is
					// answered.
					insertQuestionmark();
					setpointstext();

					new LoadingTask() {
						// Task is running in background
					}.execute("");
				} // Or game has been lost and restart bird button has been
					// hitted
				else if (!lifesleft) {
					restartBirds();
				}
			}
		});

		// Set onclick listeners
		button1.setOnClickListener(new OnClickListener() {
			// Plays recording 1 at no point cost; LoadingTask clicks this button to start each new
			// bird.
			public void onClick(View v) {
				AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
				buttonAlphaAnimation1.setDuration(1000);
				buttonAlphaAnimation1.setFillAfter(true);
				button1.startAnimation(buttonAlphaAnimation1);
				// Play only if count !=0 (A bird is present) and lives
				// are left
				if (lifesleft && count != 0) {
					try {
						// A player that has been used must be stopped and reset to idle before
						// setDataSource is allowed again.
						if (hateinmalgespielt) {
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
							}
							mediaPlayer.reset();
						}
						try {
							// The stored recording id becomes a path segment of the archive's
							// download address. If setDataSource fails, the error is only logged.
							mediaPlayer.setDataSource("http://www.xeno-canto.org/" + zufälligesLiedvonVogel1 + "/download");
							mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						} catch (Exception e) {
							Log.i("Exception", "Exception in streaming mediaplayer e = " + e);
						}
						// Preparation runs asynchronously. Once the player is ready, playback
						// starts, the seekbar maximum is taken from the duration, and the seekbar
						// updater and the 15 s stop timer start.
						mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								highestduration = mp.getDuration();
								updateProgressBar();
								mediaPlayerDurationkill();
								hateinmalgespielt = true;
							}
						});
						mediaPlayer.prepareAsync();
						// Also set right away, so a second press before preparation ends still
						// resets the player first.
						hateinmalgespielt = true;
					} catch (Exception f) {

					}
				}
			}
		});
		button2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
				buttonAlphaAnimation1.setDuration(1000);
				buttonAlphaAnimation1.setFillAfter(true);
				button2.startAnimation(buttonAlphaAnimation1);
				if (lifesleft && count != 0) {

					// Only the first play of recording 2 for each bird costs 3 points; replays are
					// free.
					if (!pointsReducedForButton2) {
						pointsReducedForButton2 = true;
						currentpoints = currentpoints - 3;
					}

					try {
						if (hateinmalgespielt) {
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
							}
							mediaPlayer.reset();
						}

						try {

							mediaPlayer.setDataSource("http://www.xeno-canto.org/" + zufälligesLiedvonVogel2 + "/download");
							mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						} catch (Exception e) {
							Log.i("Exception", "Exception in streaming mediaplayer e = " + e);
						}
						mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								highestduration = mp.getDuration();
								updateProgressBar();
								mediaPlayerDurationkill();
								hateinmalgespielt = true;
							}
						});
						mediaPlayer.prepareAsync();
						hateinmalgespielt = true;

					} catch (Exception f) {

					}
				}
			}
		});
		button3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
				buttonAlphaAnimation1.setDuration(1000);
				buttonAlphaAnimation1.setFillAfter(true);
				button3.startAnimation(buttonAlphaAnimation1);
				if (lifesleft && count != 0) {

					// Same rule for recording 3: 3 points the first time per bird, free
					// afterwards.
					if (!pointsReducedForButton3) {
						pointsReducedForButton3 = true;
						currentpoints = currentpoints - 3;
					}

					try {
						if (hateinmalgespielt) {
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
							}
							mediaPlayer.reset();

						}

						try {
							mediaPlayer.setDataSource("http://www.xeno-canto.org/" + zufälligesLiedvonVogel3 + "/download");
							mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						} catch (Exception e) {
							Log.i("Exception", "Exception in streaming mediaplayer e = " + e);
						}

						mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								highestduration = mp.getDuration();
								updateProgressBar();
								mediaPlayerDurationkill();
								hateinmalgespielt = true;
							}
						});
						mediaPlayer.prepareAsync();
						hateinmalgespielt = true;

					} catch (Exception f) {

					}
				}
			}
		});

		/* Control Listener for the keyboard entries */
		// Get the screen width
		int width = ALL.getMaxScreenWidth(getWindowManager());
		// The dropdown spans the full screen width and one third of the screen height.
		int height = ALL.getScreenHeight(getWindowManager());
		HRArrayAdapter adapter;
		// Suggestions are Latin names when enableTrainerInLatin is on, otherwise primary-language
		// names; the answer check accepts either.
		if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerSound.this)) {
			adapter = new HRArrayAdapter<String>(this, R.layout.layout_row_1, R.id.listtext1, nameLatin);
		} else {
			adapter = new HRArrayAdapter<String>(this, R.layout.layout_row_1, R.id.listtext1, namePrimary);
		}

		auto.setDropDownWidth(width);
		auto.setAdapter(adapter);
		// suggest from the first typed character on
		auto.setThreshold(1);
		auto.setDropDownHeight(height / 3);

		// Fires when a suggestion is picked. This is the only place an answer is judged, so text
		// typed without choosing a suggestion is never scored.
		auto.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If a value of the autoCompleteTextView1 is selected or typed
				nextbird.setVisibility(View.VISIBLE);
				// Same here for autoCompleteTextView1
				auto.setVisibility(View.INVISIBLE);
				// guessing false unlocks the species overview from both the picture and the name
				// label.
				guessing = false;

				// Display game credits
				gamecredits1.setVisibility(View.VISIBLE);
				gamecredits2.setVisibility(View.VISIBLE);
				gamecredits3.setVisibility(View.VISIBLE);

				// Get the given contents from zufälligesliedvogel
				gamecredits1.setText("1: http://www.xeno-canto.org/" + zufälligesLiedvonVogel1);
				gamecredits1.setTextColor(Color.rgb(41, 124, 196));
				// Each credit line opens its recording's page in a browser with a VIEW intent in
				// the BROWSABLE category.
				gamecredits1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setData(Uri.parse("http://www.xeno-canto.org/" + zufälligesLiedvonVogel1));

						AlphaAnimation animation = new AlphaAnimation(0.25f, 1.0f);
						animation.setFillAfter(true);
						animation.setDuration(500);
						v.startAnimation(animation);

						startActivity(intent);

					}

				});
				// Get the given contents from zufälligesliedvogel2
				gamecredits2.setText("2: http://www.xeno-canto.org/" + zufälligesLiedvonVogel2);
				gamecredits2.setTextColor(Color.rgb(41, 124, 196));
				gamecredits2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setData(Uri.parse("http://www.xeno-canto.org/" + zufälligesLiedvonVogel2));

						AlphaAnimation animation = new AlphaAnimation(0.25f, 1.0f);
						animation.setFillAfter(true);
						animation.setDuration(500);
						v.startAnimation(animation);

						startActivity(intent);
					}

				});
				// Get the given contents from zufälligesliedvogel3
				gamecredits3.setText("3: http://www.xeno-canto.org/" + zufälligesLiedvonVogel3);
				gamecredits3.setTextColor(Color.rgb(41, 124, 196));
				gamecredits3.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setData(Uri.parse("http://www.xeno-canto.org/" + zufälligesLiedvonVogel3));

						AlphaAnimation animation = new AlphaAnimation(0.25f, 1.0f);
						animation.setFillAfter(true);
						animation.setDuration(500);
						v.startAnimation(animation);

						startActivity(intent);
					}

				});

				// As long as lifes are left
				if (lifesleft) {
					// compares the autoCompleteTextView1 value to currentPrimary name and currentLatin name
					// checks which of the two is active
					if (auto.getText().toString().equals(currentPrimary) || auto.getText().toString().equals(currentLatin)) {
						// Correct answer: green blink, the species' sound score goes up, and in
						// test mode currentpoints (10, 7 or 4) is added to points.
						makeBlink(true);

						changeTestModeScore(currentLatin, true);

						if (mTestOrTrainingMode) {
							if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerSound.this)) {
								iamnot.setText(currentLatin + " (" + currentPrimary + ")");
							} else {
								iamnot.setText(currentPrimary);
							}

							// currentpoints is reset here and again by nextbird, so each bird
							// starts at 10.
							points = points + currentpoints;
							currentpoints = 10;
						} else {
							// Training mode shows the stored per-species sound score after the
							// names, already updated by changeTestModeScore above.
							iamnot.setText(currentPrimary + " (" + currentLatin + ") (" + ALL.getIntSetting("TrainerSpeciesSound_" + currentLatin, BirdingTrainerSound.this) + ")");
						}

						// Clear the entry
						auto.setText("");

						// Hide this and display the gameimage
						gameimage.setVisibility(View.INVISIBLE);
						// The picture is hidden, swapped and then faded in, so the new image
						// doesn't flash before the animation.
						gameimage.setImageDrawable(getApicture(currentGerman));
						gameimage.startAnimation(imagefadeon);
						gameimage.setVisibility(View.VISIBLE);
					}// o true!
					else // Use this if the guess is wrong
					{
						// Remove the lifes
						killalife();
						changeTestModeScore(currentLatin, false);

						// killalife has already decremented, so the sixth wrong answer takes lifes
						// from 1 to 0 and ends a test game.
						if (lifes < 1) {
							makeBlink(false);
							if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerSound.this)) {
								iamnot.setText(currentLatin + " (" + currentPrimary + ")");
							} else {
								iamnot.setText(currentPrimary);
							}

							// the button now restarts the game
							nextbird.setText(getResources().getString(R.string.word_restart));
							// With lifesleft false, nextbird calls restartBirds, and the play
							// buttons and this listener ignore input.
							lifesleft = false;
							auto.setText("");
							gameOver();
							// setHighscore stores points only in default test games and only when
							// they beat the saved value.
							setHighscore();

						} else {
							// Wrong, show the answer and go on
							makeBlink(false);

							auto.setText("");
							if (mTestOrTrainingMode) {
								if (ALL.getFalseBooleanSetting("enableTrainerInLatin", BirdingTrainerSound.this)) {
									iamnot.setText(currentLatin + " (" + currentPrimary + ")");
								} else {
									iamnot.setText(currentPrimary);
								}
							} else {
								iamnot.setText(currentPrimary + " (" + currentLatin + ") (" + ALL.getIntSetting("TrainerSpeciesSound_" + currentLatin, BirdingTrainerSound.this) + ")");
							}
							gameimage.setVisibility(View.INVISIBLE);
							gameimage.setImageDrawable(getApicture(currentGerman));
							gameimage.startAnimation(imagefadeon);
							gameimage.setVisibility(View.VISIBLE);

						}
					}
					// Reset the buttons and hide the keyboard
					AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
					buttonAlphaAnimation1.setDuration(1000);
					buttonAlphaAnimation1.setFillAfter(true);
					button1.startAnimation(buttonAlphaAnimation1);

					button2.startAnimation(buttonAlphaAnimation1);
					button3.startAnimation(buttonAlphaAnimation1);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hides the soft keyboard opened for typing the answer.
					imm.hideSoftInputFromWindow(auto.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					setpointstext();
				}

			}

		});

		// Starting state: nextbird stays hidden until the first answer, and the first bird loads
		// in the background.
		nextbird.setText(getResources().getString(R.string.word_next));
		nextbird.setVisibility(View.INVISIBLE);
		insertQuestionmark();
		setpointstext();

		new LoadingTask() {
			// Task is running in background
		}.execute("");

	}

	/**
	 * Releases the player and stops the timer and the seekbar updater. mUpdateTimeTask reposts
	 * itself, so without removeCallbacks it would keep reading the released player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
		timer.cancel();
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/* Get a random number in the range of min and max (inclusive) */
	private static int randInt(int min, int max) {
		// nextInt(n) returns 0 to n-1, so adding min gives min to max inclusive; randInt(0, 9)
		// gives 0 to 9. If max is below min the bound is 0 or negative, and Random throws
		// IllegalArgumentException.
		return new Random().nextInt((max - min) + 1) + min;
	}

	/*
	 * get the urls of the streaming sounds of a species from the database and
	 * add them to streamingsoundfile
	 * 
	 * @Args: namewissenschaftlich - latin name of the species
	 */
	private void GetStreamSounds(String namewissenschaftlich) {

		// Appends rather than replaces, so callers clear streamingsoundfile first. Column 1 of
		// each sounds_credit row with exactly this scientific name is added; nulls are skipped.
		// The name is bound as a query parameter, not spliced into the SQL.
		FastDB soundsDb = new FastDB(BirdingTrainerSound.this);
		try {
			// A failure here is only printed, and the query below still runs.
			soundsDb.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String selectQuery = "SELECT" + " * FROM sounds_credit WHERE sounds_credit.scientific = ?";
		SQLiteDatabase db = soundsDb.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(namewissenschaftlich) });
		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(1) != null) {
						streamingsoundfile.add(cursor.getString(1));
					}
				} while (cursor.moveToNext());

			}
			cursor.close();
			soundsDb.close();

		}
	}

	/**
	 * Shows the question-mark picture that hides the species until it is answered.
	 */
	private void insertQuestionmark() {
		gameimage.setImageDrawable(getResources().getDrawable(R.drawable.other_question_mark));
	}

	/**
	 * Dims the three play buttons and shows the game-over picture. It changes no game state; the
	 * answer listener sets lifesleft.
	 */
	private void gameOver() {
		AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(1f, 0.2f);
		buttonAlphaAnimation1.setDuration(1000);
		buttonAlphaAnimation1.setFillAfter(true);
		button1.startAnimation(buttonAlphaAnimation1);
		button2.startAnimation(buttonAlphaAnimation1);
		button3.startAnimation(buttonAlphaAnimation1);
		gameimage.setImageDrawable(getResources().getDrawable(R.drawable.other_gameover));
	}

	private void makeBlink(final boolean colour) {
		// boolean is true when blinking answer is correct - green blinking
		// false is for incorrect answer - red blinking

		if (currentThread != null) {
			currentThread.interrupt();
		}
		// Posts 223 colour steps 5 ms apart (about 1.1 s), raising red or green from 32 to 254
		// while the other channels stay 32. It then waits 500 ms and restores gray 32, 32, 32.
		currentThread = new Thread() {
			public void run() {
				if (!colour) { // blink red
					for (int level = 0; level < (255 - 32); level++) {
						// A final copy of level is needed because the posted Runnable runs later
						// and must use this step's value.
						final int finalLevel = level;
						mBlinkHandler.post(new Runnable() {
							@Override
							public void run() {
								relativeLayout3.setBackgroundColor(Color.argb(0xff, finalLevel + 32, 32, 32));
							}
						});
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							return;
						}

						if (interrupted()) {
							return;
						}
					}
				} else {
					// blink green
					for (int level = 0; level < (255 - 32); level++) {
						final int finalLevel = level;
						mBlinkHandler.post(new Runnable() {
							@Override
							public void run() {
								relativeLayout3.setBackgroundColor(Color.argb(0xff, 32, finalLevel + 32, 32));
							}
						});
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							return;
						}

						if (interrupted()) {
							return;
						}
					}
				}

				if (interrupted()) {
					return;
				}

				// Set standard gray
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}

				if (interrupted()) {
					return;
				}

				mBlinkHandler.post(new Runnable() {
					@Override
					public void run() {
						relativeLayout3.setBackgroundColor(Color.argb(0xff, 32, 32, 32));
					}
				});

			}
		};
		currentThread.start();
	}

	/*
	 * generate the bird which will shown every time
	 * 
	 * @Args: none
	 * 
	 * @return boolean - false if no species with enough sounds was found
	 */

	public boolean generateBird() {
		// Runs on the LoadingTask worker thread. The text resets go through runOnUiThread, while
		// the species choice and the network checks run here.
		try {
			runOnUiThread(new Runnable() {
				public void run() {

					boolean once = true;
					while (once) {
						nextbird.setText(getResources().getString(R.string.word_next));
						iamnot.setText("");
						auto.setText("");
						once = false;
					}
				}
			});
		} catch (Exception f) {

		}
		// guessing true locks the species overview again until this bird is answered.
		guessing = true;
		// This increments the field count, the number of birds drawn.
		count++;
		// get random nummer
		index = randInt(0, namePrimary.size() - 1);
		currentGerman = nameGerman.get(index);
		currentEnglish = nameEnglish.get(index);
		currentLatin = nameLatin.get(index);
		currentPrimary = namePrimary.get(index);

		// Avoid too long runtime of while true if no sound file is available
		// exit while true with false
		int attempts = 0;

		// while true loop until file found
		boolean isdateinichtauslesbar = true;
		// Outer loop: up to 30 tries to find three recordings whose download addresses all exist.
		// Each pass reloads the current species' recordings and draws a new set of three.
		while (attempts < 30 && isdateinichtauslesbar) {
			streamingsoundfile.clear();
			GetStreamSounds(currentLatin);
			// exit while true if no streaming data found
			int tries = 0;
			// Inner loop: while the species has fewer than 3 recordings, draw another random
			// species, up to 75 times. The same species may be drawn again.
			while (streamingsoundfile.size() < 3 && tries < 75) {
				streamingsoundfile.clear();
				tries++;
				index = randInt(0, namePrimary.size() - 1);
				currentGerman = nameGerman.get(index);
				currentEnglish = nameEnglish.get(index);
				currentLatin = nameLatin.get(index);
				currentPrimary = namePrimary.get(index);
				GetStreamSounds(currentLatin);

			}
			// not enough sounds for the species on this list
			if (tries >= 75) {
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							boolean once = true;
							while (once) {
								Toast.makeText(BirdingTrainerSound.this, "Not enough Media for the species on this list available", Toast.LENGTH_LONG).show();
								once = false;
							}
						}
					});

				} catch (Exception f) {

				}
				// Returns false without choosing recordings, so zufälligesLiedvonVogel1 to 3 keep
				// whatever they held before.
				return false;
			}

			// Get random Nummer
			int index1 = randInt(0, streamingsoundfile.size() - 1);

			// Three distinct positions are drawn by rejection: index2 repeats until it differs
			// from index1, and index3 until it differs from both. The inner loop ensures size is
			// at least 3, so these loops end; with size 3 the result is some ordering of 0, 1 and
			// 2.
			int index2 = -1;
			while (index1 == index2 || index2 == -1) {
				index2 = randInt(0, streamingsoundfile.size() - 1);
			}

			int index3 = -1;
			while (index1 == index3 || index3 == -1 || index2 == index3) {
				index3 = randInt(0, streamingsoundfile.size() - 1);
			}
			zufälligesLiedvonVogel1 = streamingsoundfile.get(index1);
			zufälligesLiedvonVogel2 = streamingsoundfile.get(index2);
			zufälligesLiedvonVogel3 = streamingsoundfile.get(index3);

			// All three addresses are checked over the network before the bird is accepted. One
			// missing recording costs an attempt and retries with the same species.
			if (ALL.checkMediaUrlExists("http://www.xeno-canto.org/" + zufälligesLiedvonVogel1 + "/download") && ALL.checkMediaUrlExists("http://www.xeno-canto.org/" + zufälligesLiedvonVogel2 + "/download") && ALL.checkMediaUrlExists("http://www.xeno-canto.org/" + zufälligesLiedvonVogel3 + "/download")) {
				isdateinichtauslesbar = false;
			} else {
				attempts++;
			}
		}
		// After 30 failed checks a toast appears, but the method still returns true with the last
		// three recordings drawn.
		if (attempts >= 30) {
			// Display a Toast if no file is found for the content
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						boolean once = true;
						while (once) {
							Toast.makeText(BirdingTrainerSound.this, getResources().getString(R.string.overview_sound_file_not_found_server), Toast.LENGTH_LONG).show();
							once = false;
						}
					}
				});

			} catch (Exception f) {

			}

		}
		return true;
	}

	/**
	 * Hearts are dimmed from the last one down: lifes 5 dims imageView6, and so on to lifes 1,
	 * which dims imageView2. Any other value dims imageView1. Alpha 100 of 255 leaves the heart
	 * faint.
	 */
	private void killalife() {

		lifes--;

		// the picture with index lifes will be dimmed
		if (lifes == 5) {
			imageView6.setAlpha(100);
		} else if (lifes == 4) {
			imageView5.setAlpha(100);
		} else if (lifes == 3) {
			imageView4.setAlpha(100);
		} else if (lifes == 2) {
			imageView3.setAlpha(100);
		} else if (lifes == 1) {
			imageView2.setAlpha(100);
		} else {
			imageView1.setAlpha(100);
		}
	}

	private void mediaPlayerDurationkill() {
		// Stop the playback after 15 seconds
		timer.start();
	}

	/**
	 * Points appear only in default test games, the same condition setHighscore uses; custom and
	 * training games show only the bird count.
	 */
	private void setpointstext() {
		if (mDefaultOrCustomMode && mTestOrTrainingMode) {
			pointstext.setText(getResources().getString(R.string.trainer_rating_bird) + count + "\n" + getResources().getString(R.string.trainer_rating_points) + points);
		} else {
			pointstext.setText(getResources().getString(R.string.trainer_rating_bird) + count);
		}

	}

	/**
	 * Resets the run to its starting state: counters, six lives, full hearts, a new MediaPlayer
	 * and the question-mark picture, then loads a fresh bird. The seekbar updater is removed
	 * before the player is replaced so it stops reading it.
	 */
	private void restartBirds() {
		// Highlight button1 and dim the others
		AlphaAnimation buttonAlphaAnimation1 = new AlphaAnimation(0.2f, 1f);
		buttonAlphaAnimation1.setDuration(1000);
		buttonAlphaAnimation1.setFillAfter(true);
		AlphaAnimation buttonAlphaAnimation2 = new AlphaAnimation(1f, 0.2f);
		buttonAlphaAnimation2.setDuration(1000);
		buttonAlphaAnimation2.setFillAfter(true);
		button1.startAnimation(buttonAlphaAnimation1);
		button2.startAnimation(buttonAlphaAnimation2);
		button3.startAnimation(buttonAlphaAnimation2);

		// Reset the values
		mHandler.removeCallbacks(mUpdateTimeTask);

		count = 0;
		currentpoints = 10;
		points = 0;
		lifes = 6;
		index = 0;
		lifesleft = true;

		// Reset the hearts
		imageView1.setAlpha(255);
		imageView2.setAlpha(255);
		imageView3.setAlpha(255);
		imageView4.setAlpha(255);
		imageView5.setAlpha(255);
		imageView6.setAlpha(255);

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// The old player is released and a fresh idle one takes its place for the new run.
		mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		nextbird.setText(getResources().getString(R.string.word_next));
		insertQuestionmark();
		setpointstext();

		new LoadingTask() {
			// Task is running in background
		}.execute("");

	}

	/**
	 * Tries asset files 150x150/name/name_i.jpg for i from 1 to 9, where name is the German name
	 * passed through ALL.replaceGermanUmlaut, and decodes the first that opens. If name_1.jpg
	 * exists it is used and the loop stops. The stream is closed after decoding.
	 */
	public Drawable getApicture(String germanName) {
		String artVerzeichnis = "150x150" + "/" + ALL.replaceGermanUmlaut(germanName);
		InputStream ims = null;
		for (int i = 1; i < 10; i++) {
			boolean successful = false;
			try {
				ims = getAssets().open(artVerzeichnis + "/" + ALL.replaceGermanUmlaut(germanName) + "_" + i + ".jpg");
				successful = true;
			} catch (IOException ex) {

			}
			if (successful)
				break;
		}
		// load image as Drawable
		Drawable d = Drawable.createFromStream(ims, null);
		try {
			if (ims != null) {
				ims.close();
			}
		} catch (IOException ex) {
		}
		return d;
	}

	/*
	 * The updateProgressBar method
	 */
	private void updateProgressBar() {
		// Schedules mUpdateTimeTask 100 ms ahead. The task then reposts itself, so the seekbar
		// keeps updating until restartBirds or onDestroy removes it.
		try {
			mHandler.postDelayed(mUpdateTimeTask, 100);
		} catch (Exception e) {
		}

	}

	/*
	 * The mUpdateTimeTask an Runnable() for updateprogressbar
	 */
	private Runnable mUpdateTimeTask = new Runnable() {

		// Runs every 100 ms. The maximum is capped at 15000 ms to match the stop timer, so a 40 s
		// recording fills the bar when it stops at 15 s. Progress is the player's position in
		// milliseconds.
		public void run() {
			mHandler.postDelayed(mUpdateTimeTask, 100);

			if (highestduration > 15000) {
				highestduration = 15000;
			}
			gameseekbar.setMax(highestduration);
			gameseekbar.setProgress(mediaPlayer.getCurrentPosition());

		}
	};

	/**
	 * Back asks for confirmation. Yes saves a highscore under setHighscore's rules, stops playback
	 * and finishes; no leaves the game as it was.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog dialog = new AlertDialog.Builder(BirdingTrainerSound.this).create();

		dialog.setTitle(getResources().getString(R.string.warning_yell));
		dialog.setMessage(getResources().getString(R.string.trainer_close_warning));
		dialog.setButton(getResources().getString(R.string.word_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				setHighscore();
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				finish();
			}
		});

		dialog.setButton2(getResources().getString(R.string.word_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// return where you left
			}
		});

		dialog.setIcon(R.drawable.icon_alert_bubble);
		dialog.show();

	}

	/**
	 * Each mode index has its own key, named after the species count used in
	 * getGamingBirdsLatinNames. The exception is mode 5 (100 species), which uses the key
	 * highscore.
	 */
	public void setHighscore() {
		String highscore = "";

		switch (soundgamemode) {
		case 0:
			highscore = "soundhighscore10";
			break;
		case 1:
			highscore = "soundhighscore20";
			break;
		case 2:
			highscore = "soundhighscore30";
			break;
		case 3:
			highscore = "soundhighscore50";
			break;
		case 4:
			highscore = "soundhighscore75";
			break;

		case 5:
			highscore = "highscore";
			break;

		case 6:
			highscore = "soundhighscore150";
			break;

		case 7:
			highscore = "soundhighscore250";
			break;

		case 8:
			highscore = "soundhighscore400";
			break;
		}

		int actualhighscore = ALL.getIntSetting(highscore, BirdingTrainerSound.this);
		// Only default test games store a score, and only a strictly higher one.
		if (mDefaultOrCustomMode && mTestOrTrainingMode && actualhighscore < points) {
			ALL.setIntSetting(highscore, points, BirdingTrainerSound.this);
		}

	}

	/**
	 * Removes, in place and from all four lists at once, every species whose Latin name is not in
	 * lateinarray_temporary. After a removal, index steps back and size shrinks, so the element
	 * that moved into the slot is checked next. For example, Latin [A, B, C] with game list [B]
	 * removes A, keeps B at 0, then removes C at 1, leaving [B].
	 */
	public void condense() {
		int size = nameLatin.size();
		int index = 0;
		while (index < size) {
			// Drop the species which are not part of this game
			if (!lateinarray_temporary.contains(nameLatin.get(index))) {
				nameGerman.remove(index);
				nameEnglish.remove(index);
				nameLatin.remove(index);
				namePrimary.remove(index);
				index--;
				size--;
			}
			index++;
		}
	}

	/**
	 * Modes 0 to 8 ask DB.getRankedSpecies for 10, 20, 30, 50, 75, 100, 150, 250 or 400 species.
	 * Any other mode uses the same call that fills nameLatin.
	 */
	private ArrayList<String> getGamingBirdsLatinNames(int int_gamemode) {
		switch (int_gamemode) {
		case 0:
			return DB.getRankedSpecies(10, BirdingTrainerSound.this);
		case 1:
			return DB.getRankedSpecies(20, BirdingTrainerSound.this);
		case 2:
			return DB.getRankedSpecies(30, BirdingTrainerSound.this);
		case 3:
			return DB.getRankedSpecies(50, BirdingTrainerSound.this);
		case 4:
			return DB.getRankedSpecies(75, BirdingTrainerSound.this);
		case 5:
			return DB.getRankedSpecies(100, BirdingTrainerSound.this);
		case 6:
			return DB.getRankedSpecies(150, BirdingTrainerSound.this);
		case 7:
			return DB.getRankedSpecies(250, BirdingTrainerSound.this);
		case 8:
			return DB.getRankedSpecies(400, BirdingTrainerSound.this);
		default:
			return DB.getallSpeciesSC(this, ALL.getSetting("defaultlanguage", this), ALL.getSetting("listviewcountry", this));

		}
	}

	/**
	 * Keeps a per-species sound score under TrainerSpeciesSound_ plus the Latin name. A correct
	 * answer adds 2 while the score is 8 or less, so it climbs 0, 2, 4, 6, 8, 10 and stops at 10;
	 * a score of 9 stays 9. A wrong answer subtracts 4 with a floor of 0, so 10 becomes 6 and 3
	 * becomes 0.
	 */
	public void changeTestModeScore(String latinname, boolean correct) {

		// Get the value of TestMode setting
		int speciesScore = ALL.getIntSetting("TrainerSpeciesSound_" + latinname, BirdingTrainerSound.this);

		if (correct) {
			// raise the score of the species up to the limit
			if (speciesScore <= 8) {
				int step = 2;
				if (correct && speciesScore <= 8) {
					ALL.setIntSetting("TrainerSpeciesSound_" + latinname, speciesScore + step, BirdingTrainerSound.this);
				}
			}
		}
		if (!correct) {
			int step = 4;
			if (speciesScore > step) {
				ALL.setIntSetting("TrainerSpeciesSound_" + latinname, speciesScore - step, BirdingTrainerSound.this);
			} else {
				ALL.setIntSetting("TrainerSpeciesSound_" + latinname, 0, BirdingTrainerSound.this);

			}
		}

	}
}
