/*
 * Holds one project row for a list grouped by initial letter. Each field is read and written only
 * through its own getter and setter, with no checks, so any String may be null and the month count
 * 0 until set. Nothing here derives sortLetters from name, so a caller that renames an entry must
 * also set its letters.
 */
package com.calranor.worker.widgets.sortlist;

/**
 * 按首字母排序的项目条目
 */
public class SortModel {
    private String name;
    private String logo;
    private int limittiem;   //工期（月）
    private String projectid;
    private String starttime;
    private String status;
    private String staffId;
    private String sortLetters;   //显示数据拼音的首字母

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLimittiem() {
        return limittiem;
    }

    /**
     * Any int is stored as given; zero and negative month counts are not refused.
     */
    public void setLimittiem(int limittiem) {
        this.limittiem = limittiem;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
