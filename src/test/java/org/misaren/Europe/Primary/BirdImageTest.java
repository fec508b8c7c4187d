/*
 * Checks the images tab of a species page. Each test opens the page through the Intro list with
 * the inherited open, then reads or taps views in the gallery layouts of the BirdImage fragment.
 * Pictures come from the bundled 150x150 assets, or from an installed module once imageModule has
 * marked the module installed and copied PICTURE under the base folder. Files and settings must be
 * in place before open, because the page reads them as it opens.
 */
package org.misaren.Europe.Primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.R;
import org.misaren.Europe.Secundary.CreditImage;
import org.misaren.Europe.Secundary.ImageFullscreen_simple;
import org.misaren.Europe.Suppliment.ALL;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes picture files as the start's host does
public class BirdImageTest extends SpeciesPage {

	/**
	 * A real JPEG of the project. Every module picture is a copy of it, so all of them decode
	 * alike.
	 */
	private static final String PICTURE = "src/main/assets/150x150/Kohlmeise/Kohlmeise_1.jpg";

	private LinearLayout gallery(int id) {
		return (LinearLayout) frag(BirdImage.class).findViewById(id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** An installed image module for the Great Tit: Images/Great Tit/Great Tit_1.jpg and on. */
	private static void imageModule(int pictures) throws Exception {
		// The value "en" goes with the English folder name used below; BirdStatsTest pairs "lat"
		// with a Latin folder the same way.
		ALL.setSetting("Imagesinstall", "en", RuntimeEnvironment.getApplication());
		// Numbering starts at 1 and includes the last, so imageModule(12) writes _1 to _12 and
		// imageModule(0) writes nothing.
		for (int i = 1; i <= pictures; i++) {
			copy(PICTURE, base("Images/Great Tit/Great Tit_" + i + ".jpg"));
		}
	}

	@Test
	public void assetPicturesWithLowResNoticeAndGender() {
		open("Great Tit / Parus major");
		LinearLayout gallery = gallery(R.id.mygallery);
		// No module is installed here, so the three bundled asset pictures of the Great Tit fill
		// the gallery.
		assertEquals(3, gallery.getChildCount());
		View first = gallery.getChildAt(0);
		assertEquals("150x150/Kohlmeise/Kohlmeise_1.jpg", first.getTag());
		assertEquals(View.VISIBLE, first.findViewById(R.id.moduleWarningText).getVisibility());
		assertEquals("Male and female alike", text(first, R.id.textView1));
		assertEquals("Juvenile", text(gallery.getChildAt(2), R.id.textView1));
	}

	/** Ten pictures a page; "_4" of the Great Tit is on the forbidden list and left out. */
	@Test
	public void installedModulePagesByTen() throws Exception {
		imageModule(12);
		open("Great Tit / Parus major");
		View images = frag(BirdImage.class);
		// Only eleven of the twelve copies count, since _4 is dropped: _1 to _3 and _5 to _11 fill
		// the first page.
		assertEquals("Showing 1 - 10   ( 11)", text(images, R.id.loadtitle));
		assertEquals(10, gallery(R.id.mygallery).getChildCount());
		assertEquals(View.GONE, images.findViewById(R.id.borderlayout5).getVisibility());

		// Going on shows the last page, which holds one picture: _12, the eleventh one shown.
		click(images, R.id.birdasset3);
		assertEquals("Showing 11 - 11   ( 11)", text(images, R.id.loadtitle));
		assertEquals(1, gallery(R.id.mygallery).getChildCount());
		assertTrue(((String) gallery(R.id.mygallery).getChildAt(0).getTag()).endsWith("Great Tit_12.jpg"));
		assertEquals(View.GONE, images.findViewById(R.id.borderlayout6).getVisibility());
		click(images, R.id.birdasset4);
		assertEquals("Showing 1 - 10   ( 11)", text(images, R.id.loadtitle));
	}

	@Test
	public void fullScreenPagesThroughThePicturesAndOpensTheCredit() {
		open("Great Tit / Parus major");
		// Tapping the first picture starts the fullscreen activity, and started pops that intent
		// from the page's shadow.
		click(gallery(R.id.mygallery).getChildAt(0), R.id.birdasset);
		Intent intent = started();
		assertEquals(ImageFullscreen_simple.class.getName(), intent.getComponent().getClassName());
		// The viewer is built from the same intent, so its extras, the picture list among them,
		// reach it.
		Activity full = Robolectric.buildActivity(ImageFullscreen_simple.class, intent).setup().get();
		assertEquals("1 / 3", text(full.getWindow().getDecorView(), R.id.textView2));
		assertEquals("Sample placeholder", text(full.getWindow().getDecorView(), R.id.textView1));
		full.findViewById(R.id.imageView3).performClick();
		assertEquals("2 / 3", text(full.getWindow().getDecorView(), R.id.textView2));

		// The title opens the credit of the picture now shown, which is the second one, as the
		// source text checked below confirms.
		full.findViewById(R.id.textView1).performClick();
		Activity credit = Robolectric.buildActivity(CreditImage.class, shadowOf(full).getNextStartedActivity()).setup().get();
		assertEquals("Sample placeholder", text(credit.getWindow().getDecorView(), R.id.textView7));
		assertEquals("https://images.example/Kohlmeise_2.jpg", text(credit.getWindow().getDecorView(), R.id.textView8));

		// Opened without a picture list, the title opens the credit of the picture shown.
		intent.removeExtra("imagelist");
		Activity single = Robolectric.buildActivity(ImageFullscreen_simple.class, intent).setup().get();
		single.findViewById(R.id.textView1).performClick();
		// Without the list, the credit gets the asset path of the single picture through the
		// "filewithpath" extra.
		assertEquals("150x150/Kohlmeise/Kohlmeise_1.jpg", shadowOf(single).getNextStartedActivity().getStringExtra("filewithpath"));
	}

	/** Long-press on the images tab imports the picked picture; long-press on a picture deletes it. */
	@Test
	public void importAndDeleteAPicture() throws Exception {
		imageModule(1);
		open("Great Tit / Parus major");
		View images = frag(BirdImage.class);
		// The long-press asks for a picture through a chooser started for result, and
		// receiveResult below answers it as a picker would.
		images.findViewById(R.id.imageView1).performLongClick();
		ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		File picked = copy(PICTURE, new File(Environment.getExternalStorageDirectory(), "DCIM/Great Tit_2.jpg"));
		shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		assertTrue(base("Images/Great Tit/Great Tit_2.jpg").isFile());
		assertEquals(2, gallery(R.id.mygallery).getChildCount());

		View picture = gallery(R.id.mygallery).getChildAt(0).findViewById(R.id.birdasset);
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, on child 0, which is Great Tit_1.jpg. Advancing the main
		// looper by a second lets the long-press timeout fire, and that shows the confirm dialog.
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The toast names the removed file, and the gallery is rebuilt with only the imported
		// picture left.
		assertEquals("Removed: Great Tit_1.jpg", ShadowToast.getTextOfLatestToast());
		assertFalse(base("Images/Great Tit/Great Tit_1.jpg").exists());
		assertEquals(1, gallery(R.id.mygallery).getChildCount());
	}

	@Test
	public void videosTabListsTheVideosAndOpensOne() {
		open("Common Blackbird / Turdus merula");
		click(frag(BirdImage.class), R.id.image2background);
		LinearLayout videos = gallery(R.id.mygallery2);
		assertEquals(View.VISIBLE, videos.getVisibility());
		assertEquals(2, videos.getChildCount());
		click(videos.getChildAt(1), R.id.birdasset);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The second entry opens through ACTION_VIEW with a vnd.youtube URI built from its video
		// id.
		assertEquals("vnd.youtube:sampleAmsel2", intent.getDataString());
	}
}
