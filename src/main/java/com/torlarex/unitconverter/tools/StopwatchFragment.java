/*
 * Tracks elapsed time as the total of finished runs plus, while running, the time since the last
 * start, and builds the display from that on each refresh. Start posts a Runnable that keeps
 * re-posting itself on a Handler; stop folds the current run into the total and cancels it; reset
 * zeroes the total and restarts the current run at now, so it works whether or not the watch is
 * running. The Runnable is also removed in onDestroyView, so updates stop once the view is gone.
 */
package com.torlarex.unitconverter.tools;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.fonts.FontUtils;

import java.util.Locale;

/**
 * Stopwatch (tools category 22): start, stop and reset, the elapsed time shown as mm:ss.SS. The
 * time runs on SystemClock.elapsedRealtime; while running, the display is refreshed every 10 ms.
 */
public class StopwatchFragment extends Fragment implements View.OnClickListener {
    private static final long TICK_MS = 10;

    /**
     * Bound to the looper of the thread that constructs the fragment, which is where the ticker
     * then runs and updates the view.
     */
    private final Handler handler = new Handler();
    TextView elapsedText;
    Button startButton, stopButton, resetButton;
    // Time counted before the last start, and the clock reading at that start.
    long accumulatedMs = 0;
    long startedAt = 0;
    boolean running = false;

    /**
     * Each run schedules the next, so a single post keeps it going until removeCallbacks.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showElapsed();
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.form_tools3_stopwatch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        elapsedText = getActivity().findViewById(R.id.tv_elapsed_time);
        startButton = getActivity().findViewById(R.id.bt_start);
        stopButton = getActivity().findViewById(R.id.bt_stop);
        resetButton = getActivity().findViewById(R.id.bt_reset);
        for (Button button : new Button[]{startButton, stopButton, resetButton}) {
            button.setTypeface(FontUtils.getBoldTypeface(getActivity()));
            button.setOnClickListener(this);
        }
        ToolsScreenHelper.showBanner(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:
                // The guard stops a second start from moving startedAt and posting a second ticker
                // loop.
                if (!running) {
                    running = true;
                    startedAt = SystemClock.elapsedRealtime();
                    handler.post(ticker);
                }
                break;
            case R.id.bt_stop:
                if (running) {
                    // Read while running is still true, so the current run is included; swapping
                    // these two lines would lose it.
                    accumulatedMs = elapsedMs();
                    running = false;
                    handler.removeCallbacks(ticker);
                    showElapsed();
                }
                break;
            case R.id.bt_reset:
                accumulatedMs = 0;
                // Moving startedAt to now lets a running watch count from zero again without
                // stopping.
                startedAt = SystemClock.elapsedRealtime();
                showElapsed();
                break;
        }
    }

    private long elapsedMs() {
        // Example: 2000 ms banked, started at clock 50000, read at 50500, gives 2500 ms.
        return running ? accumulatedMs + SystemClock.elapsedRealtime() - startedAt : accumulatedMs;
    }

    private void showElapsed() {
        // Minutes do not wrap at 60, so an hour shows 60:00.00, and hundredths are truncated, so
        // 1509 ms still shows .50.
        long ms = elapsedMs();
        // 1500 ms reads 00:01.50
        elapsedText.setText(String.format(Locale.US, "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms / 10 % 100));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the ticker would keep re-posting itself and setting text on a view that is
        // no longer shown.
        handler.removeCallbacks(ticker);
    }
}
