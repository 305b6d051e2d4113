package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKSelectProE implements Serializable {

    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String id;
        private String name;
        private List<SubjectInfoBean> subjectInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubjectInfoBean> getSubjectInfo() {
            return subjectInfo;
        }

        public void setSubjectInfo(List<SubjectInfoBean> subjectInfo) {
            this.subjectInfo = subjectInfo;
        }
    }

    public static class SubjectInfoBean implements Serializable {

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
