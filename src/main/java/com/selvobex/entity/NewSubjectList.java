package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewSubjectList implements Serializable {

    private List<NewSubjectList.EntityBean> entity;
    private boolean success;

    public List<NewSubjectList.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<NewSubjectList.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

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
