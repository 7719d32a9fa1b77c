/*
 * Holds a month's total as text and the salary rows behind it. The class never sums salaryList, so
 * monthlySumSalary is only what was set. Each row carries the received record plus the local
 * display fields, so title text and flags travel with the salary data in one object. Money values
 * stay strings, so no rounding or arithmetic happens here.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Salary records of a month (/salary/month_salary_list.json, /salary/subordinate_salary_list.json).
 * title / isTitle / isSettle / isShowCheck are local list state.
 */
public class SalaryMonthDetailInfo implements Serializable {

    private String monthlySumSalary;
    /**
     * Held by reference as set and null until set; rows keep the order in which they were given.
     */
    private List<SalaryListEntity> salaryList;

    public void setMonthlySumSalary(String monthlySumSalary) {
        this.monthlySumSalary = monthlySumSalary;
    }

    public void setSalaryList(List<SalaryListEntity> salaryList) {
        this.salaryList = salaryList;
    }

    public String getMonthlySumSalary() {
        return monthlySumSalary;
    }

    public List<SalaryListEntity> getSalaryList() {
        return salaryList;
    }

    /**
     * One salary record. title, isTitle, isSettle and isShowCheck sit beside the received fields
     * and change only through their setters.
     */
    public static class SalaryListEntity {

        private String salaryId;
        private long createTime;
        private String name;
        private String money;
        /**
         * An int code with no values defined here. pieceAmount, perMony and unit are separate
         * fields, and money is not computed from them.
         */
        private int countType;
        private int pieceAmount;
        /**
         * Kept as text under the spelling its accessors use; nothing here multiplies it by
         * pieceAmount.
         */
        private String perMony;
        private String unit;
        /**
         * isPay and payMode are independent ints that read 0 when unset; no rule here ties
         * bankName or payUserName to either.
         */
        private int isPay;
        private int payMode;
        private String bankName;
        private String payAvatar;
        private String payUserName;
        private String title;
        /**
         * The boolean getters are isTitle, isSettle and isShowCheck, while the setters keep the Is
         * prefix, as in setIsTitle; all three flags start false.
         */
        private boolean isTitle;
        private boolean isSettle;
        private boolean isShowCheck;

        public void setSalaryId(String salaryId) {
            this.salaryId = salaryId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setCountType(int countType) {
            this.countType = countType;
        }

        public void setPieceAmount(int pieceAmount) {
            this.pieceAmount = pieceAmount;
        }

        public void setPerMony(String perMony) {
            this.perMony = perMony;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public void setPayMode(int payMode) {
            this.payMode = payMode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setPayAvatar(String payAvatar) {
            this.payAvatar = payAvatar;
        }

        public void setPayUserName(String payUserName) {
            this.payUserName = payUserName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIsTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }

        public void setIsSettle(boolean isSettle) {
            this.isSettle = isSettle;
        }

        public void setIsShowCheck(boolean isShowCheck) {
            this.isShowCheck = isShowCheck;
        }

        public String getSalaryId() {
            return salaryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getCountType() {
            return countType;
        }

        public int getPieceAmount() {
            return pieceAmount;
        }

        public String getPerMony() {
            return perMony;
        }

        public String getUnit() {
            return unit;
        }

        public int getIsPay() {
            return isPay;
        }

        public int getPayMode() {
            return payMode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getPayAvatar() {
            return payAvatar;
        }

        public String getPayUserName() {
            return payUserName;
        }

        public String getTitle() {
            return title;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public boolean isSettle() {
            return isSettle;
        }

        public boolean isShowCheck() {
            return isShowCheck;
        }
    }
}
