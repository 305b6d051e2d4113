/*
 * Holds a list of EntityBean records, each a flat set of text values reached through plain getters
 * and setters with no checks.
 */
package com.selvobex.entity;

import java.util.List;

public class LivecPkE extends BaseEntity {

    /**
     * Null until setEntity is called, and getEntity returns this same list object rather than a
     * copy.
     */
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String id;
        /**
         * Kept as a String, so sorting by it compares text: "10" comes before "9" because '1'
         * sorts below '9'. Parse it to a number before ranking.
         */
        private String pknumber;
        private String nikname;
        private String simage;
        private String uid;
        private String t_class;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPknumber() {
            return pknumber;
        }

        public void setPknumber(String pknumber) {
            this.pknumber = pknumber;
        }

        public String getNikname() {
            return nikname;
        }

        public void setNikname(String nikname) {
            this.nikname = nikname;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getT_class() {
            return t_class;
        }

        public void setT_class(String t_class) {
            this.t_class = t_class;
        }
    }
}
