/*
 * Runs a metronome screen. On create it sets up the toolbar and status bar, loads one beat sample
 * into a SoundPool, and hands a MetronomeView two callbacks: one plays that sample and one
 * rewrites the BPM label. The tempo is read from this activity's own preferences on create and
 * written back under the key "bpm" on every pause. The sound pool is shared between the beat
 * callback and onDestroy, which releases it and nulls it, so the callback checks for null before
 * playing. Back and Up both finish with RESULT_OK and an empty result intent.
 */
package com.torlarex.unitconverter.tools.metronome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

public class MetronomeActivity extends AppCompatActivity {
	Toolbar toolbar;
	// Media
	private SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Stays -1 until load returns an id, and BeatSoundRunnable plays nothing while it is -1.
	 */
	private int soundId = -1;
	private TextView bpmText;
	private MetronomeView metronomeView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_tools_metronome);
		setupToolbar();
		setupStatusBar();
		setupMetronome();
	}

	private void setupMetronome() {
		// Load Sound
		soundId = soundPool.load(this, R.raw.sample_beat, 1);
		bpmText = (TextView) findViewById(R.id.bpm_text);
		metronomeView = (MetronomeView) findViewById(R.id.metronome_view);
		metronomeView.setBeatRunnable(new BeatSoundRunnable());
		metronomeView.setBpmChangedRunnable(new BpmTextRunnable());
		// Runs after both callbacks are set, so any callback the view fires from setBpm finds
		// bpmText already assigned.
		restoreBpm(metronomeView);
		// Keep the screen on while the metronome is shown
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		try {
			getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.metronome_text), this));
		} catch (Exception e) {
			getSupportActionBar().setTitle(getResources().getString(R.string.metronome_text));
		}
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);
	}

	private void setupStatusBar() {
		// Color the status bar on Lollipop and later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.red_dark));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Intent returnIntent = new Intent();
			setResult(RESULT_OK, returnIntent);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Release the sounds
		soundPool.release();
		// Nulled after release so that BeatSoundRunnable's null check turns any later beat into a
		// no-op instead of a call on the released pool.
		soundPool = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause, not only on destroy, keeps the tempo even if the process is
		// killed while in the background.
		saveBpm(metronomeView);
	}

	// Save the BPM in the preferences
	private void saveBpm(MetronomeView metronomeView) {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The key must match the one read in restoreBpm.
		editor.putFloat("bpm", metronomeView.getBpm());
		editor.commit();
	}

	// Restore the BPM preference
	private void restoreBpm(MetronomeView metronomeView) {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// Falls back to the view's default when nothing has been saved yet, as on first launch.
		metronomeView.setBpm(preferences.getFloat("bpm", metronomeView.getDefaultBpm()));
	}

	class BpmTextRunnable implements Runnable {
		@Override
		public void run() {
			// Adding 0.5 before the int cast rounds half up for positive values: 119.6 becomes
			// 120.1 and then 120, while 119.4 becomes 119.9 and then 119.
			int rounded = (int) (metronomeView.getBpm() + 0.5f);
			bpmText.setText(rounded + " bpm");
		}
	}

	class BeatSoundRunnable implements Runnable {
		@Override
		public void run() {
			if (soundPool == null || soundId == -1) {
				return;
			}
			// Play this sound just once
			soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
		}
	}
}
