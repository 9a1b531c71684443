/*
 * Plays vibration patterns in the background, chosen by seven toggle buttons or driven by a 0–100
 * seek bar. The UI handlers and the worker thread share three fields: funciona keeps the loop
 * running, accion picks the pattern, and progreso carries the bar value. Each start creates a
 * fresh MiTarea, and each stop clears funciona and cancels the task. The worker reads these fields
 * on every pass, so changes made on the UI thread take effect on its next loop iteration or when
 * its sleep is interrupted.
 */
package com.syberen.Sexvibratorfinal;

import android.app.Activity;
import android.app.Service;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import java.util.Random;

public class MainActivity extends Activity {

	Button btspecial1, btspecial2, btspecial3, btspecial4, btspecial5, btspecial6, btspecial7, btexit;

	/**
	 * Written by the UI thread and read by the worker on each loop pass; setting it false ends the
	 * loop after the current pattern or interrupted sleep.
	 */
	boolean funciona = false;

	/**
	 * Pattern code: 1, 2, 5, 6, 10, 11 and 12 come from the buttons, 3 from the seek bar, and 0
	 * means stopped.
	 */
	int accion;
	int progreso;

	Vibrator myVibrator;
	/**
	 * An AsyncTask runs only once, so each start assigns a new instance here; this first one
	 * exists so that cancel calls never hit null.
	 */
	MiTarea hilo = new MiTarea();
	protected PowerManager.WakeLock wakelock;

	private com.revmob.RevMob revmob;

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Stops the worker so that vibration does not outlive the activity.
		funciona = false;
		hilo.cancel(true);
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		btspecial1 = findViewById(R.id.buttonsp1);
		btspecial2 = findViewById(R.id.buttonsp2);
		btspecial3 = findViewById(R.id.buttonsp3);
		btspecial4 = findViewById(R.id.buttonsp4);
		btspecial5 = findViewById(R.id.buttonsp5);
		btspecial6 = findViewById(R.id.buttonsp6);
		btspecial7 = findViewById(R.id.buttonsp7);

		btexit = findViewById(R.id.buttonexit);

		SeekBar barra = findViewById(R.id.seekBar1);
		// Bar values 0–100 give mode 3 a vibration of 0–500 ms and a gap of 300–500 ms.
		barra.setMax(100);
		barra.setProgress(0);

		revmob = com.revmob.RevMob.start(this);

		revmob.showFullscreen(this);

