/*
 * Holds four boolean switches, hidden, pinned, muted and dismissed, all false at start. A shared
 * instance is reached through getSharedInstance, and each switch has a plain getter and setter.
 */
package com.evtebex.main.settings;

import com.evtebex.base.util.Singleton;

public class FeatureSwitches {
    /**
     * This anonymous Singleton subclass builds a new FeatureSwitches in instance(), and
     * getSharedInstance gets the shared object from the holder through getInstance.
     */
    private static Singleton<FeatureSwitches> sharedHolder = new Singleton<FeatureSwitches>() {
        @Override
        public FeatureSwitches instance() {
            return new FeatureSwitches();
        }
    };
    private boolean hidden;
    private boolean pinned;
    private boolean muted;
    private boolean dismissed;

    /**
     * The constructor is public, so separate instances can still be built apart from the shared
     * one, and their switches do not affect it.
     */
    public FeatureSwitches() {
        dismissed = false;
        muted = false;
        hidden = false;
        pinned = false;
    }

    public static FeatureSwitches getSharedInstance() {
        return sharedHolder.getInstance();
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public boolean getPinned() {
        return this.pinned;
    }

    public boolean getMuted() {
        return this.muted;
    }

    public boolean getDismissed() {
        return this.dismissed;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
