package com.calranor.worker.eventbus;

/**
 * A person was removed from the user's relations or staff. mode 1: the person userId.
 */
public class RelationEvent {

    private int mode;
    /**
     * The removed person's id, read with mode 1. It is null unless set.
     */
    private String userId;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
