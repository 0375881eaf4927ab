package com.torlarex.unitconverter.tools.metronome;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tempo slider for MetronomeActivity: a track across the view with a knob at the current BPM.
 * A touch or a drag moves the knob, from MIN_BPM at the left edge to MAX_BPM at the right. While
 * the view is attached to a window and its activity is started (on screen) it runs the beat
 * runnable once per beat at the current tempo.
 */
public class MetronomeView extends View implements LifecycleObserver {

	private static final float MIN_BPM = 40;
	private static final float MAX_BPM = 208;
	private static final float DEFAULT_BPM = 120;

	private float bpm = DEFAULT_BPM;
	private Runnable beatRunnable;
	private Runnable bpmChangedRunnable;
	/**
	 * Shown briefly on each beat: the knob is drawn filled while this is true.
	 */
	private boolean beatShown;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (beatRunnable != null) {
				beatRunnable.run();
			}
			beatShown = true;
			invalidate();
			// The delay is read from the tempo at this beat, so a change takes effect at the next
			// one.
			long interval = (long) (60000 / bpm);
			postDelayed(hideBeat, interval / 4);
			postDelayed(this, interval);
		}
	};

	private final Runnable hideBeat = new Runnable() {
		@Override
		public void run() {
			beatShown = false;
			invalidate();
		}
	};

	public MetronomeView(Context context) {
		this(context, null);
	}

	public MetronomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setColor(Color.LTGRAY);
		trackPaint.setStrokeWidth(4 * density);
		knobPaint.setColor(Color.RED);
		knobPaint.setStrokeWidth(3 * density);
	}

	public float getBpm() {
		return bpm;
	}

	public float getDefaultBpm() {
		return DEFAULT_BPM;
	}

	/**
	 * Sets the tempo, kept within MIN_BPM and MAX_BPM, and runs the bpm-changed runnable.
	 */
	public void setBpm(float bpm) {
		this.bpm = Math.max(MIN_BPM, Math.min(MAX_BPM, bpm));
		if (bpmChangedRunnable != null) {
			bpmChangedRunnable.run();
		}
		invalidate();
	}

	public void setBeatRunnable(Runnable beatRunnable) {
		this.beatRunnable = beatRunnable;
	}

	public void setBpmChangedRunnable(Runnable bpmChangedRunnable) {
		this.bpmChangedRunnable = bpmChangedRunnable;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	void startBeat() {
		removeCallbacks(tick);
		post(tick);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	void stopBeat() {
		removeCallbacks(tick);
	}

	@Override
	protected void onDetachedFromWindow() {
		((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
		removeCallbacks(tick);
		removeCallbacks(hideBeat);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				float width = getWidth() - getPaddingLeft() - getPaddingRight();
				if (width > 0) {
					float fraction = (event.getX() - getPaddingLeft()) / width;
					setBpm(MIN_BPM + fraction * (MAX_BPM - MIN_BPM));
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getPaddingLeft();
		float right = getWidth() - getPaddingRight();
		float centerY = getHeight() / 2f;
		canvas.drawLine(left, centerY, right, centerY, trackPaint);
		float knobX = left + (bpm - MIN_BPM) / (MAX_BPM - MIN_BPM) * (right - left);
		float radius = Math.min(getHeight() / 3f, 24 * getResources().getDisplayMetrics().density);
		knobPaint.setStyle(beatShown ? Paint.Style.FILL : Paint.Style.STROKE);
		canvas.drawCircle(knobX, centerY, radius, knobPaint);
	}
}
