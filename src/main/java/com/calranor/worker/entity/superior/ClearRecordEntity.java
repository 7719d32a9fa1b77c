/*
 * Holds one payment record: date, amount, payment mode and remarks as strings, plus a display
 * flag.
 */
package com.calranor.worker.entity.superior;

import java.io.Serializable;

/**
 * A payment record (/engineeringFounds/list.json, /ContractorSalary/list.json, data.list[]). openDetail is local.
 */
public class ClearRecordEntity implements Serializable {

    private String date;
    /**
     * money is text, not a number, so any total or comparison needs parsing first.
     */
    private String money;
    private String payMode;
    private String remarks;
    /**
     * Starts false in every new record. Toggling it changes only this object, so records built
     * again from a new reply start false once more.
     */
    private boolean openDetail;

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setOpenDetail(boolean openDetail) {
        this.openDetail = openDetail;
    }

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isOpenDetail() {
        return openDetail;
    }
}
