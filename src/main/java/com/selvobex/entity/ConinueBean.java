/*
 * Holds a success flag and one EntityBean whose only field is an InfoBean with continue_time, name
 * and vid, all text. The field in EntityBean resolves to ConinueBean.InfoBean, since EntityBean
 * declares no InfoBean of its own. Values are stored and returned unchanged.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ConinueBean implements Serializable {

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

        /**
         * Null until set, so getEntity().getInfo().getVid() needs null checks on both entity and
         * info.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean implements Serializable {

        /**
         * Held as text; any numeric use needs parsing by the caller, and it is null when never
         * set.
         */
        private String continue_time;
        private String name;
        private String vid;

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }
}
