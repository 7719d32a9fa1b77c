package com.calranor.worker.eventbus;

/**
 * The user's own info changed. mode 1: from the company profile, 4: the avatar (or the worker's loaded info).
 */
public class IndexActivityInfoChange {

    /**
     * Nothing enforces the listed values. CalendarFragment reacts only to 4.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
