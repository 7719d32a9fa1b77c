package com.calranor.worker.eventbus;

/**
 * A staff member was approved or refused. mode 3: reload the staff list.
 */
public class LaborStaffEvent {

    /**
     * A plain int. Nothing here limits it to the listed modes.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
