/*
 * Runs MainActivity under Robolectric and acts as a thumb on its finger image. open builds the
 * activity and records every MediaPlayer the app creates. press and touch send down and up events.
 * scan times a hold in real time and then runs the main looper. shown and playing read back what
 * the app displays and plays. The other helpers need open called first. The start test runs one
 * scan per -Dholds value, prints the state after each, then presses back and tears the activity
 * down.
 */
package evsania.funny.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

// The start: Robolectric, as the Android host, creates MainActivity; a thumb then holds the finger
// image once for each time in -Dholds (ms), and a line a scan tells what the app did.
@RunWith(RobolectricTestRunner.class)
public class ScanStart {

	/**
	 * Filled in creation order by the create listener; the last entry is taken as the app's
	 * current sound.
	 */
	final List<MediaPlayer> players = new ArrayList<>();
	ActivityController<MainActivity> host;
	MainActivity activity;
	MediaPlayer sound;
	/**
	 * Snapshots taken right after the down touch, before queued work runs.
	 */
	boolean playedDuringHold, buttonShownDuringHold;

	MainActivity open() {
		// Robolectric plays no audio; it is told that res/raw/scan is a sound.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://evsania.funny.scanner/" + R.raw.scan),
				new ShadowMediaPlayer.MediaInfo());
		// Registered before setup, so players created during activity creation are caught.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup() takes the activity through create, start, resume and becoming visible.
		host = Robolectric.buildActivity(MainActivity.class).setup();
		return activity = host.get();
	}

	// Holds the finger image for hold ms of real time. With sweep, the looper runs once the scan
	// line's four 1000 ms slides would have ended on a device; without, at once.
	void scan(long hold, boolean sweep) throws InterruptedException {
		press();
		// The hold is real time slept on this thread between the down and up touches.
		Thread.sleep(hold);
		touch(MotionEvent.ACTION_UP);
		// For example, a 900 ms hold with sweep sleeps 3100 ms more, so 4000 ms pass after the
		// touch-down; holds over 4000 ms sleep 0.
		Thread.sleep(sweep ? Math.max(0, 4000 - hold) : 0);
		// Runs the work queued on the main looper, including delayed tasks that are now due.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void press() {
		// As on a device, a player called in an invalid state goes to its error state.
		for (MediaPlayer player : players) {
			shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		}
		// Clears earlier toasts, so the count and latest text reflect only this scan.
		ShadowToast.reset();
		touch(MotionEvent.ACTION_DOWN);
		// Needs at least one player from open; with none, get(-1) throws.
		sound = players.get(players.size() - 1);
		playedDuringHold = playing();
		buttonShownDuringHold = activity.findViewById(R.id.button1).getVisibility() == View.VISIBLE;
	}

	void touch(int action) {
		// Both times and the coordinates are 0, so the hold's length comes only from the real time
		// between calls.
		activity.findViewById(R.id.finger).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	boolean playing() {
		// Only STARTED counts; paused, stopped or error states give false.
		return shadowOf(sound).getState() == ShadowMediaPlayer.State.STARTED;
	}

	// The name of the image that a view shows as its background.
	String shown(int id) {
		View view = activity.findViewById(id);
		return activity.getResources().getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId());
	}

	void pressBack() {
		// Sends down then up, as a device does for one key press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void start() throws InterruptedException {
		open();
		// Defaults to 1600, 900 and 200 ms; each entry is trimmed, so spaces after commas are
		// allowed, and a non-number throws NumberFormatException.
		for (String hold : System.getProperty("holds", "1600,900,200").split(",")) {
			scan(Long.parseLong(hold.trim()), true);
			System.out.println("hold " + hold + " ms: sound during hold " + playedDuringHold + ", vibrated "
					+ shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds() + " ms, button1 shown "
					+ buttonShownDuringHold + "; scanplz shows " + shown(R.id.scanplz) + ", sound playing "
					+ playing() + ", scan line alpha "
					+ ((ImageView) activity.findViewById(R.id.scalline)).getImageAlpha() + ", toast "
					+ ShadowToast.getTextOfLatestToast());
		}
		pressBack();
		System.out.println("back: activity finished " + activity.isFinishing());
		// Ends the lifecycle after output, so pause, stop and destroy still run.
		host.pause().stop().destroy();
	}
}
