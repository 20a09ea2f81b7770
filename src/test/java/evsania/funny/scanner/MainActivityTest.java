/*
 * Tests drive MainActivity through a ScanStart helper, which builds it under Robolectric and sends
 * touch events to the finger image. Each test opens the activity, then holds for a measured
 * stretch of real time and checks the views, vibration, sound, toasts or finishing state that
 * result. A 1400 ms hold is aborted while 1500 ms draws a result, and a hold under 500 ms asks for
 * a rescan. Sweep timing depends on whether the main looper runs at once or after the
 * device-length wait.
 */
package evsania.funny.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// What a user does on the scanner, through touches on the finger image as the start makes them.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own ScanStart
	 * and its own list of players.
	 */
	final ScanStart app = new ScanStart();

	/**
	 * Reads app.activity, so open() must run first or this throws on a null activity.
	 */
	int visibility(int id) {
		return app.activity.findViewById(id).getVisibility();
	}

	@Test
	public void opensTheScannerWithNoTitleBar() {
		Window window = app.open().getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(View.VISIBLE, visibility(R.id.finger));
		assertEquals(View.GONE, visibility(R.id.button1));
		// shown() gives the resource entry name of the view's background drawable.
		assertEquals("scan_pease", app.shown(R.id.scanplz));
	}

	@Test
	public void holdingTheFingerScans() {
		app.open();
		app.press();
		// The vibrator shadow keeps the length of the last vibrate call, so this checks that the
		// touch-down asked for 150 ms.
		assertEquals(150, shadowOf(app.activity.getSystemService(Vibrator.class)).getMilliseconds());
		// This flag is taken right after the down touch, before the looper runs, so it sees the
		// state during the hold.
		assertTrue(app.buttonShownDuringHold);
		assertEquals(View.GONE, visibility(R.id.scanplz));
		assertNotNull(app.activity.findViewById(R.id.scalline).getAnimation());
		assertTrue(app.playedDuringHold);
		assertTrue(app.sound.isLooping());
	}

	// Each click after a hold of 1500 ms draws a result again.
	@Test
	public void aLongHoldShowsOneOfTheSixResults() throws InterruptedException {
		app.open();
		app.scan(1500, false);
		// After the 1500 ms hold and the idled looper, the sound has stopped and the button is
		// hidden again.
		assertFalse(app.playing());
		assertEquals(View.GONE, visibility(R.id.button1));
		List<String> results = Arrays.asList("ran1", "ran2", "ran3", "ran4", "ran5", "ran6");
		Set<String> shown = new HashSet<>();
		// 30 clicks give many draws, and needing more than one distinct result shows the pick is
		// not fixed, without assuming any distribution.
		for (int i = 0; i < 30; i++) {
			String result = app.shown(R.id.scanplz);
			assertTrue(results.contains(result));
			shown.add(result);
			app.activity.findViewById(R.id.finger).performClick();
		}
		assertTrue(shown.size() > 1);
	}

	@Test
	public void aShorterHoldIsAborted() throws InterruptedException {
		app.open();
		// This is 100 ms under the 1500 ms hold above, so the cut-off lies between 1400 and 1500
		// ms.
		app.scan(1400, false);
		assertEquals("aborted", app.shown(R.id.scanplz));
	}

	// Only a hold under 500 ms asks for a rescan at once, hides the line and reloads the sound.
	@Test
	public void aHoldUnder500msAsksForARescan() throws InterruptedException {
		app.open();
		app.press();
		Thread.sleep(400);
		// Counted before release, because the release is expected to create one more MediaPlayer
		// when it reloads the sound.
		int players = app.players.size();
		app.touch(MotionEvent.ACTION_UP);
		assertEquals("Please Rescan Your Thumb.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, visibility(R.id.scalline));
		assertEquals(players + 1, app.players.size());
		app.press();
		Thread.sleep(500);
		app.touch(MotionEvent.ACTION_UP);
		// press() reset the toasts, so a 500 ms hold gives none and the rescan cut-off lies
		// between 400 and 500 ms.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	// Run at once, Robolectric ends the four 1000 ms slides well under 3500 ms after the touch-down.
	@Test
	public void theSweepSlidesFourTimesThenAsksForARescanIfItEndedEarly() throws InterruptedException {
		app.open();
		long start = SystemClock.uptimeMillis();
		app.scan(500, false);
		// Four slides of 1000 ms each make 4000 ms that must pass on the clock the app sees.
		assertTrue(SystemClock.uptimeMillis() - start >= 4000);
		assertEquals("Please Rescan Your Thumb.", ShadowToast.getTextOfLatestToast());
		// The scan line ends fully transparent once the sweep is over.
		assertEquals(0, ((ImageView) app.activity.findViewById(R.id.scalline)).getImageAlpha());
	}

	// A sweep that ends as late as on a device asks for no rescan, and the next scan still plays.
	@Test
	public void aSecondScanPlaysTheScanSound() throws InterruptedException {
		app.open();
		// With sweep, another 4000 - 500 = 3500 ms of real time passes before the looper runs.
		app.scan(500, true);
		assertEquals(0, ShadowToast.shownToastCount());
		// press() sets emulated invalid-state behaviour on the reloaded player too, so this checks
		// that it really starts.
		app.press();
		assertTrue(app.playedDuringHold);
	}

	@Test
	public void backFinishesTheActivity() {
		app.open();
		app.pressBack();
		assertTrue(app.activity.isFinishing());
	}
}
