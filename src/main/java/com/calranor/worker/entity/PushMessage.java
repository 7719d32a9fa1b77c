/*
 * Serializable bean with an int type and a team id; the field is spelled Type with a capital
 * letter, but getType and setType expose it as the property type.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

public class PushMessage implements Serializable{
    private int  Type;
    private String teamId;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
