/*
 * Holds a success flag and a list of Entity records, each with content, ctime and version as
 * Strings; entity here is a List rather than a single object.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class VersionListEntity implements Serializable {

    private List<Entity> entity;
    private boolean success;

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declares no fields. Inside VersionListEntity this nested name shadows java.util.Collection,
     * so that interface needs its full name here.
     */
    public static class Collection implements Serializable {
    }

    public static class Entity implements Serializable {

        private String content;
        private String ctime;
        private String version;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
