package com.calranor.worker.eventbus;

/**
 * New messages. mode 1: there are unread messages, 2: none, 3: a push notification came, 4: the messages were read.
 */
public class NewMsgEvent {

    /**
     * CalendarFragment treats 1 and 3 alike, and 2 and 4 alike.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
