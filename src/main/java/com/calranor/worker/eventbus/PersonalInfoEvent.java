package com.calranor.worker.eventbus;

/**
 * The user's profile changed. mode 0: nickname, 2: phone, 3: signature.
 */
public class PersonalInfoEvent {

    /**
     * The default 0 means nickname, so an unset mode reads as a nickname change.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