		barra.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// When mode 3 is already running, only this value changes, and the worker uses it
				// on its next pass.
				progreso = progress;
				// Moving the bar switches to the bar-driven pattern (3)
				if (accion != 3) {

					// Any other running pattern is stopped before mode 3 replaces it.
					if (funciona) {

						funciona = false;
						accion = 0;
						hilo.cancel(true);
					}

					accion = 3;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");

				}
			}
		});
		myVibrator = (Vibrator) this
				.getSystemService(Service.VIBRATOR_SERVICE);

		btspecial1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The same button toggles: it stops whatever pattern is running, or otherwise
				// starts its own.
				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					accion = 1;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btspecial2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					accion = 2;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btspecial3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					// Code 3 belongs to the bar, so this button uses 5; buttons 4–7 use 6, 10, 11
					// and 12.
					accion = 5;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btspecial4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					accion = 6;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btspecial5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					accion = 10;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btspecial6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					accion = 11;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btspecial7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (funciona) {
					funciona = false;
					accion = 0;
					hilo.cancel(true);
				} else {
					accion = 12;
					funciona = true;
					hilo = new MiTarea();
					hilo.execute("");
				}
			}

		});

		btexit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Ends the whole process at once.
				System.exit(0);
			}

		});

	}

	/**
	 * Background loop that turns accion and progreso into vibrate and sleep calls.
	 */
	private class MiTarea extends AsyncTask<String, Float, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... urls) {
			// cancel(true) interrupts the thread, so a sleep throws InterruptedException, which
			// the catch absorbs to end the task.
			try {
				while (funciona == true) {

					if (accion == 3) {
						// Example: progress 40 vibrates for 200 ms, then sleeps 300 + 80 = 380 ms.
						myVibrator.vibrate(progreso * 5);
						Thread.sleep(300 + progreso * 2);
					}

					if (accion == 4) {
						Random rn = new Random();
						// nextFloat is in [0,1), so both the buzz and the gap are 40–49 ms after
						// truncation.
						myVibrator.vibrate((int) ((rn.nextFloat() + 4) * 10));
						Thread.sleep((int) ((rn.nextFloat() + 4) * 10));
					}

					// One pass sleeps 2000 ms in total before the loop repeats.
					if (accion == 1) {

						myVibrator.vibrate(50);
						Thread.sleep(300);
						myVibrator.vibrate(200);
						Thread.sleep(400);
						myVibrator.vibrate(100);
						Thread.sleep(200);
						myVibrator.vibrate(300);
						Thread.sleep(400);
						myVibrator.vibrate(50);
						Thread.sleep(100);
						myVibrator.vibrate(500);
						Thread.sleep(400);
						myVibrator.vibrate(100);
						Thread.sleep(200);

					}

					// One pass sleeps 2600 ms in total.
					if (accion == 5) {

						myVibrator.vibrate(100);
						Thread.sleep(300);
						myVibrator.vibrate(200);
						Thread.sleep(300);
						myVibrator.vibrate(400);
						Thread.sleep(500);
						myVibrator.vibrate(100);
						Thread.sleep(400);
						myVibrator.vibrate(200);
						Thread.sleep(500);
						myVibrator.vibrate(400);
						Thread.sleep(400);
						myVibrator.vibrate(100);
						Thread.sleep(200);

					}

					// One pass sleeps 3500 ms in total.
					if (accion == 6) {

						myVibrator.vibrate(500);
						Thread.sleep(600);
						myVibrator.vibrate(400);
						Thread.sleep(500);
						myVibrator.vibrate(300);
						Thread.sleep(600);
						myVibrator.vibrate(500);
						Thread.sleep(600);
						myVibrator.vibrate(200);
						Thread.sleep(500);
						myVibrator.vibrate(300);
						Thread.sleep(400);
						myVibrator.vibrate(100);
						Thread.sleep(300);

					}

					// Buzzes shorten from 1000 ms to 50 ms, and one pass sleeps 5300 ms in total.
					if (accion == 10) {

						myVibrator.vibrate(1000);
						Thread.sleep(1400);
						myVibrator.vibrate(800);
						Thread.sleep(1000);
						myVibrator.vibrate(600);
						Thread.sleep(900);
						myVibrator.vibrate(400);
						Thread.sleep(600);
						myVibrator.vibrate(200);
						Thread.sleep(400);
						myVibrator.vibrate(100);
						Thread.sleep(200);
						myVibrator.vibrate(50);
						Thread.sleep(800);

					}

					// One pass sleeps 5990 ms in total.
					if (accion == 11) {

						myVibrator.vibrate(1000);
						Thread.sleep(1300);
						myVibrator.vibrate(50);
						Thread.sleep(500);
						myVibrator.vibrate(800);
						Thread.sleep(990);
						myVibrator.vibrate(1000);
						Thread.sleep(1300);
						myVibrator.vibrate(200);
						Thread.sleep(500);
						myVibrator.vibrate(100);
						Thread.sleep(400);
						myVibrator.vibrate(700);
						Thread.sleep(1000);

					}
					
					// No sleep follows, so the loop reissues the one-second vibration back to back
					// until stopped.
					if (accion == 12) {
						myVibrator.vibrate(1000);
					}

					// One pass sleeps 2100 ms in total.
					if (accion == 2) {

						myVibrator.vibrate(500);
						Thread.sleep(400);
						myVibrator.vibrate(200);
						Thread.sleep(300);
						myVibrator.vibrate(50);
						Thread.sleep(200);
						myVibrator.vibrate(300);
						Thread.sleep(400);
						myVibrator.vibrate(400);
						Thread.sleep(300);
						myVibrator.vibrate(100);
						Thread.sleep(300);
						myVibrator.vibrate(300);
						Thread.sleep(200);

					}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Float... valores) {
		}

		protected void onPostExecute(Integer bytes) {
		}
	}

}
