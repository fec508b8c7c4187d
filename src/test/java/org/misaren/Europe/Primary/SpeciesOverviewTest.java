package org.misaren.Europe.Primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpeciesOverviewTest {

	/** Starts Intro and taps the row of the species, as a user opens its page. */
	static SpeciesOverview open(String row) {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) intro.findViewById(R.id.intro_species);
		int position = IntroTest.rows(list).indexOf(row);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(intro).getNextStartedActivity();
		SpeciesOverview page = Robolectric.buildActivity(SpeciesOverview.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return page;
	}

	@Test
	public void pageOpensFromIntroWithNamesPictureAndImageTab() {
		SpeciesOverview page = open("Great Tit / Parus major");
		assertEquals("Great Tit", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Parus major", ((TextView) page.findViewById(R.id.textView2)).getText().toString());
		assertEquals("", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
		assertNotNull(page.findViewById(R.id.primaryimagebutton).getBackground());
		assertNotNull(page.findViewById(R.id.mygallery));
	}
}
