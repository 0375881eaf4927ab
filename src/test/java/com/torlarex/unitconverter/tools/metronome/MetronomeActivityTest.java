/*
 * Opens the metronome from the app's start via a Tools tile intent. Beats are counted as
 * sample_beat playbacks recorded by the shadow of the activity's soundPool field, which is read by
 * reflection. Time moves only through idleFor on the main looper, so the beat count in a window
 * follows from the tempo: at 120 bpm a beat falls every 500 ms. A touch on the metronome view
 * changes the tempo. The controller's lifecycle calls check that beats stop while the screen is
 * stopped, come back afterwards, and that the tempo carries over to a new instance.
 */
package com.torlarex.unitconverter.tools.metronome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.Convoto.Convoto.R;
import com.torlarex.unitconverter.start.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MetronomeActivityTest {

    /** Opens Tools tile 15 from the app's start, keeping its controller to leave it later. */
    private static ActivityController<MetronomeActivity> open() {
        Intent intent = AppScreens.tapTile(AppScreens.home(), AppScreens.TOOLS, 15);
        return Robolectric.buildActivity(MetronomeActivity.class, intent).setup();
    }

    private static String bpmText(MetronomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.bpm_text)).getText().toString();
    }

    private static int beatsPlayed(MetronomeActivity activity) {
        // This depends on the private field being named "soundPool", so renaming it breaks the
        // lookup.
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        return shadowOf(soundPool).getResourcePlaybacks(R.raw.sample_beat).size();
    }

    @Test
    public void showsTheTempoPlaysTheBeatAndKeepsTheTempo() {
        ActivityController<MetronomeActivity> first = open();
        MetronomeActivity activity = first.get();
        assertEquals("120 bpm", bpmText(activity));

        int before = beatsPlayed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 60000 ms / 120 bpm = 500 ms per beat, so 1000 ms holds two beats.
        assertEquals(2, beatsPlayed(activity) - before);

        // A touch at the left end of the bar sets the slowest tempo.
        MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 0, 10, 0);
        activity.findViewById(R.id.metronome_view).dispatchTouchEvent(touch);
        assertEquals("40 bpm", bpmText(activity));
        // No beat while the screen is stopped (Home); it beats again, at 40 bpm, when it is back.
        first.pause().stop();
        // The counter restarts after stopping, so only beats from here on are counted.
        before = beatsPlayed(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // At 40 bpm a beat falls every 1500 ms, so a running metronome would play at least two in
        // 4000 ms.
        assertEquals(0, beatsPlayed(activity) - before);
        first.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // before still dates from the stop and the stopped window added none. So both counted
        // beats come from the 2000 ms after resuming at 40 bpm.
        assertEquals(2, beatsPlayed(activity) - before);
        first.pause().stop().destroy();

        // A fresh instance also shows 40 bpm, so the tempo survives the destroyed one.
        assertEquals("40 bpm", bpmText(open().get()));
    }
}
