/*
 * Carries a response code and a list of per-record entries, each pairing user, practice and task
 * identifiers with a user name, cost_time and accuracy. Every entry field is a string, so any
 * arithmetic on time or accuracy needs parsing by the caller, and an absent value stays null.
 */
package com.selvobex.entity;

import java.util.List;

/**
 * 学生端学情数据
 */
public class Student_ReportE extends BaseEntity{
    private int code;
    /**
     * The list is kept and returned as the same reference, so changes made through getEntity show
     * up in this object. It is null, not empty, until set.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Static, so entries can be created without an outer instance.
     */
    public static class EntityBean {

        private String id;
        private String user_id;
        private String practice_id;
        private String task_id;
        private String cost_time;
        private String userName;
        private String accuracy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPractice_id() {
            return practice_id;
        }

        public void setPractice_id(String practice_id) {
            this.practice_id = practice_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getCost_time() {
            return cost_time;
        }

        public void setCost_time(String cost_time) {
            this.cost_time = cost_time;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }
    }
}
