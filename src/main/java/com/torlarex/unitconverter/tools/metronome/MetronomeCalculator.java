package com.torlarex.unitconverter.tools.metronome;

/**
 * The getters throw IllegalStateException until both setRatio and setValues have been called,
 * because unset fields stay 0.
 */
public class MetronomeCalculator {
	// Given ratio between two numbers and two specific values, calculate another pair of numbers

	// The smaller and the larger of the ratio parameters
	private int minInt;
	private int maxInt;

	// The ratio parameters
	private int firstInt;
	private int secondInt;

	// The set real values
	private float firstValue;
	private float secondValue;

	// The computed values
	private float resultA;
	private float resultB;
	private float difference;

	// Either MODE_A or MODE_B mode
	private int mode = MODE_A;

	// Results are computed lazily when a getter is called
	private boolean dirty;

	private static final int MODE_A = 1;
	private static final int MODE_B = 2;

	public void setRatio(int first, int second) {
		if (first <= 0 || second <= 0) {
			throw new IllegalArgumentException("Both arguments must be > 0");
		}
		firstInt = first;
		secondInt = second;
		if (first < second) {
			minInt = first;
			maxInt = second;
		} else {
			minInt = second;
			maxInt = first;
		}
		markDirty();
	}

	public void setValues(float aNum, float bNum) {
		if (aNum <= 0 || bNum <= 0) {
			throw new IllegalArgumentException("Both arguments must be > 0");
		}
		firstValue = aNum;
		secondValue = bNum;
		markDirty();
	}

	/**
	 * Any value other than 2 selects MODE_A.
	 */
	public void setMode(int mode) {
		if (mode != MODE_B) {
			mode = MODE_A;
		}
		this.mode = mode;
		markDirty();
	}

	private void checkState() {
		// NaN values pass setValues but fail the > 0 checks here.
		boolean fullyInitialized = firstValue > 0 && secondValue > 0
				&& firstInt > 0 && secondInt > 0
				&& minInt > 0 && maxInt > 0
				&& (mode == MODE_A || mode == MODE_B);
		if (!fullyInitialized) {
			throw new IllegalStateException("Not fully initialized");
		}
	}

	/**
	 * The first number of the pair
	 *
	 * @return A number
	 */
	public float getResultA() {
		recompute();
		return resultA;
	}

	/**
	 * The second number of the pair
	 *
	 * @return A number
	 */
	public float getResultB() {
		recompute();
		return resultB;
	}

	/**
	 * The computed difference
	 *
	 * @return A number
	 */
	public float getDifference() {
		recompute();
		// resultB is secondInt + difference.
		return difference;
	}

	private void markDirty() {
		dirty = true;
	}

	private void recompute() {
		if (!dirty) {
			return;
		}

		checkState();

		// Example with ratio 3:4 and values 2 and 3: diffToAdd = 3*3/2 - 4 = 0.5, extra = 3*0.5/4
		// = 0.375, diffToMultiply = 2*3.375/3 = 2.25.
		float diffToAdd = secondValue * minInt / firstValue - maxInt;
		float extra = minInt * diffToAdd / maxInt;
		float diffToMultiply = firstValue * (minInt + extra) / secondValue;
		// For that example MODE_A gives resultA 3 and resultB 4.5, and MODE_B gives resultA 2.25
		// and resultB 4.375.
		boolean diffToAddMode = mode == MODE_A;
		difference = diffToAddMode ? diffToAdd : extra;
		resultA = diffToAddMode ? minInt : diffToMultiply;
		resultB = secondInt + difference;

		// Stays dirty, so every getter recomputes
		dirty = true;
	}
}
