/*
 * Robolectric tests that drive the birding trainer from Intro. openTrainer clicks Intro's trainer
 * button and builds the started IntroBirdingTrainer, and startGame clicks its Start button and
 * builds whichever game Activity that launched. Settings written through ALL, and tours written
 * through _Tour_Database and _Bird_Database, are read back by the screens, so a test can arrange
 * state first and then check what a later visit shows. The sound tests start StandInServer as the
 * proxy and set a ShadowMediaPlayer info provider before opening a game, and stop the server in
 * finally. guess and loaded poll the main looper, because filtering and loading finish on it
 * later.
 */
package org.misaren.Europe.BirdingTrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Lists._Bird_Database;
import org.misaren.Europe.Lists._Tour_Database;
import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.stubs.StandInServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The birding trainer as Intro opens it: its screen, both games, tours, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TrainerTest {

	/** Intro, then its trainer button. */
	static IntroBirdingTrainer openTrainer() {
		// The click only records the Intent in the shadow, so the next started Activity is read
		// back and built by hand with its full lifecycle.
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		intro.findViewById(R.id.intro_trainer).performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(IntroBirdingTrainer.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(IntroBirdingTrainer.class, next).setup().get();
	}

	/** Clicks Start and builds the game it starts. */
	static <T extends Activity> ActivityController<T> startGame(IntroBirdingTrainer trainer, Class<T> game) {
		// Which game starts depends on the tab chosen on the trainer screen, so the caller names
		// the expected class and the assertion checks it.
		trainer.findViewById(R.id.Button01).performClick();
		Intent next = shadowOf(trainer).getNextStartedActivity();
		assertEquals(game.getName(), next.getComponent().getClassName());
		// Returns the controller rather than the Activity, so a test can later drive the
		// lifecycle, as the sound test does with destroy.
		return Robolectric.buildActivity(game, next).setup();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Row texts (both lines) of a list built by _GameAdapter. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a new row, so each call reflects the
			// adapter's current data.
			View row = list.getAdapter().getView(i, null, list);
			TextView second = (TextView) row.findViewById(R.id.listtext2);
			// A hidden second line adds nothing. A visible one adds " / " and its text even when
			// that text is empty, which gives "Top 10 / " in training mode.
			rows.add(((TextView) row.findViewById(R.id.listtext1)).getText()
					+ (second.getVisibility() == View.VISIBLE ? " / " + second.getText() : ""));
		}
		return rows;
	}

	static List<String> weights(List<String> rows) {
		List<String> weights = new ArrayList<String>();
		for (String row : rows) {
			// Weight rows start with a two-digit number such as "04", so sorting the strings gives
			// the same order as sorting the numbers.
			weights.add(row.substring(0, 2));
		}
		return weights;
	}

	/** Types the name and picks it from the suggestions. */
	static void guess(Activity game, String name) {
		AutoCompleteTextView auto = (AutoCompleteTextView) game.findViewById(R.id.autoCompleteTextView1);
		auto.requestFocus();
		auto.setText(name);
		// Filter results are published on the main looper, so this sleeps 20 ms and drains the
		// looper up to 100 times (about 2 s) until suggestions appear.
		for (int i = 0; i < 100 && auto.getAdapter().getCount() == 0; i++) {
			try { Thread.sleep(20); } catch (InterruptedException e) { }
			shadowOf(Looper.getMainLooper()).idle();
		}
		auto.showDropDown();
		((android.widget.ListPopupWindow) ReflectionHelpers.getField(auto, "mPopup")).performItemClick(0);
		// Runs the work the click posted, so the answer has been checked before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A species name that is not the current bird's. */
	static String other(String current) {
		// With two fixed names, the result always differs from current: "Common Blackbird" gives
		// "Great Tit", and anything else gives "Common Blackbird".
		return current.equals("Common Blackbird") ? "Great Tit" : "Common Blackbird";
	}

	/** Adds a tour with the given species, as the lists screens store it. */
	static void addTour(String name, String... latin) {
		_Tour_Database tours = new _Tour_Database(RuntimeEnvironment.getApplication());
		tours.open("Tours");
		// The returned row id names the tour's species table, "One" plus the id.
		long id = tours.insertRow(name, "", "2024-05-01", "");
		tours.close();
		_Bird_Database birds = new _Bird_Database("One" + id, RuntimeEnvironment.getApplication());
		birds.open();
		birds.createTable();
		for (String l : latin) {
			// The Latin name fills two of the row's fields, and the rest stay empty.
			birds.insertRow("One" + id, l, "", "", "", "", "", "", "", "", "", "", "", "", "", l, "", "", "");
		}
		birds.close();
	}

	@Test
	public void trainerScreenKeepsTabsAndListsLevelsOrTours() {
		// "Unknown bird" is not a species of the lists, so Garden counts two species and Park only
		// one.
		addTour("Garden", "Turdus merula", "Parus major", "Unknown bird");
		addTour("Park", "Pica pica");
		IntroBirdingTrainer trainer = openTrainer();
		ListView list = (ListView) trainer.findViewById(R.id.listView1);
		// Nine levels, with "Top 10" at index 0 through "Top 400" at index 8.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("Top 10 / High score: | 0 |", rows(list).get(0));
		assertEquals("Top 400 / High score: | 0 |", rows(list).get(8));

		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		// The training tab hides the scores, so only the level name and " / " remain.
		trainer.findViewById(R.id.TextView01).performClick(); // training: no scores
		assertEquals("Top 10 / ", rows(list).get(0));
		trainer.findViewById(R.id.textView2).performClick();
		// Switches to the sound tab, then to the tours list, where Park drops out with its single
		// species.
		trainer.findViewById(R.id.TextView06).performClick();
		// Only tours with at least two species of the list remain.
		assertEquals(Arrays.asList("Garden | 2024-05-01 (2) / "), rows(list));

		// Each choice is kept for the next visit.
		trainer = openTrainer();
		// A new trainer reads the choices back from the settings that the clicks stored.
		assertFalse(ALL.getBooleanSetting("mModeImageOrSound", trainer));
		assertFalse(ALL.getBooleanSetting("mModeTestorTrain", trainer));
		assertEquals(Arrays.asList("Garden | 2024-05-01 (2) / "), rows((ListView) trainer.findViewById(R.id.listView1)));
		trainer.findViewById(R.id.TextView05).performClick();
		assertEquals(2, trainer.getCurrentlySelectedMode());
	}

	@Test
	public void withoutNetworkTheSoundTabSaysSo() {
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		IntroBirdingTrainer trainer = openTrainer();
		assertEquals("No internet", text(trainer, R.id.textView2));
		trainer.findViewById(R.id.textView2).performClick();
		// Offline, the sound tab click leaves the setting true.
		assertTrue(ALL.getBooleanSetting("mModeImageOrSound", trainer));

		// Forcing the sound choice past the tab shows that Start also refuses: no Activity starts
		// and a toast explains why.
		ALL.setBooleanSetting("mModeImageOrSound", false, trainer);
		trainer = openTrainer();
		trainer.findViewById(R.id.Button01).performClick();
		assertNull(shadowOf(trainer).getNextStartedActivity());
		assertEquals("The sound trainer needs an internet connection.",
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imageTestGameScoresLosesLivesAndKeepsTheHighScore() {
		BirdingTrainerImage game = startGame(openTrainer(), BirdingTrainerImage.class).get();
		assertTrue(((ImageView) game.findViewById(R.id.gameimage)).getDrawable() != null);
		assertEquals("Bird: 1\nPoints: 0", text(game, R.id.points));

		// currentPrimary holds the right answer, read from the private field.
		String bird = ReflectionHelpers.getField(game, "currentPrimary");
		guess(game, bird);
		assertEquals(bird, text(game, R.id.iamnot));
		assertEquals("Bird: 1\nPoints: 10", text(game, R.id.points));
		assertEquals("Sample placeholder", text(game, R.id.gamecredits1));

		// The answered bird opens its species page.
		game.findViewById(R.id.iamnot).performClick();
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(SpeciesOverview.class.getName(), page.getComponent().getClassName());
		assertEquals(bird, page.getStringExtra("namevogelarray"));
		assertEquals(ReflectionHelpers.getField(game, "currentLatin"), page.getStringExtra("namelatein"));

		// Three wrong guesses use up all the lives. Only the first right guess scored, so the
		// stored high score for the first level is 10.
		for (int life = 3; life > 0; life--) {
			game.findViewById(R.id.nextbird).performClick();
			bird = ReflectionHelpers.getField(game, "currentPrimary");
			guess(game, other(bird));
			assertEquals(bird, text(game, R.id.iamnot));
		}
		assertEquals("Restart", text(game, R.id.nextbird));
		assertEquals(10, ALL.getIntSetting("imagehighscore10", game));
		game.findViewById(R.id.nextbird).performClick();
		// Restart begins again at bird 1 with 0 points.
		assertEquals("Bird: 1\nPoints: 0", text(game, R.id.points));

		// Back asks first; "No" stays, "Yes" leaves.
		game.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit the game?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		game.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());

		IntroBirdingTrainer trainer = openTrainer();
		assertEquals("Top 10 / High score: | 10 |", rows((ListView) trainer.findViewById(R.id.listView1)).get(0));
	}

	@Test
	public void imageTrainingMovesWeightsWhichTheScoreDialogListsAndFlips() {
		// Every species starts at weight 6, so each move can be checked from a known value.
		for (String latin : org.misaren.Europe.Suppliment.DB.getallSpeciesSC(RuntimeEnvironment.getApplication(), "en", "")) {
			ALL.setIntSetting("TrainerSpecies_" + latin, 6, RuntimeEnvironment.getApplication());
		}
		IntroBirdingTrainer trainer = openTrainer();
		trainer.findViewById(R.id.TextView01).performClick();
		BirdingTrainerImage game = startGame(trainer, BirdingTrainerImage.class).get();
		assertEquals(View.GONE, game.findViewById(R.id.livelayout).getVisibility());
		assertEquals("Bird: 1", text(game, R.id.points));
		for (boolean right : new boolean[] { true, false }) {
			String bird = ReflectionHelpers.getField(game, "currentPrimary");
			String latin = ReflectionHelpers.getField(game, "currentLatin");
			int weight = ALL.getIntSetting("TrainerSpecies_" + latin, game);
			guess(game, right ? bird : other(bird));
			// A right guess adds 2 and a wrong one takes 4, so 6 becomes 8 or 2. The weight is
			// read again each round, so the same bird drawn twice also works: 6 → 8 → 4.
			int moved = right ? weight + 2 : weight - 4;
			assertEquals(moved, ALL.getIntSetting("TrainerSpecies_" + latin, game));
			// Training mode shows the name, the Latin name and the new weight.
			assertEquals(bird + " (" + latin + ")  (" + moved + ")", text(game, R.id.iamnot));
			game.findViewById(R.id.nextbird).performClick();
		}

		trainer = openTrainer();
		// A long click on the image tab opens the dialog of weights.
		trainer.findViewById(R.id.textView1).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Species weights: images", shadowOf(dialog).getTitle());
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		List<String> rows = rows(list);
		assertEquals(16, rows.size());
		// After one rise and one fall the lowest weight is 2 (two birds) or 4 (one bird twice),
		// and the highest is 8 or 6.
		assertTrue(rows.get(0).matches("0[24] - .*"));
		assertTrue(rows.get(15).matches("0[68] - .*"));
		// Ordered by weight, and the sort icon flips the order.
		List<String> weights = weights(rows);
		List<String> sorted = new ArrayList<String>(weights);
		java.util.Collections.sort(sorted);
		assertEquals(sorted, weights);
		// The sort icon reverses the order in place, so the same list is read again.
		dialog.findViewById(R.id.imageView1).performClick();
		java.util.Collections.reverse(sorted);
		assertEquals(sorted, weights(rows(list)));
	}

	/** Waits for the sound game's loading task (recordings checked on the stand-in server). */
	static void loaded(BirdingTrainerSound game) {
		// Waits up to 500 × 10 ms, about 5 s, for the loading view to hide.
		for (int i = 0; i < 500 && game.findViewById(R.id.loading).getVisibility() == View.VISIBLE; i++) {
			try { Thread.sleep(10); } catch (InterruptedException e) { }
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more drain runs whatever was posted as the loading view hid.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, game.findViewById(R.id.loading).getVisibility());
	}

	static Object playing(BirdingTrainerSound game) {
		android.media.MediaPlayer player = ReflectionHelpers.getField(game, "mediaPlayer");
		assertTrue(player.isPlaying());
		// The data source is returned so a recording can be matched to its credit link.
		return shadowOf(player).getDataSource();
	}

	@Test
	public void soundGamePlaysThreeRecordingsScoresCreditsAndReveals() throws Exception {
		StandInServer server = StandInServer.startAsProxy();
		try {
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
			IntroBirdingTrainer trainer = openTrainer();
			trainer.findViewById(R.id.textView2).performClick();
			ActivityController<BirdingTrainerSound> controller = startGame(trainer, BirdingTrainerSound.class);
			BirdingTrainerSound game = controller.get();
			loaded(game);
			ImageView picture = (ImageView) game.findViewById(R.id.gameimage);
			// The question mark hides the bird until it is answered.
			assertEquals(R.drawable.other_question_mark, shadowOf(picture.getDrawable()).getCreatedFromResId());
			List<Object> played = new ArrayList<Object>();
			played.add(playing(game)); // the first recording plays at once
			// button2 is pressed twice. It adds a fourth played entry, but the points below show
			// that it costs nothing again.
			for (int button : new int[] { R.id.button2, R.id.button3, R.id.button2 }) {
				game.findViewById(button).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				played.add(playing(game));
			}

			String bird = ReflectionHelpers.getField(game, "currentPrimary");
			guess(game, bird);
			assertEquals(bird, text(game, R.id.iamnot));
			// Each further recording costs 3 points once: 10 - 3 - 3.
			assertEquals("Bird: 1\nPoints: 4", text(game, R.id.points));
			assertNotEquals(R.drawable.other_question_mark, shadowOf(picture.getDrawable()).getCreatedFromResId());
			int[] credits = { R.id.gamecredits1, R.id.gamecredits2, R.id.gamecredits3 };
			for (int i = 0; i < 3; i++) {
				// Drops the "1: " style prefix. The recording that played is that link plus
				// "/download".
				String link = text(game, credits[i]).substring(3);
				assertEquals((i + 1) + ": " + link, text(game, credits[i]));
				assertEquals(DataSource.toDataSource(link + "/download"), played.get(i));
				game.findViewById(credits[i]).performClick();
				assertEquals(link, shadowOf(game).getNextStartedActivity().getDataString());
			}
			picture.performClick();
			assertEquals(bird, shadowOf(game).getNextStartedActivity().getStringExtra("namevogelarray"));

			game.findViewById(R.id.nextbird).performClick();
			loaded(game);
			bird = ReflectionHelpers.getField(game, "currentPrimary");
			guess(game, other(bird));
			assertEquals(bird, text(game, R.id.iamnot));
			// After a wrong guess the points stay at 4 and imageView6 is dimmed to alpha 100.
			assertEquals(100, ((ImageView) game.findViewById(R.id.imageView6)).getImageAlpha());
			assertEquals("Bird: 2\nPoints: 4", text(game, R.id.points));

			// "Yes" on the back dialog stops the recording; the screen's end then releases the player.
			android.media.MediaPlayer player = ReflectionHelpers.getField(game, "mediaPlayer");
			game.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			controller.destroy();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		} finally {
			server.stop();
		}
	}

	@Test
	public void tourGamesPlayTheTourSpeciesAndKeepNoHighScore() throws Exception {
		addTour("Garden", "Turdus merula", "Parus major", "Unknown bird");
		StandInServer server = StandInServer.startAsProxy();
		try {
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
			IntroBirdingTrainer trainer = openTrainer();
			trainer.findViewById(R.id.TextView06).performClick();
			List<String> tour = Arrays.asList("Turdus merula", "Parus major");
			BirdingTrainerImage image = startGame(trainer, BirdingTrainerImage.class).get();
			// Compared as sets, because the order varies. "Unknown bird" is left out of the game.
			assertEquals(new java.util.HashSet<String>(tour), new java.util.HashSet<String>(ReflectionHelpers.getField(image, "namesLatin")));
			assertEquals("Bird: 1", text(image, R.id.points));

			// The same trainer is reused: switching to the sound tab makes Start launch the sound
			// game.
			trainer.findViewById(R.id.textView2).performClick();
			BirdingTrainerSound sound = startGame(trainer, BirdingTrainerSound.class).get();
			loaded(sound);
			assertEquals(new java.util.HashSet<String>(tour), new java.util.HashSet<String>(ReflectionHelpers.getField(sound, "nameLatin")));
			guess(sound, ReflectionHelpers.getField(sound, "currentPrimary"));
			sound.onBackPressed();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(sound.isFinishing());
			// A tour game is no default level: the first level's high score stays untouched.
			assertEquals(0, ALL.getIntSetting("soundhighscore10", sound));
		} finally {
			server.stop();
		}
	}

	@Test
	public void weightsRiseByTwoToTenAndFallByFourToZeroInBothGames() {
		// Only constructed, without setup, because changeTestModeScore is called directly.
		BirdingTrainerImage image = Robolectric.buildActivity(BirdingTrainerImage.class).get();
		BirdingTrainerSound sound = Robolectric.buildActivity(BirdingTrainerSound.class).get();
		// Each case is start weight, right (1) or wrong (0), and expected weight. 0+2=2 and
		// 8+2=10. A 9 stays 9, because 11 would pass 10, and 10 stays 10. 6−4=2 and 4−4=0, while 3
		// falls to 0.
		int[][] cases = { { 0, 1, 2 }, { 8, 1, 10 }, { 9, 1, 9 }, { 10, 1, 10 }, { 6, 0, 2 }, { 4, 0, 0 }, { 3, 0, 0 } };
		for (int[] c : cases) {
			ALL.setIntSetting("TrainerSpecies_Pica pica", c[0], image);
			// The sound game keeps its weights under its own key prefix, so both games are set
			// alike.
			ALL.setIntSetting("TrainerSpeciesSound_Pica pica", c[0], image);
			image.changeTestModeScore("Pica pica", c[1] == 1);
			sound.changeTestModeScore("Pica pica", c[1] == 1);
			assertEquals(c[2], ALL.getIntSetting("TrainerSpecies_Pica pica", image));
			assertEquals(c[2], ALL.getIntSetting("TrainerSpeciesSound_Pica pica", image));
		}
	}

	@Test
	public void levelsPlayTheTopRankedSpecies() {
		ALL.setSetting("defaultlanguage", "en", RuntimeEnvironment.getApplication());
		// Level 0 plays 10 species and every other level 16.
		int[] sizes = { 10, 16, 16, 16, 16, 16, 16, 16, 16 };
		for (int mode = 8; mode >= 0; mode--) {
			Intent intent = new Intent().putExtra("imagegamemode", mode).putExtra("testortraining", true);
			BirdingTrainerImage game = Robolectric.buildActivity(BirdingTrainerImage.class, intent).setup().get();
			List<String> latin = ReflectionHelpers.getField(game, "namesLatin");
			assertEquals(sizes[mode], latin.size());
			if (mode == 0) {
				// The first level's boundary: the species of rank 10 is in, and the one of rank 11
				// is out.
				assertTrue(latin.contains("Anas platyrhynchos")); // rank 10
				assertFalse(latin.contains("Buteo buteo")); // rank 11
			}
		}
	}
}
