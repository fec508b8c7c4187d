/*
 * Reaches the info screen the way a user would, by tapping the info button on Intro and starting
 * the intent Intro recorded. It then checks that the two link fields start view intents with their
 * web addresses. It also checks that the mail field wraps a send intent with a single recipient in
 * a chooser.
 */
package org.misaren.Europe.Secundary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void linksAndMailHandTheirIntentsOn() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		// Runs the work Intro posted during setup, so the info button is ready before the click.
		ShadowLooper.idleMainLooper();
		intro.findViewById(R.id.intro_info).performClick();
		// Info is built from the intent Intro's button started, so it gets whatever that intent
		// carries.
		Info info = Robolectric.buildActivity(Info.class, shadowOf(intro).getNextStartedActivity()).setup().get();

		info.findViewById(R.id.editText6).performClick();
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("https://birds.example"), web.getData());
		info.findViewById(R.id.editText10).performClick();
		assertEquals(Uri.parse("https://www.xeno-canto.org"), shadowOf(info).getNextStartedActivity().getData());

		info.findViewById(R.id.editText4).performClick();
		// Each started intent is taken off the shadow's queue in order, so this is the intent from
		// the mail field and not an earlier link.
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser holds the real mail intent as its EXTRA_INTENT extra.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@birds.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
