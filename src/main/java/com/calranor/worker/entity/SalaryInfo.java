/*
 * Serializable salary summary: a long time value, monthly and all-time totals kept as strings, an
 * int user type, and two SalaryDetailInfo records for today and yesterday. Money amounts are
 * Strings, so this class does no arithmetic and keeps whatever formatting it was given.
 * SalaryDetailInfo adds a per-unit amount, a unit label, a total, a piece count and a count type.
 */
package com.calranor.worker.entity;

import java.io.Serializable;

public class SalaryInfo implements Serializable {

    private long time;
    private String monthlySumSalary;
    private String allIncome;
    /**
     * A plain int; nothing in this class restricts its range.
     */
    private int userType;
    private SalaryDetailInfo todaySalaryHistory;
    private SalaryDetailInfo yesterdaySalaryHistory;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMonthlySumSalary() {
        return monthlySumSalary;
    }

    public void setMonthlySumSalary(String monthlySumSalary) {
        this.monthlySumSalary = monthlySumSalary;
    }

    public String getAllIncome() {
        return allIncome;
    }

    public void setAllIncome(String allIncome) {
        this.allIncome = allIncome;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setTodaySalaryHistory(SalaryDetailInfo todaySalaryHistory) {
        this.todaySalaryHistory = todaySalaryHistory;
    }

    public void setYesterdaySalaryHistory(SalaryDetailInfo yesterdaySalaryHistory) {
        this.yesterdaySalaryHistory = yesterdaySalaryHistory;
    }

    public SalaryDetailInfo getTodaySalaryHistory() {
        return todaySalaryHistory;
    }

    public SalaryDetailInfo getYesterdaySalaryHistory() {
        return yesterdaySalaryHistory;
    }

    public static class SalaryDetailInfo implements Serializable
    {   private String perMoney;
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Declared below the accessors; position has no effect.
         */
        private String money;
        /**
         * Only countType starts at -1; pieceAmount starts at 0. A detail object whose setCountType
         * is never called therefore reports -1, which sets it apart from any value that was
         * actually set.
         */
        private int pieceAmount,countType = -1;

        public String getPerMoney() {
            return perMoney;
        }

        public void setPerMoney(String perMoney) {
            this.perMoney = perMoney;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPieceAmount(int pieceAmount) {
            this.pieceAmount = pieceAmount;
        }

        public void setCountType(int countType) {
            this.countType = countType;
        }

        public int getPieceAmount() {
            return pieceAmount;
        }

        public int getCountType() {
            return countType;
        }
    }
}
