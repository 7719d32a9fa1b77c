/*
 * Serializable wrapper holding one list of TeamInfo objects under myTeamList, stored and returned
 * by reference.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

public class TeamInfoList implements Serializable{

    private List<TeamInfo> myTeamList;

    public void setMyTeamList(List<TeamInfo> myTeamList) {
        this.myTeamList = myTeamList;
    }

    public List<TeamInfo> getMyTeamList() {
        return myTeamList;
    }

}
