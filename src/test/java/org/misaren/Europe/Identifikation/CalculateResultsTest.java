package org.misaren.Europe.Identifikation;

import static org.junit.Assert.assertEquals;
import static org.misaren.Europe.Identifikation.IdentificationTest.select;
import static org.misaren.Europe.Identifikation.IdentificationTest.text;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hit rules of FilterByAppearance.CalculateResults on the sample species (22 attribute rows). */
@RunWith(RobolectricTestRunner.class)
public class CalculateResultsTest {

	static FilterByAppearance filter() {
		return IdentificationTest.open(FilterByAppearance.class, new Intent(RuntimeEnvironment.getApplication(),
				FilterByAppearance.class).putExtra("aufrufer", "nachaussehen"));
	}

	/** "exact/approximate" after choosing position of spinner id. */
	static String counts(FilterByAppearance f, int id, int position) {
		select(f, id, position);
		return text(f, R.id.filtertextview1) + "/" + text(f, R.id.filtertextview2);
	}

	@Test
	public void sizeBandsOnTheHeightMidpointOverlapInTheApproximateCount() {
		FilterByAppearance f = filter();
		// exact: up to 16, 17 to 30, over 30 cm; approximate: up to 25, 14 to 35, over 25 cm
		assertEquals("11/14", counts(f, R.id.körpergrößelayout, 1));
		assertEquals("3/12", counts(f, R.id.körpergrößelayout, 2));
		assertEquals("8/8", counts(f, R.id.körpergrößelayout, 3));
	}

	@Test
	public void nearColoursCountOnlyApproximatelyAndNotForColoursAnywhere() {
		FilterByAppearance f = filter();
		// pink body: the chaffinch male; approximately also the starling's purple
		assertEquals("1/2", counts(f, R.id.farbekörperlayout, 11));
		select(f, R.id.farbekörperlayout, 0);
		// purple anywhere (starling, wood pigeon): pink is no neighbour here
		assertEquals("2/2", counts(f, R.id.farbegenerelllayout, 8));
		// a second answer must hit too: white anywhere leaves the wood pigeon
		assertEquals("1/1", counts(f, R.id.farbegenerelllayout2, 12));
	}
}
