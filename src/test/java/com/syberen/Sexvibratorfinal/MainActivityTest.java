/*
 * Drives MainActivity under Robolectric and reads what it asks of the vibrator through the shadow
 * vibrator. Each test gets a fresh activity from setUp, then clicks buttons or moves the bar.
 * Because the test polls with sleeps while patterns advance, pulse waits for a nonzero request and
 * resets the shared shadow state before returning. assertSilent confirms that a pattern stopped,
 * and tearDown stops any pattern still running so it cannot spill into the next test.
 */
package com.syberen.Sexvibratorfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Index i must match string R.string.special1 + i and row i of the expected pulses, so these
	 * stay in the same order.
	 */
	static final int[] BUTTONS = { R.id.buttonsp1, R.id.buttonsp2, R.id.buttonsp3, R.id.buttonsp4,
			R.id.buttonsp5, R.id.buttonsp6, R.id.buttonsp7 };

	ActivityController<MainActivity> controller;
	MainActivity activity;
	ShadowVibrator vibrator;

	@Before
	public void setUp () {
		// setup() runs create, start and resume, so the views and click listeners exist before any
		// test clicks.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@After
	public void tearDown () {
		// Stops the pattern that a test leaves running.
		if (activity.funciona) {
			activity.btspecial1.performClick();
		}
	}

	/** Waits for the pattern's next pulse, returns its length and clears it. */
	private long pulse () throws InterruptedException {
		// 2000 tries of 5 ms give up after about ten seconds; a timeout returns 0, which fails the
		// caller's assertion instead of hanging.
		for (int i = 0; i < 2000 && vibrator.getMilliseconds() == 0; i++) {
			Thread.sleep(5);
		}
		long ms = vibrator.getMilliseconds();
		// Resetting sets the length back to 0, so the next call waits for a new pulse rather than
		// reading this one twice.
		ShadowVibrator.reset();
		return ms;
	}

	/** Checks that the vibrator is asked for nothing for longer than any gap in a pattern. */
	private void assertSilent () throws InterruptedException {
		ShadowVibrator.reset();
		Thread.sleep(500);
		assertEquals(0, vibrator.getMilliseconds());
	}

	private Button button (int id) {
		return activity.findViewById(id);
	}

	@Test
	public void startShowsButtonsBarAndKeepsScreenOn () {
		for (int i = 0; i < BUTTONS.length; i++) {
			assertEquals(activity.getString(R.string.special1 + i),
					button(BUTTONS[i]).getText().toString());
		}
		assertEquals(activity.getString(R.string.exit), button(R.id.buttonexit).getText().toString());
		SeekBar barra = activity.findViewById(R.id.seekBar1);
		assertEquals(100, barra.getMax());
		assertEquals(0, barra.getProgress());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void eachButtonPlaysItsOwnPattern () throws InterruptedException {
		// The first two pulses of accion 1, 2, 5, 6, 10, 11 and 12.
		long[][] pulses = { { 50, 200 }, { 500, 200 }, { 100, 200 }, { 500, 400 }, { 1000, 800 },
				{ 1000, 50 }, { 1000, 1000 } };
		for (int i = 0; i < BUTTONS.length; i++) {
			ShadowVibrator.reset();
			button(BUTTONS[i]).performClick();
			long first = pulse();
			long second = pulse();
			// A second click on the same button stops its pattern before the next button starts.
			button(BUTTONS[i]).performClick();
			assertEquals("button " + (i + 1), pulses[i][0], first);
			assertEquals("button " + (i + 1), pulses[i][1], second);
		}
	}

	@Test
	public void anyButtonStopsTheRunningPattern () throws InterruptedException {
		button(R.id.buttonsp1).performClick();
		assertEquals(50, pulse());
		button(R.id.buttonsp2).performClick();
		assertSilent();

		button(R.id.buttonsp2).performClick();
		assertEquals(500, pulse());
		button(R.id.buttonsp2).performClick();
		assertSilent();

		// Closing the screen stops the pattern too.
		button(R.id.buttonsp1).performClick();
		assertEquals(50, pulse());
		// Pausing, stopping and destroying the activity must end the loop.
		controller.pause().stop().destroy();
		assertSilent();
	}

	@Test
	public void barPlaysItsPatternAndFollowsLaterMoves () throws InterruptedException {
		SeekBar barra = activity.findViewById(R.id.seekBar1);
		button(R.id.buttonsp1).performClick();
		assertEquals(50, pulse());

		// For both values checked, the expected pulse is five times the progress: 60 gives 300 and
		// 20 gives 100.
		barra.setProgress(60);
		assertEquals(300, pulse());
		Object loop = activity.hilo;
		barra.setProgress(20);
		assertEquals(100, pulse());
		// The same object shows the move changed the running pattern rather than starting a second
		// one.
		assertSame(loop, activity.hilo);
	}

	@Test
	public void exitButtonEndsTheApp () {
		SecurityManager none = System.getSecurityManager();
		int[] status = { -1 };
		// checkPermission allows everything, so only checkExit throws, and that exception unwinds
		// out of performClick before the JVM can stop.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission (Permission perm) {
			}

			@Override
			public void checkExit (int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			button(R.id.buttonexit).performClick();
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals(0, status[0]);
		} finally {
			// Restoring the previous manager keeps later tests able to exit normally.
			System.setSecurityManager(none);
		}
	}
}
