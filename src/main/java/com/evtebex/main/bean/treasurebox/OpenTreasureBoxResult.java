/*
 * Carries the reply to an open request: seconds until the next opening is allowed, an int point
 * value, and a current unconvertible point value held as a String.
 */
package com.evtebex.main.bean.treasurebox;

public class OpenTreasureBoxResult {
	private int nextCanBeOpenedSeconds;
	private int point;
	/**
	 * This is kept as a String, so callers must parse it before doing arithmetic. Unlike the
	 * string fields elsewhere, toString prints it without quotes.
	 */
	private String currentUnconvertiblePoint;

	public String getCurrentUnconvertiblePoint() {
		return currentUnconvertiblePoint;
	}

	public int getNextCanBeOpenedSeconds() {
		return nextCanBeOpenedSeconds;
	}

	public int getPoint() {
		return point;
	}

	public void setCurrentUnconvertiblePoint(String currentUnconvertiblePoint) {
		this.currentUnconvertiblePoint = currentUnconvertiblePoint;
	}

	public void setNextCanBeOpenedSeconds(int nextCanBeOpenedSeconds) {
		this.nextCanBeOpenedSeconds = nextCanBeOpenedSeconds;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	@Override
	public String toString() {
		return "OpenTreasureBoxResult{" +
				"nextCanBeOpenedSeconds=" + nextCanBeOpenedSeconds +
				", point=" + point +
				", currentUnconvertiblePoint=" + currentUnconvertiblePoint +
				'}';
	}
}
