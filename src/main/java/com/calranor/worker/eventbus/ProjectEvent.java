package com.calranor.worker.eventbus;

/**
 * A project membership changed. mode 1: the project projectId was deleted from the user's list, 2: the user applied to a project.
 */
public class ProjectEvent {

    private int mode;
    /**
     * Read with mode 1. With mode 2 it may stay null.
     */
    private String projectId;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
