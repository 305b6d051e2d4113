/*
 * Holds a success flag and one entity with a count and a list of work records. Each record names
 * an exam, a practice and an id, and holds a completion flag, an answer count and a push time.
 * Data moves in through setters and out through getters unchanged. A second, top-level ListBean
 * with a smaller field set and a string completion flag sits beside the nested one that the
 * entity's list uses.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Class_WorkE implements Serializable {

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
         * Stored independently of list, and nothing keeps it equal to list.size(); a count of 20
         * with a list of 10 elements is possible when the two are set separately.
         */
        private int count;
        /**
         * Inside EntityBean the simple name ListBean resolves to its own member
         * EntityBean.ListBean, which shadows the top-level Class_WorkE.ListBean.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * answerNum is a string, so reading it as a number needs parsing.
             */
            private String answerNum;
            private String exam_id;
            private String exam_name;
            private String id;
            /**
             * An int here but a String in Class_WorkE.ListBean, so copying a record with
             * is_complete 1 into the other class means storing the string "1".
             */
            private int is_complete;
            private String practice_id;
            private String push_time;

            public String getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(String answerNum) {
                this.answerNum = answerNum;
            }

            public String getExam_id() {
                return exam_id;
            }

            public void setExam_id(String exam_id) {
                this.exam_id = exam_id;
            }

            public String getExam_name() {
                return exam_name;
            }

            public void setExam_name(String exam_name) {
                this.exam_name = exam_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }

            public String getPractice_id() {
                return practice_id;
            }

            public void setPractice_id(String practice_id) {
                this.practice_id = practice_id;
            }

            public String getPush_time() {
                return push_time;
            }

            public void setPush_time(String push_time) {
                this.push_time = push_time;
            }
        }
    }

    /**
     * Separate from EntityBean.ListBean: it lacks answerNum and push_time and keeps is_complete as
     * a string, so instances are not interchangeable.
     */
    public static class ListBean implements Serializable {

        private String exam_id;
        private String exam_name;
        private String id;
        private String is_complete;
        private String practice_id;

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public void setExam_name(String exam_name) {
            this.exam_name = exam_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public String getPractice_id() {
            return practice_id;
        }

        public void setPractice_id(String practice_id) {
            this.practice_id = practice_id;
        }
    }
}
