/*
 * Carries a success flag and an EntityBean with four String fields: downloadUrl, isConstraint,
 * versionContent and versionNum. Nothing here parses or compares them, so callers that order
 * versions or act on isConstraint must interpret the text themselves.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class UpVersionEntity implements Serializable {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String downloadUrl;
        /**
         * A String, not a boolean, so callers must compare its text and also handle null when it
         * was never set.
         */
        private String isConstraint;
        private String versionContent;
        /**
         * Comparing two such Strings with compareTo orders them character by character, so "10"
         * sorts before "9".
         */
        private String versionNum;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getIsConstraint() {
            return isConstraint;
        }

        public void setIsConstraint(String isConstraint) {
            this.isConstraint = isConstraint;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public void setVersionContent(String versionContent) {
            this.versionContent = versionContent;
        }

        public String getVersionNum() {
            return versionNum;
        }

        public void setVersionNum(String versionNum) {
            this.versionNum = versionNum;
        }
    }
}
