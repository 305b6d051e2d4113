/*
 * Wraps one subject entity and a success flag. The entity names a subject by id and name and also
 * holds a list of SubjectBean entries with the same two fields. Values go in through setters and
 * come back unchanged through getters, and every type implements Serializable.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewSubjectList implements Serializable {

    /**
     * A single object rather than a list, and null until setEntity is called, so
     * getEntity().getSubjectname() throws NullPointerException on an unfilled bean.
     */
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
         * Each SubjectBean repeats this class's subjectid and subjectname pair but is a separate
         * type, so an EntityBean cannot be added to this list, and values must be copied field by
         * field between the two levels.
         */
        private List<NewSubjectList.EntityBean.SubjectBean> subject;
        private String subjectid;
        private String subjectname;

        public List<NewSubjectList.EntityBean.SubjectBean> getSubject() {
            return subject;
        }

        public void setSubject(List<NewSubjectList.EntityBean.SubjectBean> subject) {
            this.subject = subject;
        }

        public String getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(String subjectid) {
            this.subjectid = subjectid;
        }

        public String getSubjectname() {
            return subjectname;
        }

        public void setSubjectname(String subjectname) {
            this.subjectname = subjectname;
        }

        public static class SubjectBean implements Serializable {

            private String subjectid;
            private String subjectname;

            public String getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(String subjectid) {
                this.subjectid = subjectid;
            }

            public String getSubjectname() {
                return subjectname;
            }

            public void setSubjectname(String subjectname) {
                this.subjectname = subjectname;
            }
        }
    }
}
