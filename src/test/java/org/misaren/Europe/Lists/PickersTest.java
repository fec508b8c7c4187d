/*
 * Tests the count, distance and contact pickers of Bird_Edit; each is an AlertDialog opened by
 * tapping its field. newSighting creates a tour, taps imageView1 and follows into the edit screen.
 * The count digits wrap between 0000 and 9999 and repeat while a button is held, in bigger steps
 * after 99; the distance SeekBar maps 0 to 100 to metres in bands of growing steps; the contact
 * choice writes its label straight into the field. The neutral button empties a field.
 */
package org.misaren.Europe.Lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.misaren.Europe.Lists.Steps.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private static Bird_Edit newSighting() {
		ActivityController<Birds_Overview> birds = newTour("Lakeside");
		click(birds.get(), R.id.imageView1);
		return Steps.<Bird_Edit>follow(birds.get()).get();
	}

	@Test
	public void countsWrapAroundAndSpeedUpWhileHeld() {
		Bird_Edit edit = newSighting();
		click(edit, R.id.editText2);
		View counts = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// One step down from 0000 wraps to 9999, and one step up from there wraps back to 0000.
		counts.findViewById(R.id.imageView2).performClick();
		assertEquals("9999", text(counts.findViewById(R.id.textView1)));
		counts.findViewById(R.id.imageView1).performClick();
		assertEquals("0000", text(counts.findViewById(R.id.textView1)));

		// Held: one step about every 100 ms at first, until released.
		View up = counts.findViewById(R.id.imageView10);
		// The long click starts the repeat, and the ACTION_UP event below stops it.
		up.performLongClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		int held = Integer.parseInt(text(counts.findViewById(R.id.textView4)));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// About one second of holding must give between 6 and 19 steps, and 5 more seconds must
		// not change the count, which shows the repeat stopped.
		assertTrue("held " + held, held > 5 && held < 20);
		assertEquals(held, Integer.parseInt(text(counts.findViewById(R.id.textView4))));
		// After 99 single steps it counts in sixes.
		View femaleUp = counts.findViewById(R.id.imageView3);
		femaleUp.performLongClick();
		// The loop idles 100 ms at a time until the female count passes 99, for at most 200
		// rounds.
		for (int i = 0; i < 200 && Integer.parseInt(text(counts.findViewById(R.id.textView2))) <= 99; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		femaleUp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		int fast = Integer.parseInt(text(counts.findViewById(R.id.textView2)));
		// Steps after 99 come in sixes, so a valid count is 99 plus a multiple of 6, such as 105.
		assertTrue("fast " + fast, fast > 99 && (fast - 99) % 6 == 0);
		button(DialogInterface.BUTTON_POSITIVE);
		// The field joins the four counts with " | ": the female count is second and the held
		// count fourth.
		assertEquals("0 | " + fast + " | 0 | " + held, text(edit, R.id.editText2));

		click(edit, R.id.editText2);
		button(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", text(edit, R.id.editText2));
		click(edit, R.id.editText2);
		// After clearing, the next dialog starts again at 0000.
		assertEquals("0000", text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.textView2)));
	}

	@Test
	public void distanceScaleAndContactChoices() {
		Bird_Edit edit = newSighting();
		click(edit, R.id.editText4);
		ViewGroup dialog = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("20 m", text(dialog.getChildAt(0)));
		// Steps are 1 m up to 20, 2 m up to 50, 5 m up to 75, 10 m up to 90 and 100 m from 91; for
		// example progress 60 gives 80 + 10 × 5 = 130 m.
		int[] progress = { 0, 20, 21, 50, 51, 75, 76, 90, 91, 100 };
		String[] metres = { "0 m", "20 m", "22 m", "80 m", "85 m", "205 m", "210 m", "350 m", "500 m", "1400 m" };
		for (int i = 0; i < progress.length; i++) {
			((SeekBar) dialog.getChildAt(1)).setProgress(progress[i]);
			assertEquals(metres[i], text(dialog.getChildAt(0)));
		}
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1400 m", text(edit, R.id.editText4));
		click(edit, R.id.editText4);
		button(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("", text(edit, R.id.editText4));

		click(edit, R.id.editText5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.radioButton4).performClick();
		// Choosing a radio writes its label into the field without pressing a button.
		assertEquals("Seen and heard", text(edit, R.id.editText5));
		click(edit, R.id.editText5);
		View contact = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// When the dialog opens again, the current choice is checked.
		assertTrue(((RadioButton) contact.findViewById(R.id.radioButton4)).isChecked());
		contact.findViewById(R.id.radioButton1).performClick();
		assertEquals("No contact given", text(edit, R.id.editText5));
	}
}
