/*
 * Drives the identification screens through Robolectric the way a user would: from Intro through
 * the help screen into FilterByAppearance, then into FilterResult and on to a species page. The
 * static helpers open, click, select and text are also used by CalculateResultsTest. Each helper
 * idles the main looper after its action, so posted work such as spinner callbacks and activity
 * starts has run before the next assertion. Tests chain them: click returns the Intent that the
 * tapped view started, and open checks that this Intent targets the expected class before building
 * that activity.
 */
package org.misaren.Europe.Identifikation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The identification jobs, run from Intro as a user would. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {

	/** Starts the activity of intent, idled so that its spinners have reported their selection. */
	static <T extends Activity> T open(Class<T> c, Intent intent) {
		// Fails with a readable class-name mismatch when a button started a different screen than
		// expected, instead of failing later inside buildActivity.
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start, resume and visible, so its layout is
		// attached and findViewById works on the returned instance.
		T a = Robolectric.buildActivity(c, intent).setup().get();
		// Spinners report their initial selection through posted callbacks, so without this idle
		// the count views could still show their values from before the first selection.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity takes the intent off the shadow's queue, so each click yields the
		// activity that click started, or null if it started none.
		return shadowOf(a).getNextStartedActivity();
	}

	static IntroIdentificationHelp help() {
		Intro intro = open(Intro.class, new Intent(RuntimeEnvironment.getApplication(), Intro.class));
		// Each call builds a fresh Intro, so every test reaches the help screen through the app's
		// entry screen.
		return open(IntroIdentificationHelp.class, click(intro, R.id.intro_identification));
	}

	/** The filter as the help screen's first button opens it. */
	static FilterByAppearance filter() {
		// CalculateResultsTest builds the same filter intent by hand instead of going through
		// Intro and the help screen.
		return open(FilterByAppearance.class, click(help(), R.id.prestartupbutton3));
	}

	static void select(Activity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		// The idle lets the filter's selection handler run, so the hit counts have been updated by
		// the time text() reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		// Returns the shown text as a String, so callers compare counts as text such as "3".
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Views that are INVISIBLE or GONE add nothing to the count, and an id that is missing from
	 * the layout makes findViewById return null and the call fail.
	 */
	static int visible(Activity a, int... ids) {
		int n = 0;
		for (int id : ids) {
			n += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	/**
	 * All 37 spinners of the filter screen; the full filter must show every one of them, while an
	 * own search with nothing switched on shows only the zone spinner.
	 */
	static final int[] SPINNERS = { R.id.körpergrößelayout, R.id.farbekörperlayout, R.id.farbekörperlayout2,
			R.id.farbekörperlayout3, R.id.farbeflügellayout, R.id.farbeflügellayout2, R.id.farbeflügellayout3,
			R.id.farbekopflayout, R.id.farbekopflayout2, R.id.farbekopflayout3, R.id.farbefußlayout,
			R.id.farbeschnabellayout, R.id.farbeschnabellayout2, R.id.farbeschnabellayout3, R.id.schnabellängelayout,
			R.id.farbebrustlayout, R.id.farbebrustlayout2, R.id.farbebrustlayout3, R.id.farbegenerelllayout,
			R.id.farbegenerelllayout2, R.id.farbegenerelllayout3, R.id.farbegenerelllayout4, R.id.merkmalrestlayout,
			R.id.merkmalrestlayout2, R.id.kehlflecklayout, R.id.wingbaranzahllayout, R.id.merkmalkopflayout,
			R.id.merkmalkopflayout2, R.id.merkmalkopflayout3, R.id.merkmalkopflayout4, R.id.merkmalkopflayout5,
			R.id.wingbarfarbelayout, R.id.musterbrustlayout, R.id.musterkörperlayout, R.id.musterflügellayout,
			R.id.körperformlayout, R.id.zonelayount };

	@Test
	public void helpButtonsOpenTheFilterMySearchAndTheWebsite() {
		IntroIdentificationHelp help = help();
		FilterByAppearance all = open(FilterByAppearance.class, click(help, R.id.prestartupbutton3));
		// 37 is SPINNERS.length, so the full filter shows every spinner, and the hint for an empty
		// own search stays hidden.
		assertEquals(37, visible(all, SPINNERS));
		assertEquals(0, visible(all, R.id.emptyeigenesuche));

		Intent own = click(help, R.id.prestartupbutton2);
		assertEquals("eigenernachaussehen", own.getStringExtra("aufrufer"));

		// The first button opens a web page through ACTION_VIEW instead of starting an activity of
		// the app.
		Intent web = click(help, R.id.prestartupbutton1);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://identify.app.example/", web.getDataString());
	}

	@Test
	public void mySearchShowsOnlyTheSpinnersSwitchedOn() {
		IntroIdentificationHelp help = help();
		FilterByAppearance none = open(FilterByAppearance.class, click(help, R.id.prestartupbutton2));
		// Only the zone spinner has no setting of its own.
		assertEquals(1, visible(none, SPINNERS));
		// With no own setting on, the empty-search hint appears, and neither the body-colour label
		// nor the not-implemented text does.
		assertEquals(1, visible(none, R.id.emptyeigenesuche));
		assertEquals(0, visible(none, R.id.farbekörperlayouttext, R.id.notimplementedtext));

		// The settings are written before the filter is opened again, and the assertions below
		// show that the new filter shows exactly the spinners switched on.
		ALL.setSetting("farbekörperSpinner2", "an", help);
		ALL.setSetting("schnabellängeSpinner", "an", help);
		ALL.setSetting("schnabellängeSpinner2", "aus", help);
		FilterByAppearance some = open(FilterByAppearance.class, click(help, R.id.prestartupbutton2));
		// Body colour 2, beak length and zone make 3; schnabellängeSpinner2 is set to "aus" and
		// adds nothing to this count.
		assertEquals(3, visible(some, SPINNERS));
		// Each visible spinner also shows its label text view, so two spinners give four visible
		// views.
		assertEquals(4, visible(some, R.id.farbekörperlayout2, R.id.farbekörperlayouttext, R.id.schnabellängelayout,
				R.id.schnabellängelayouttext));
	}

	@Test
	public void choosingAttributesRecountsAndResetClearsThem() {
		FilterByAppearance f = filter();
		// filtertextview1 holds the exact count, and it reads 0 while no attribute is chosen
		// rather than the total number of species.
		assertEquals("0", text(f, R.id.filtertextview1));
		select(f, R.id.körperformlayout, 2); // finch: both chaffinch rows and the greenfinch
		assertEquals("3", text(f, R.id.filtertextview1));
		select(f, R.id.farbeflügellayout, 1); // black wings: the greenfinch's grey counts as near
		assertEquals("2", text(f, R.id.filtertextview1));
		// The exact count drops to 2 while the approximate count in filtertextview2 stays at 3,
		// because the greenfinch matches black wings only as a near colour.
		assertEquals("3", text(f, R.id.filtertextview2));

		// filterbutton3 puts every chosen spinner back to position 0 and sets both counts to 0.
		click(f, R.id.filterbutton3);
		assertEquals(0, ((Spinner) f.findViewById(R.id.körperformlayout)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) f.findViewById(R.id.farbeflügellayout)).getSelectedItemPosition());
		assertEquals("0", text(f, R.id.filtertextview1));
		assertEquals("0", text(f, R.id.filtertextview2));
	}

	/** Rows of the result list as "name gender-icon". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Each row is built through getAdapter().getView rather than read from the ListView's
		// children, so every item is checked whether or not it would be on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Every row must show a picture.
			assertNotNull(((android.widget.ImageView) row.findViewById(R.id.listimage)).getDrawable());
			// getCreatedFromResId names the drawable resource of the gender icon; any icon other
			// than male or female is written as "b".
			int icon = shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageView1)).getDrawable())
					.getCreatedFromResId();
			rows.add(((TextView) row.findViewById(R.id.listtext1)).getText() + " "
					+ (icon == R.drawable.gender_male ? "m" : icon == R.drawable.gender_female ? "f" : "b"));
		}
		return rows;
	}

	@Test
	public void resultsListTheHitsAndATapOpensTheSpeciesPage() {
		FilterByAppearance f = filter();
		select(f, R.id.körperformlayout, 2);
		select(f, R.id.farbeflügellayout, 1);

		// filterbutton1 opens the exact hits and filterbutton2 the approximate ones.
		FilterResult exact = open(FilterResult.class, click(f, R.id.filterbutton1));
		assertEquals("2 hits", text(exact, R.id.filterresulttext));
		ListView list = (ListView) exact.findViewById(R.id.listView1);
		assertEquals(List.of("Common Chaffinch m", "Common Chaffinch f"), rows(list));

		// Position 1 is the female chaffinch row. Its intent carries the German name in
		// namedeutsch, and SpeciesOverview then shows the English and Latin names for it.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = shadowOf(exact).getNextStartedActivity();
		assertEquals("Buchfink", intent.getStringExtra("namedeutsch"));
		SpeciesOverview page = open(SpeciesOverview.class, intent);
		assertEquals("Common Chaffinch", text(page, R.id.textView1));
		assertEquals("Fringilla coelebs", text(page, R.id.textView2));

		FilterResult near = open(FilterResult.class, click(f, R.id.filterbutton2));
		// The near list adds the greenfinch to the two chaffinch rows; it gets "b" because its
		// icon is neither the male nor the female drawable.
		assertEquals("3 hits", text(near, R.id.filterresulttext));
		assertEquals(List.of("Common Chaffinch m", "Common Chaffinch f", "European Greenfinch b"),
				rows((ListView) near.findViewById(R.id.listView1)));
	}

	@Test
	public void noHitGivesAnEmptyList() {
		FilterByAppearance f = filter();
		select(f, R.id.körperformlayout, 13); // duck
		select(f, R.id.farbekörperlayout, 11); // pink
		// No species matches duck shape and pink body exactly, yet the result screen still opens,
		// with 0 hits and an empty adapter.
		FilterResult none = open(FilterResult.class, click(f, R.id.filterbutton1));
		assertEquals("0 hits", text(none, R.id.filterresulttext));
		assertEquals(0, ((ListView) none.findViewById(R.id.listView1)).getAdapter().getCount());
	}
}
