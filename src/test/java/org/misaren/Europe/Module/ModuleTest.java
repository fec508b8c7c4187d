/*
 * Robolectric tests of module installation, with downloads answered by a server started as a
 * proxy. Each test opens the Module screen through Intro and IntroModule, picks modules with the
 * spinners and runs Install. Install runs its AsyncTask on a test-owned executor and waits for it.
 * Files on disk, settings stored through ALL and the latest toast can then be checked. For the
 * wiki, choosing position 0 and installing again removes it; base() gives the install folder from
 * the "prefix" setting, which one test points elsewhere.
 */
package org.misaren.Europe.Module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.misaren.Europe.Primary.Intro;
import org.misaren.Europe.Primary.SpeciesOverview;
import org.misaren.Europe.R;
import org.misaren.Europe.Suppliment.ALL;
import org.misaren.Europe.Suppliment.DB;
import org.misaren.Europe.stubs.StandInServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModuleTest {

	/**
	 * Started before each test and stopped after it.
	 */
	private StandInServer server;
	private Intro intro;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.startAsProxy();
		intro = Robolectric.buildActivity(Intro.class).setup().get();
		// Idling lets the work Intro posted at start finish before the tests click on it.
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		// The http proxy host and port are cleared, including the port the cancel test sets, so
		// they do not carry over into later tests.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static <T extends Activity> T follow(Activity from, Class<T> to) {
		// Like Steps.follow, but it also checks that the started screen is the expected class and
		// fails with the actual name otherwise.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(to, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Intro, its Modules button, then the button of IntroModule. */
	private Module openModule() {
		intro.findViewById(R.id.intro_modules).performClick();
		IntroModule introModule = follow(intro, IntroModule.class);
		introModule.findViewById(R.id.startupbutton1).performClick();
		return follow(introModule, Module.class);
	}

	/**
	 * The looper is idled so the selection's listener runs before the screen is read.
	 */
	private static void select(Module module, int spinner, int position) {
		((Spinner) module.findViewById(spinner)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	/** Clicks Install and waits until the download task is done. */
	private static void install(Module module) throws Exception {
		// A single-thread executor replaces AsyncTask's; shutting it down right after the click
		// and awaiting termination waits up to 60 seconds for the task's background part.
		ExecutorService background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
		module.findViewById(R.id.startstartup3).performClick();
		background.shutdown();
		assertTrue(background.awaitTermination(60, TimeUnit.SECONDS));
		// Resetting to null returns AsyncTask to its default executor, and idling runs the
		// main-thread steps the task queued.
		ShadowPausedAsyncTask.overrideExecutor(null);
		ShadowLooper.idleMainLooper();
	}

	private String base() {
		// The install root is the "prefix" setting followed by ALL.BASEFOLDER.
		return ALL.getSetting("prefix", intro) + ALL.BASEFOLDER;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void moduleScreenShowsSizesSpaceAndFolder() throws Exception {
		Module module = openModule();
		assertEquals(0, ((Spinner) module.findViewById(R.id.startupspinner1)).getSelectedItemPosition());
		assertTrue(text(module, R.id.totaldownloadsize).startsWith(
				"Download size:\n0.0 MB (0.0 MB needed during installation) \n\nAvailable space: "));
		assertEquals("Install location:\n" + base(), text(module, R.id.downloadlocation));
		// English wiki 48.7 MB + common English sounds 434.3 MB, plus 1.3 x the biggest while extracting.
		select(module, R.id.startupspinner1, 4);
		// 48.7 + 434.3 = 483.0; adding 1.3 × 434.3 = 564.59 gives the 1047.59 needed during
		// installation.
		select(module, R.id.startupspinner2, 14);
		assertTrue(text(module, R.id.totaldownloadsize).startsWith(
				"Download size:\n483.0 MB (1047.59 MB needed during installation)"));
		// An installed choice costs nothing.
		ALL.setSetting("Soundsinstall", "sound_common/en", module);
		// Re-selecting 13 and then 14 refreshes the total; only the wiki's 48.7 MB now counts,
		// giving 48.7 + 1.3 × 48.7 = 112.01.
		select(module, R.id.startupspinner2, 13);
		select(module, R.id.startupspinner2, 14);
		assertTrue(text(module, R.id.totaldownloadsize).startsWith("Download size:\n48.7 MB (112.01 MB"));
	}

	@Test
	public void helpLinkHandsTheBrowserItsUrl() {
		intro.findViewById(R.id.intro_modules).performClick();
		IntroModule introModule = follow(intro, IntroModule.class);
		introModule.findViewById(R.id.MisarenLinkText).performClick();
		Intent intent = shadowOf(introModule).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://app-help.example/howto-use-your-own-pictures/", intent.getDataString());
	}

	@Test
	public void installsWikiAndBackupThenNoneRemovesThem() throws Exception {
		Module module = openModule();
		select(module, R.id.startupspinner1, 4);
		// Position 4 of startupspinner3 installs the same wiki as a backup in Wikibackup.
		select(module, R.id.startupspinner3, 4);
		install(module);
		assertTrue(new File(base() + "/Wiki/Parus major.txt").isFile());
		assertTrue(new File(base() + "/Wikibackup/Parus major.txt").isFile());
		// The downloaded en.zip is gone once its text files are extracted.
		assertFalse(new File(base() + "/Wiki/en.zip").exists());
		assertEquals("wikipedia/en", ALL.getSetting("Wikiinstall", module));
		assertEquals("wikipedia/en", ALL.getSetting("Wikiinstallbackup", module));
		assertEquals("Wikipedia module installed.", ShadowToast.getTextOfLatestToast());

		// The species page's wiki tab shows the installed text.
		ListView list = (ListView) intro.findViewById(R.id.intro_species);
		// The row is found as the index of Parus major in DB.getallSpeciesSC for "en" with an
		// empty second argument, assumed to be in the order Intro's list shows.
		int row = DB.getallSpeciesSC(intro, "en", "").indexOf("Parus major");
		list.performItemClick(null, row, row);
		SpeciesOverview page = follow(intro, SpeciesOverview.class);
		page.findViewById(R.id.wikibutton).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(text(page, R.id.wikitext).startsWith("The Great Tit is the largest tit in Europe"));

		// Installing with position 0 removes the wiki folder and clears its setting, but leaves
		// the backup in place.
		select(module, R.id.startupspinner1, 0);
		install(module);
		assertFalse(new File(base() + "/Wiki").exists());
		assertEquals("", ALL.getSetting("Wikiinstall", module));
		assertTrue(new File(base() + "/Wikibackup/Parus major.txt").isFile());
	}

	@Test
	public void installsSoundsAndImagesAndAnotherImagePackReplacesTheFirst() throws Exception {
		Module module = openModule();
		select(module, R.id.startupspinner2, 13);
		// Positions 13 and 7 choose sound_mini/en and the "small" English image pack.
		select(module, R.id.startupspinner4, 7);
		install(module);
		assertTrue(new File(base() + "/Sounds/Mallard/Mallard_1.mp3").isFile());
		assertEquals("sound_mini/en", ALL.getSetting("Soundsinstall", module));
		File mallard = new File(base() + "/Images/Mallard/Stockente_1.jpg");
		// Comparing the length with the sample file for each pack shows which pack wrote the file.
		assertEquals(new File("stubs/samples/modules/q0909x9g0gmbth1/europe_en/Mallard/Stockente_1.jpg").length(),
				mallard.length());
		assertEquals("en", ALL.getSetting("Imagesinstall", module));
		assertEquals("small", ALL.getSetting("ImagesinstallPackage", module));

		// Position 8, the "big" pack, overwrites the same file and changes only the package
		// setting; the spinner stays on 8.
		select(module, R.id.startupspinner4, 8);
		install(module);
		assertEquals(new File("stubs/samples/modules/9o6fntz39c7iapx/europe_en/Mallard/Stockente_1.jpg").length(),
				mallard.length());
		assertEquals("big", ALL.getSetting("ImagesinstallPackage", module));
		assertEquals(8, ((Spinner) module.findViewById(R.id.startupspinner4)).getSelectedItemPosition());
	}

	@Test
	public void filesModuleCreatesAFolderPerSpecies() throws Exception {
		Module module = openModule();
		select(module, R.id.startupspinner5, 4);
		install(module);
		// Files is expected to hold 16 entries, each a species folder such as Great Tit.
		assertEquals(16, new File(base() + "/Files").list().length);
		assertTrue(new File(base() + "/Files/Great Tit").isDirectory());
		assertEquals("en", ALL.getSetting("Filesinstall", module));
		assertEquals("Files module installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noSpaceNoNetworkAndMissingModuleEachGiveTheirMessageAndInstallNothing() throws Exception {
		Module module = openModule();
		select(module, R.id.startupspinner1, 3); // German: the server has no such module
		install(module);
		assertEquals("The module was not found on the server.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(base() + "/Wiki").exists());
		assertEquals("", ALL.getSetting("Wikiinstall", module));

		// A null active network makes Install end with the no-connection toast.
		shadowOf((ConnectivityManager) module.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		select(module, R.id.startupspinner1, 4);
		install(module);
		assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());

		// Storage that cannot be created has no space.
		File file = File.createTempFile("storage", null);
		// The prefix points below a regular file, so the card folder cannot be made and the free
		// space counts as none.
		ALL.setSetting("prefix", file.getPath() + "/card", intro);
		module = openModule();
		select(module, R.id.startupspinner1, 4);
		install(module);
		assertEquals("Not enough free space for the selected modules.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(base() + "/Wiki").exists());
	}

	@Test
	public void cancelDuringDownloadRemovesThePartAndTheSetting() throws Exception {
		// A proxy that answers HEAD and sends 1 KB of a 4 KB zip, then waits for the release.
		ServerSocket stall = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// The latch holds back the rest of the GET reply after its first 1 KB until the test
		// releases it.
		CountDownLatch release = new CountDownLatch(1);
		Thread proxy = new Thread(() -> {
			try {
				while (true) {
					try (Socket s = stall.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
						// The request line is kept to tell HEAD from GET; header lines are skipped
						// up to the blank line.
						String request = in.readLine();
						while (!in.readLine().isEmpty()) {
						}
						OutputStream out = s.getOutputStream();
						out.write("HTTP/1.1 200 OK\r\nContent-Type: application/zip\r\nContent-Length: 4096\r\n\r\n".getBytes());
						// HEAD gets the headers alone with the full 4096 length; GET gets 1024
						// zero bytes, flushed, and then blocks.
						if (request.startsWith("GET")) {
							out.write(new byte[1024]);
							out.flush();
							release.await();
							out.write(new byte[1024]);
						}
					}
				}
			} catch (Exception e) {
				// closed
			}
		});
		proxy.start();
		// Pointing http.proxyPort at this socket routes the downloads to the stalling thread.
		System.setProperty("http.proxyPort", String.valueOf(stall.getLocalPort()));

		Module module = openModule();
		select(module, R.id.startupspinner1, 4);
		ExecutorService background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
		module.findViewById(R.id.startstartup3).performClick();
		File part = new File(base() + "/Wiki/en.zip");
		// Polls for up to 500 × 20 ms (ten seconds) until the partial zip holds the first 1 KB.
		for (int i = 0; i < 500 && part.length() < 1024; i++) {
			Thread.sleep(20);
		}
		assertEquals(1024, part.length());
		// Removing a module may take long: files are deleted beside the UI thread, never on it.
		Thread ui = Thread.currentThread();
		List<String> deletedOnUi = new CopyOnWriteArrayList<String>();
		// The security manager allows everything and only records deletes of paths containing
		// /Wiki made on the test thread, which also runs the UI here.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkDelete(String file) {
				if (Thread.currentThread() == ui && file.contains("/Wiki")) {
					deletedOnUi.add(file);
				}
			}
		});
		// The progress dialog's neutral button cancels; releasing the latch afterwards lets the
		// blocked download continue so the background task can end.
		try {
			((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			ShadowLooper.idleMainLooper();
			release.countDown();
			background.shutdown();
			assertTrue(background.awaitTermination(60, TimeUnit.SECONDS));
			Spinner wiki = (Spinner) module.findViewById(R.id.startupspinner1);
			// The spinner may return to 0 only after later posted work, so the looper is idled
			// inside the same ten-second poll.
			for (int i = 0; i < 500 && wiki.getSelectedItemPosition() != 0; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
		} finally {
			// The manager is removed even when an assertion fails, since it is set for the whole
			// JVM.
			System.setSecurityManager(null);
		}
		// Closing the socket makes accept throw, which ends the proxy thread through its catch.
		stall.close();
		// Any delete under /Wiki made on the UI thread shows up here and fails the test.
		assertEquals(new ArrayList<String>(), deletedOnUi);

		assertFalse(new File(base() + "/Wiki").exists());
		assertEquals("", ALL.getSetting("Wikiinstall", module));
		assertEquals(0, ((Spinner) module.findViewById(R.id.startupspinner1)).getSelectedItemPosition());
	}

	@Test
	public void extractionRefusesEntriesThatLeaveTheFolder() throws Exception {
		Module module = openModule();
		File folder = new File(base() + "/Wiki");
		folder.mkdirs();
		// The zip is built by hand with one entry inside the folder and one whose ../ path leaves
		// it.
		File zip = new File(folder, "en.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("Parus major.txt"));
			out.putNextEntry(new ZipEntry("../outside.txt"));
		}
		// ExtractZip returns false, writes nothing outside the folder, and does not keep the entry
		// that was inside either.
		assertFalse(module.ExtractZip(zip.getPath(), folder.getPath() + "/"));
		assertFalse(new File(base() + "/outside.txt").exists());
		assertFalse(new File(folder, "Parus major.txt").exists());
	}
}
