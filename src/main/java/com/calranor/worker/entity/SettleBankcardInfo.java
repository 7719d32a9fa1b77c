/*
 * Describes one payment option with bank fields and two local fields. local_logo is an int
 * resource id while bank_logo is text, so a row can carry either kind of logo.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A way to pay a salary (/salary/pay_mode.json, data.salaryList[]).
 * local_logo (drawable id, cash row) and isChecked are local.
 */
public class SettleBankcardInfo implements Serializable {

    private String id;
    private String bank_name;
    private String card_number;
    private String bank_logo;
    /**
     * Starts at 0 until set; the class does not choose between it and bank_logo.
     */
    private int local_logo;
    /**
     * Starts false; setIsChecked pairs with isChecked(), and nothing here clears other rows when
     * one is checked.
     */
    private boolean isChecked;

    public void setId(String id) {
        this.id = id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public void setLocal_logo(int local_logo) {
        this.local_logo = local_logo;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public int getLocal_logo() {
        return local_logo;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
