/*
 * Drives the scanning screen under Robolectric and checks several cases: the digital font and the
 * running idle animation at start, and a held press that vibrates, animates and, after about 3.3
 * s, fills in three readings. It also covers an early release that cancels the reading, the
 * try-again button, and the rating dialog with its store link, cancel and offline cases.
 */
package com.minemex.bpprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class BpScanning_ResultTest {

	/**
	 * Runs the activity through setup (create, start, resume, visible) and returns a fresh
	 * instance on each call. Tests open a second screen this way to see what an earlier choice
	 * left behind.
	 */
	private static BpScanning_Result open() {
		return Robolectric.buildActivity(BpScanning_Result.class).setup().get();
	}

	/**
	 * The event has down time, event time and coordinates all at 0. It is dispatched through the
	 * view so the screen's own touch handling receives it.
	 */
	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * Robolectric's shadow records the resource id a drawable was inflated from, which is how
	 * these tests tell the animations and images apart.
	 */
	private static void assertFrom(int resId, Drawable drawable) {
		assertEquals(resId, shadowOf(drawable).getCreatedFromResId());
	}

	/**
	 * Both bounds are inclusive, so a value of 125 passes for 110 to 139. Empty text makes
	 * parseInt throw NumberFormatException.
	 */
	private static void reading(BpScanning_Result screen, int id, int low, int high) {
		int value = Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
		assertTrue(value + " outside " + low + "-" + high, value >= low && value <= high);
	}

	/**
	 * Lets 3.3 s of real time pass, then runs the tasks now due on the main looper, so anything
	 * queued there in the meantime takes effect before the checks.
	 */
	private static void waitForTheReading() throws InterruptedException {
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTheFontAndTheIdleAnimation() {
		BpScanning_Result screen = open();
		// The expected face is the bundled digital.TTF asset in bold, and all three reading fields
		// must carry it.
		Typeface digital = Typeface.create(Typeface.createFromAsset(screen.getAssets(), "digital.TTF"), Typeface.BOLD);
		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3 })
			assertEquals(digital, ((TextView) screen.findViewById(id)).getTypeface());
		Drawable scanner = screen.findViewById(R.id.imageView4).getBackground();
		assertFrom(R.anim.frameanimation, scanner);
		// The idle animation must already be running after setup, not just be set as the
		// background.
		assertTrue(((AnimationDrawable) scanner).isRunning());
	}

	@Test
	public void holdingShowsAReadingAndTheReleaseResetsTheScanner() throws Exception {
		BpScanning_Result screen = open();
		Vibrator vibe = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
		ShadowVibrator vibrator = shadowOf(vibe);
		View scanner = screen.findViewById(R.id.imageView4);
		ImageView prompt = (ImageView) screen.findViewById(R.id.imageView2);

		touch(scanner, MotionEvent.ACTION_DOWN);
		// A press vibrates for 200 ms, switches the scanner and monitor to their scanning
		// animations and leaves the prompt on the tap image.
		assertEquals(200, vibrator.getMilliseconds());
		assertFrom(R.anim.test, scanner.getBackground());
		assertFrom(R.anim.monitor_anim, screen.findViewById(R.id.imageView1).getBackground());
		assertFrom(R.drawable.tap, prompt.getDrawable());

		waitForTheReading();
		// A completed scan gives a 500 ms vibration and the completed prompt. It also fills the
		// three fields within their ranges, shows textView4 and imageView6, and hides the scanner
		// and imageView3.
		assertEquals(500, vibrator.getMilliseconds());
		assertFrom(R.drawable.completed, prompt.getDrawable());
		reading(screen, R.id.textView1, 110, 139);
		reading(screen, R.id.textView2, 80, 89);
		reading(screen, R.id.textView3, 60, 89);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.textView4).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView6).getVisibility());
		assertEquals(View.INVISIBLE, scanner.getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageView3).getVisibility());

		// The completion vibration is cancelled first, so isVibrating after the release proves the
		// release started its own 500 ms vibration.
		vibe.cancel();
		touch(scanner, MotionEvent.ACTION_UP);
		assertTrue(vibrator.isVibrating());
		assertEquals(500, vibrator.getMilliseconds());
		assertFrom(R.anim.frameanimation, scanner.getBackground());
	}

	@Test
	public void anEarlyReleaseCancelsTheReading() throws Exception {
		BpScanning_Result screen = open();
		View scanner = screen.findViewById(R.id.imageView4);
		touch(scanner, MotionEvent.ACTION_DOWN);
		// Releasing before the wait means the pending reading must never appear: textView1 stays
		// empty, textView4 stays hidden and the prompt keeps the tap image.
		touch(scanner, MotionEvent.ACTION_UP);
		waitForTheReading();
		assertEquals("", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.textView4).getVisibility());
		assertFrom(R.drawable.tap, ((ImageView) screen.findViewById(R.id.imageView2)).getDrawable());
	}

	@Test
	public void tryAgainStartsMainActivity() {
		BpScanning_Result screen = open();
		// The started MainActivity in turn opens a new scanning screen and finishes itself; this
		// screen is not finished by the click.
		screen.findViewById(R.id.imageView6).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void rateOpensTheStoreAndIsNeverAskedAgain() {
		BpScanning_Result screen = open();
		// The dialog is read straight from the screen's field; with a network and no earlier
		// rating it is showing right after setup.
		Dialog dialog = screen.raterequest;
		assertTrue(dialog.isShowing());
		// A back press leaves it showing, so the dialog cannot be dismissed with back.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		// Here imageView2 is the rate button inside the dialog, not the screen's prompt image of
		// the same id.
		dialog.findViewById(R.id.imageView2).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.minemex.bpprank", store.getDataString());
		assertFalse(dialog.isShowing());
		// The choice outlives the activity, since a fresh screen in the same test creates no
		// dialog at all.
		assertNull(open().raterequest);
	}

	@Test
	public void cancelClosesAndAsksAgainNextTime() {
		Dialog dialog = open().raterequest;
		// Cancel only dismisses: nothing is stored, so the next screen shows the dialog again.
		dialog.findViewById(R.id.imageView3).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(open().raterequest.isShowing());
	}

	@Test
	public void offlineAsksNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen never builds the rating dialog and its field stays
		// null.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(open().raterequest);
	}
}
