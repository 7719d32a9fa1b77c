/*
 * Holds a company's details and its pictures. The company's text fields sit in one nested object,
 * and each picture is a small object of its own. Every value is a plain string with no checks, so
 * capital, registration time and website come back exactly as they were set.
 */
package com.calranor.worker.entity.superior;

import java.io.Serializable;
import java.util.List;

/**
 * The user's company (/company/companyDataials.json).
 */
public class CompanyInfo implements Serializable {

    /**
     * Null until set; read it only after a null check.
     */
    private CompanyEntity company;
    /**
     * Each list element wraps a single string, also named picture. The first image's address is
     * therefore getPicture().get(0).getPicture().
     */
    private List<PictureEntity> picture;

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public void setPicture(List<PictureEntity> picture) {
        this.picture = picture;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public List<PictureEntity> getPicture() {
        return picture;
    }

    public static class CompanyEntity {

        private String name;
        /**
         * companyLogo is separate from the picture list, and nothing here ties the two together.
         */
        private String companyLogo;
        private String companyPerson;
        private String registeredCapital;
        private String businessScope;
        /**
         * registeredTime and registeredCapital are strings, so any date formatting or arithmetic
         * needs parsing first.
         */
        private String registeredTime;
        private String enterpriseWebsite;

        public void setName(String name) {
            this.name = name;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyPerson(String companyPerson) {
            this.companyPerson = companyPerson;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public void setRegisteredTime(String registeredTime) {
            this.registeredTime = registeredTime;
        }

        public void setEnterpriseWebsite(String enterpriseWebsite) {
            this.enterpriseWebsite = enterpriseWebsite;
        }

        public String getName() {
            return name;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyPerson() {
            return companyPerson;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getRegisteredTime() {
            return registeredTime;
        }

        public String getEnterpriseWebsite() {
            return enterpriseWebsite;
        }
    }

    public static class PictureEntity {

        private String picture;

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPicture() {
            return picture;
        }
    }
}
