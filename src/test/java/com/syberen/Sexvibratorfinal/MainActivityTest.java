package com.syberen.Sexvibratorfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;
	ShadowVibrator vibrator;

	@Before
	public void setUp () {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
	}

	private Button button (int id) {
		return (Button) activity.findViewById(id);
	}

	@Test
	public void startShowsButtonsBarAndKeepsScreenOn () {
		int[] ids = { R.id.buttonsp1, R.id.buttonsp2, R.id.buttonsp3, R.id.buttonsp4, R.id.buttonsp5,
				R.id.buttonsp6, R.id.buttonsp7 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(activity.getString(R.string.special1 + i), button(ids[i]).getText().toString());
		}
		assertEquals(activity.getString(R.string.exit), button(R.id.buttonexit).getText().toString());
		SeekBar barra = (SeekBar) activity.findViewById(R.id.seekBar1);
		assertEquals(100, barra.getMax());
		assertEquals(0, barra.getProgress());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}
}
