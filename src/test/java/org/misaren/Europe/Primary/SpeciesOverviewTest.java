/*
 * Checks the species page itself: the names and primary picture after opening from Intro, a start
 * by another app through a "latin_name" extra, and the wiki tab with and without a text file.
 * Pages open either through SpeciesPage.open or straight from an intent built here with
 * Robolectric.
 */
package org.misaren.Europe.Primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeciesOverviewTest extends SpeciesPage {

	private static String text(SpeciesOverview page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void pageOpensFromIntroWithNamesPictureAndImageTab() {
		open("Common Blackbird / Turdus merula");
		assertEquals("Common Blackbird", text(page, R.id.textView1));
		assertEquals("Turdus merula", text(page, R.id.textView2));
		assertEquals("", text(page, R.id.textView3));
		// The primary picture is set as the button's background.
		assertNotNull(page.findViewById(R.id.primaryimagebutton).getBackground());
		// The images tab is the one shown first.
		assertNotNull(frag(BirdImage.class));
	}

	/** The start by another app with "latin_name": case normalised, unknown names and no extras refused. */
	@Test
	public void externalStartByLatinName() {
		// A bare intent for the page. Each start below copies it, so an extra put on one copy does
		// not reach the next.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeciesOverview.class);
		SpeciesOverview known = Robolectric.buildActivity(SpeciesOverview.class,
				new Intent(intent).putExtra("latin_name", "pARUS MAJOR")).setup().get();
		assertEquals("Great Tit", text(known, R.id.textView1));
		assertEquals("Parus major", text(known, R.id.textView2));

		SpeciesOverview unknown = Robolectric.buildActivity(SpeciesOverview.class,
				new Intent(intent).putExtra("latin_name", "Corvus corax")).setup().get();
		assertEquals("Unknown species: Corvus corax", ShadowToast.getTextOfLatestToast());
		// The page shows the toast and finishes instead of showing an empty page.
		assertTrue(unknown.isFinishing());

		SpeciesOverview none = Robolectric.buildActivity(SpeciesOverview.class, intent).setup().get();
		assertEquals("No species was given.", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	/** Wiki/<Latin>.txt or else Wikibackup/<Latin>.txt is shown; without either the tab is dimmed and inert. */
	@Test
	public void wikiTabShowsTheTextOrIsDimmedAndInert() throws Exception {
		// Only the backup file exists, and the trailing newline is not part of the shown text.
		write(base("Wikibackup/Parus major.txt"), "The Great Tit is the largest tit in Europe.\n");
		open("Great Tit / Parus major");
		tab(R.id.wikibutton);
		assertEquals("The Great Tit is the largest tit in Europe.",
				((TextView) frag(BirdWiki.class).findViewById(R.id.wikitext)).getText().toString());
		// Full alpha marks the tab as usable.
		assertEquals(255, ((ImageView) page.findViewById(R.id.wikibutton)).getImageAlpha());
		// close destroys this page and resets the base folder before the next page opens.
		close();

		open("Common Blackbird / Turdus merula");
		// Alpha 100 of 255 dims the tab, since the Blackbird has neither wiki file.
		assertEquals(100, ((ImageView) page.findViewById(R.id.wikibutton)).getImageAlpha());
		tab(R.id.wikibutton);
		assertNull(frag(BirdWiki.class));
		// After the tap, the images fragment is still the one shown.
		assertNotNull(frag(BirdImage.class));
	}
}
