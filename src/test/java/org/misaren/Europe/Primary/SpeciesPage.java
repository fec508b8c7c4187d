package org.misaren.Europe.Primary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Opens the species page as a user does: Intro, then a tap on the species' row. */
public abstract class SpeciesPage {

	ActivityController<SpeciesOverview> controller;
	SpeciesOverview page;

	@Before
	public void device() {
		// AsyncTasks run at once; their results still wait for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void close() {
		if (controller != null) {
			controller.destroy();
		}
		ALL.BASEFOLDER = "/.Misaren";
	}

	/** A file under the base folder (the first start's default), its folder made. */
	static File base(String path) {
		File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/org.misaren.Europe/files"
				+ ALL.BASEFOLDER + "/" + path);
		file.getParentFile().mkdirs();
		return file;
	}

	/** Copies a file of the project (e.g. a picture from the assets) to the path. */
	static File copy(String from, File to) throws IOException {
		to.getParentFile().mkdirs();
		Files.copy(new File(from).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return to;
	}

	static File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		}
		return file;
	}

	SpeciesOverview open(String row) {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		idle();
		ListView list = (ListView) intro.findViewById(R.id.intro_species);
		int position = IntroTest.rows(list).indexOf(row);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		controller = Robolectric.buildActivity(SpeciesOverview.class, shadowOf(intro).getNextStartedActivity()).setup();
		page = controller.get();
		idle();
		return page;
	}

	/** Clicks a tab of the page (R.id.imagebutton, infobutton, soundbutton or wikibutton). */
	void tab(int id) {
		page.findViewById(id).performClick();
		idle();
	}

	/** The view of the shown fragment of that class. */
	View frag(Class<? extends Fragment> type) {
		for (Fragment f : page.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		return null;
	}

	Intent started() {
		return shadowOf(page).getNextStartedActivity();
	}

	static void click(View view, int id) {
		view.findViewById(id).performClick();
		idle();
	}

	/** Row i of a list, laid out as on a tall screen. */
	static View row(ListView list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 5000);
		return list.getChildAt(i);
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}
}
