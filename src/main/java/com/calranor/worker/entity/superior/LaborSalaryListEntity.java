/*
 * Wraps a list of payees. Each payee has two ids, a name, two image fields and an amount, all kept
 * as strings.
 */
package com.calranor.worker.entity.superior;

import java.io.Serializable;
import java.util.List;

/**
 * Payees of a company or contractor (/engineeringFounds/subordinate_list.json, /ContractorSalary/subordinate_list.json).
 */
public class LaborSalaryListEntity implements Serializable {

    /**
     * Null until set, which callers must tell apart from an empty list.
     */
    private List<ListEntity> list;

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private String id;
        private String teamId;
        private String name;
        /**
         * Both logo and avatar are kept, and this class prefers neither one.
         */
        private String logo;
        private String avatar;
        /**
         * The amount is text, for example "1200.50". Sums need parsing first, because joining
         * strings would give "1200.50300" rather than an addition.
         */
        private String money;

        public void setId(String id) {
            this.id = id;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getId() {
            return id;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }
    }
}
