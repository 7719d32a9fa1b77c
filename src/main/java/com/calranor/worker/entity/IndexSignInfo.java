/*
 * Serializable bean with an int count, a leader flag and an int status; the isIsLeader and
 * setIsLeader pair exposes the flag as the bean property isLeader.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

public class IndexSignInfo implements Serializable{


    private int number;
    private boolean isLeader;
    private int status;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setIsLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    public int getNumber() {
        return number;
    }

    public boolean isIsLeader() {
        return isLeader;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
