/*
 * Reports whether the box can be opened now and how many seconds remain until the next opening.
 */
package com.evtebex.main.bean.treasurebox;

public class TreasureBox {
	private int nextCanBeOpenedSeconds;
	/**
	 * Defaults to false, so a fresh instance reports the box as not openable until
	 * setCanBeOpened(true) runs.
	 */
	private boolean isCanBeOpened;

	public int getNextCanBeOpenedSeconds() {
		return nextCanBeOpenedSeconds;
	}

	public boolean isCanBeOpened() {
		return isCanBeOpened;
	}

	public void setCanBeOpened(boolean isCanBeOpened) {
		this.isCanBeOpened = isCanBeOpened;
	}

	public void setNextCanBeOpenedSeconds(int nextCanBeOpenedSeconds) {
		this.nextCanBeOpenedSeconds = nextCanBeOpenedSeconds;
	}

	@Override
	public String toString() {
		return "TreasureBox{" +
				"nextCanBeOpenedSeconds=" + nextCanBeOpenedSeconds +
				", isCanBeOpened=" + isCanBeOpened +
				'}';
	}
}
