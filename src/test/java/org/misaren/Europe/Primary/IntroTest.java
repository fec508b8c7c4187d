/*
 * Checks the Intro activity: what the first start sets up, the species list it shows, and how the
 * language and filter settings change that list. start builds the activity and idles the main
 * looper so that posted work has run. rows turns the list into "name / Latin name" strings, and
 * SpeciesPage.open uses it too, to find the position of the row it taps.
 */
package org.misaren.Europe.Primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	private static Intro start() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		ShadowLooper.idleMainLooper();
		return intro;
	}

	/** Rows as "primary name / Latin name", laid out so that each row view exists. */
	static List<String> rows(ListView list) {
		// A zero spec means unspecified, so the list measures freely, and the 100000-pixel height
		// keeps the rows inside its bounds.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 100000);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no view to reuse builds the row for every position, whether it is on
			// screen or not.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.listtext1)).getText() + " / "
					+ ((TextView) row.findViewById(R.id.listtext2)).getText());
		}
		return rows;
	}

	@Test
	public void firstStartSetsUpAndListsSpeciesInEnglishWithPictures() {
		Intro intro = start();
		String prefix = ALL.getSetting("prefix", intro);
		// The prefix is a directory of external storage, and the base folder is made under it.
		assertTrue(prefix.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()));
		assertTrue(new File(prefix + ALL.BASEFOLDER).isDirectory());
		assertEquals("en", ALL.getSetting("defaultlanguage", intro));
		assertEquals("uk", ALL.getSetting("defaultcountry", intro));

		ListView list = (ListView) intro.findViewById(R.id.intro_species);
		List<String> rows = rows(list);
		assertEquals(16, rows.size());
		assertTrue(rows.contains("Common Blackbird / Turdus merula"));
		View row = list.getAdapter().getView(0, null, list);
		// The first row carries its species picture.
		assertNotNull(((ImageView) row.findViewById(R.id.listimage)).getDrawable());
	}

	@Test
	public void listFollowsTheLanguageSetting() {
		// Written before the start, because Intro reads the language as it builds the list.
		ALL.setSetting("defaultlanguage", "de", RuntimeEnvironment.getApplication());
		Intro intro = start();
		List<String> rows = rows((ListView) intro.findViewById(R.id.intro_species));
		assertTrue(rows.contains("Mäusebussard / Buteo buteo"));
		// Sorted by the German names.
		assertEquals("Amsel / Turdus merula", rows.get(0));
	}

	@Test
	public void popularityScientificAndCountryFiltersNarrowTheList() {
		Intro intro = start();
		ListView list = (ListView) intro.findViewById(R.id.intro_species);
		ALL.setIntSetting("listvieworder", 1, intro); // top 10
		// showSpecies reads the settings again and rebuilds the list in place.
		intro.showSpecies();
		assertEquals(10, list.getAdapter().getCount());

		// With "scientific", the listvieworder value picks a spinner option by index instead of
		// setting a popularity cut.
		ALL.setSetting("filtertype", "scientific", intro);
		ALL.setIntSetting("listvieworder", 0, intro);
		intro.showSpecies();
		// Entry 0 is every species, then orders, families and genera.
		List<String> options = new ArrayList<String>();
		for (int i = 0; i < ((android.widget.Spinner) intro.findViewById(R.id.intro_filter)).getCount(); i++) {
			options.add((String) ((android.widget.Spinner) intro.findViewById(R.id.intro_filter)).getItemAtPosition(i));
		}
		ALL.setIntSetting("listvieworder", options.indexOf("Paridae"), intro);
		intro.showSpecies();
		List<String> tits = rows(list);
		// Only two species of that family are in the list.
		assertEquals(2, tits.size());
		assertTrue(tits.contains("Great Tit / Parus major"));

		// Clearing the other two filters first leaves the country as the only narrowing, and "gl"
		// gives the Mallard alone.
		ALL.setSetting("filtertype", "", intro);
		ALL.setIntSetting("listvieworder", 0, intro);
		ALL.setSetting("listviewcountry", "gl", intro);
		intro.showSpecies();
		assertEquals(List.of("Mallard / Anas platyrhynchos"), rows(list));
	}
}
