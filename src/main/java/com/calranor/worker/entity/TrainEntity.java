/*
 * Serializable holder for a list of PictureListEntity entries, each with an id, a picture string
 * and a deleteShow flag. The list is stored and returned by reference.
 */
package com.calranor.worker.entity;

import java.io.Serializable;
import java.util.List;

public class TrainEntity implements Serializable{

    private List<PictureListEntity> pictureList;

    public void setPictureList(List<PictureListEntity> pictureList) {
        this.pictureList = pictureList;
    }

    public List<PictureListEntity> getPictureList() {
        return pictureList;
    }

    public static class PictureListEntity implements Serializable {
        private String id;
        private String picture;

        public boolean isDeleteShow() {
            return deleteShow;
        }

        public void setDeleteShow(boolean deleteShow) {
            this.deleteShow = deleteShow;
        }

        /**
         * Starts false, so an entry whose setDeleteShow is never called reports false from
         * isDeleteShow.
         */
        private boolean deleteShow=false;

        public void setId(String id) {
            this.id = id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }
    }
}
