/*
 * Wraps the category list. Each category pairs a name with a check flag.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Work categories (/user/categoryList.json). check is local list state.
 */
public class WorkType implements Serializable {

    private List<CategoryListBean> categoryList;

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {

        private String name;
        /**
         * A boolean field starts false, so every new category is unchecked until setCheck marks
         * it. The flag lives only in this object.
         */
        private boolean check;

        public void setName(String name) {
            this.name = name;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
