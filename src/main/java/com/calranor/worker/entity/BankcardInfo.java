/*
 * Serializable data holder for one bank card, with its id, bank name and logo, card number, extra
 * name and type. The getters and setters store and return values unchanged, with no checks.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

/**
 * A bound bank card (/bankCard/card_list.json, data.cardList[]). cardType: 0 debit, else credit.
 */
public class BankcardInfo implements Serializable {

    private String id;
    private String bankName;
    private String bankLogo;
    /**
     * Kept as a string, so leading zeros and the exact length are preserved as set.
     */
    private String cardNumber;
    private String cardExtName;
    /**
     * A card whose type is never set reads as 0.
     */
    private int cardType;

    public void setId(String id) {
        this.id = id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardExtName(String cardExtName) {
        this.cardExtName = cardExtName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExtName() {
        return cardExtName;
    }

    public int getCardType() {
        return cardType;
    }
}
