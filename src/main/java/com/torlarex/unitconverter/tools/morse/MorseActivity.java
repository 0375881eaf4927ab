/*
 * Runs the plain Morse converter screen. It sets up the toolbar and status bar, loads a banner ad
 * unless a stored flag marks the user as elite, and wires copy, share and a button that opens
 * WrittenMorseActivity. Every edit of the input box calls ConvertThread.run on the UI thread. That
 * run shows the output card and asks MorseCheck whether the text is Morse. It then converts with
 * MorseTextConverter if so, or with MorseCodeConverter otherwise. Copy and share both read
 * whatever the output view currently shows.
 */
package com.torlarex.unitconverter.tools.morse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.ads.AdHelper;
import com.torlarex.unitconverter.fonts.FontUtils;
import com.torlarex.unitconverter.tools.morse.converter.MorseCodeConverter;
import com.torlarex.unitconverter.tools.morse.converter.MorseTextConverter;
import com.torlarex.unitconverter.tools.morse.detector.MorseCheck;

public class MorseActivity extends AppCompatActivity {
	Toolbar toolbar;
	SharedPreferences mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_morse);
		setupToolbar();
		setupStatusBar();
		initPrefs();
		// Show the banner ad only for non-elite users
		if (!mPrefs.getBoolean("is_dg_uc_elite", false)) {
			loadBannerAd();
		}
	}

	private void initPrefs() {
		// A named file, unlike getPreferences, so WrittenMorseActivity reads the same elite flag
		// from it.
		mPrefs = getSharedPreferences("dgUcNewInAppAdPrefsFile", MODE_PRIVATE);
	}

	private void loadBannerAd() {
		// Find the banner ad container from the activity layout
		try {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
			AdHelper.loadBanner(getApplicationContext(), adContainer);
		} catch (Exception e) {
			e.printStackTrace();
			// Collapse the layout on exception
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
			// Hides the container so a failed ad leaves no empty space in the layout.
			adContainer.setVisibility(View.GONE);
		}
	}

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		try {
			getSupportActionBar().setTitle(FontUtils.createStyledText(getResources().getString(R.string.morse_converter_text), this));
		} catch (Exception e) {
			getSupportActionBar().setTitle(getResources().getString(R.string.morse_converter_text));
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
			window.setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.teal_dark));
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
	public void onStart() {
		// These views come from the content view set in onCreate, which has always run before
		// onStart.
		LinearLayout copyLinearLayout = (LinearLayout) findViewById(R.id.copyNormalMorse);
		copyLinearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The output view is looked up when clicked, so the copied text is what the most
				// recent conversion wrote.
				TextView outputTextView = (TextView) findViewById(R.id.outputNormalMorse);
				copyToClipboard(outputTextView.getText().toString());
			}
		});

		LinearLayout shareLinearLayout = (LinearLayout) findViewById(R.id.shareNormalMorse);
		shareLinearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView outputTextView = (TextView) findViewById(R.id.outputNormalMorse);
				shareText(outputTextView.getText().toString());
			}
		});

		Button writtenMorseButton = (Button) findViewById(R.id.bt_written_morse);
		writtenMorseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MorseActivity.this, WrittenMorseActivity.class));
			}
		});

		EditText inputEditText = (EditText) findViewById(R.id.editTextNormalMorse);
		// This thread will check what type of conversion needs to be done
		final ConvertThread convertThread = new ConvertThread(MorseActivity.this);
		inputEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Convert on the calling thread
				convertThread.run();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});
		super.onStart();
	}

	/**
	 * Starts share intent
	 */
	public void shareText(String inputText) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, inputText);
		i.setType("text/plain");
		// createChooser makes the system show an app picker each time rather than a remembered
		// default app.
		startActivity(Intent.createChooser(i, getResources().getText(R.string.send_to)));
	}

	/**
	 * Copy string to clipboard
	 */
	public void copyToClipboard(String inputText) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// "Message" is only the clip's label; the copied content is inputText.
		ClipData clip = ClipData.newPlainText("Message", inputText);
		clipboard.setPrimaryClip(clip);
	}

	/**
	 * Extends Thread but works as a plain callable object: because the watcher calls run directly,
	 * the view reads and writes happen on the UI thread, where Android requires them.
	 */
	class ConvertThread extends Thread {

		/**
		 * The activity whose views are looked up by id on every conversion.
		 */
		FragmentActivity activity;

		ConvertThread(FragmentActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void run() {
			convertInput(activity);
		}

		/**
		 * Converts the user's input and shows the result
		 */
		public void convertInput(FragmentActivity activity) {
			try {
				EditText inputEditText = (EditText) activity.findViewById(R.id.editTextNormalMorse);
				TextView outputTextView = (TextView) activity.findViewById(R.id.outputNormalMorse);
				CardView outputCardView = (CardView) activity.findViewById(R.id.cardViewNormalMorseOutput);
				// Only an INVISIBLE card is made visible, so the first conversion reveals it and
				// later ones leave it unchanged.
				if (outputCardView.getVisibility() == View.INVISIBLE) {
					outputCardView.setVisibility(View.VISIBLE);
				}
				String input = inputEditText.getText().toString();
				// The direction is chosen afresh from the whole input on each edit, so changing
				// what is typed in the same box can flip which converter runs.
				if (MorseCheck.isMorse(input)) {
					outputTextView.setText(MorseTextConverter.convert(input));
				} else {
					outputTextView.setText(MorseCodeConverter.convert(input));
				}
			} catch (Exception e) {
				// Any failure, including a missing view, is printed, and the previous output stays
				// on screen.
				e.printStackTrace();
			}
		}
	}
}
