package com.selvobex.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewSubjectList implements Serializable {

    private EntityList entity;
    private boolean success;

    public EntityList getEntity() {
        return entity;
    }

    /**
     * One address answers a list of subjects, another an object whose "subject" holds them: both
     * land in the same EntityList.
     */
    public void setEntity(Object entity) {
        EntityList list = new EntityList();
        if (entity instanceof JSONArray) {
            list.addAll(((JSONArray) entity).toJavaList(EntityBean.class));
        } else if (entity instanceof JSONObject) {
            JSONArray subject = ((JSONObject) entity).getJSONArray("subject");
            if (subject != null) {
                list.setSubject(subject.toJavaList(EntityBean.SubjectBean.class));
            }
        }
        this.entity = list;
    }

    /** The subjects as a list, and the "subject" list of the object form. */
    public static class EntityList extends ArrayList<EntityBean> {

        private List<EntityBean.SubjectBean> subject = new ArrayList<>();

        public List<EntityBean.SubjectBean> getSubject() {
            return subject;
        }

        public void setSubject(List<EntityBean.SubjectBean> subject) {
            this.subject = subject;
        }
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
