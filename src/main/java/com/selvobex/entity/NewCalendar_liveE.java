/*
 * Holds a success flag and an EntityBean with a month list of strings and a list of ListBean
 * groups; each group holds FileBean records with a file_actual_name and QuestionBean records with
 * correct_rate, status and test_name strings. The month list and the group list are set
 * separately, and nothing here keeps their lengths equal.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewCalendar_liveE implements Serializable {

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
         * ListBean here resolves to the nested EntityBean.ListBean, which has fields, not the
         * field-less NewCalendar_liveE.ListBean, because the member type of EntityBean shadows the
         * outer one.
         */
        private List<ListBean> list;
        private List<String> month;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<String> getMonth() {
            return month;
        }

        public void setMonth(List<String> month) {
            this.month = month;
        }

        public static class ListBean implements Serializable {

            /**
             * FileBean and QuestionBean are not declared inside EntityBean, so these names resolve
             * to NewCalendar_liveE.FileBean and NewCalendar_liveE.QuestionBean.
             */
            private List<FileBean> file;
            private List<QuestionBean> question;

            public List<FileBean> getFile() {
                return file;
            }

            public void setFile(List<FileBean> file) {
                this.file = file;
            }

            public List<QuestionBean> getQuestion() {
                return question;
            }

            public void setQuestion(List<QuestionBean> question) {
                this.question = question;
            }
        }
    }

    public static class FileBean implements Serializable {

        private String file_actual_name;

        public String getFile_actual_name() {
            return file_actual_name;
        }

        public void setFile_actual_name(String file_actual_name) {
            this.file_actual_name = file_actual_name;
        }
    }

    public static class ListBean implements Serializable {
    }

    public static class MonthBean implements Serializable {
    }

    public static class QuestionBean implements Serializable {

        /**
         * correct_rate is text, so turning it into a number needs parsing, which fails on null or
         * on a value like "80%" passed to Double.parseDouble.
         */
        private String correct_rate;
        private String status;
        private String test_name;

        public String getCorrect_rate() {
            return correct_rate;
        }

        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTest_name() {
            return test_name;
        }

        public void setTest_name(String test_name) {
            this.test_name = test_name;
        }
    }
}
