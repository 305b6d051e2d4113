/*
 * Holds a response with an int code, a boolean success flag, a message and an entity that carries
 * two lists of test entries, ruxue and yuedu. Entries in both lists declare the same eight fields,
 * so code that reads one kind can read the other through the same getter names. Unlike most
 * sibling classes here, it does not extend BaseEntity and declares code, success and message
 * itself.
 */
package com.selvobex.entity;

import java.util.List;

public class Assessment_examinationBean {

    private int code;
    /**
     * A real boolean read through isSuccess, while several sibling response classes keep success
     * as a string in successX.
     */
    private boolean success;
    private String message;
    /**
     * Null until set; callers must check it before reaching ruxue or yuedu.
     */
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Groups the two test lists. Either list is null when not set, and a null list is not the same
     * as an empty one for code that tests its size.
     */
    public static class EntityBean {
        private List<RuxueBean> ruxue;
        private List<YueduBean> yuedu;

        public List<RuxueBean> getRuxue() {
            return ruxue;
        }

        public void setRuxue(List<RuxueBean> ruxue) {
            this.ruxue = ruxue;
        }

        public List<YueduBean> getYuedu() {
            return yuedu;
        }

        public void setYuedu(List<YueduBean> yuedu) {
            this.yuedu = yuedu;
        }

        /**
         * One test entry in the ruxue list. status is an int while tinum, test_id, live_id and
         * recordid are strings, so ids that look numeric need parsing before any arithmetic or
         * comparison by value.
         */
        public static class RuxueBean {

            private String test_name;
            private int status;
            /**
             * Kept as a raw string; this class does no date parsing or format check.
             */
            private String examTime;
            private String type;
            private String tinum;
            private String test_id;
            private String live_id;
            private String recordid;

            public String getTest_name() {
                return test_name;
            }

            public void setTest_name(String test_name) {
                this.test_name = test_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTinum() {
                return tinum;
            }

            public void setTinum(String tinum) {
                this.tinum = tinum;
            }

            public String getRecordid() {
                return recordid;
            }

            public void setRecordid(String recordid) {
                this.recordid = recordid;
            }

            public String getExamTime() {
                return examTime;
            }

            public void setExamTime(String examTime) {
                this.examTime = examTime;
            }
        }

        /**
         * One test entry in the yuedu list, with the same fields as RuxueBean declared in a
         * different order; the order has no effect on the getters and setters.
         */
        public static class YueduBean {

            private String tinum;
            private String type;
            private String recordid;
            private String test_name;
            /**
             * Defaults to 0 when not set, so a status of 0 cannot be told apart from a missing
             * value.
             */
            private int status;
            private String examTime;
            private String test_id;
            private String live_id;

            public String getTest_name() {
                return test_name;
            }

            public void setTest_name(String test_name) {
                this.test_name = test_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }


            /**
             * tinum is a string, not a count; convert it before adding or comparing numerically,
             * and handle null.
             */
            public String getTinum() {
                return tinum;
            }

            public void setTinum(String tinum) {
                this.tinum = tinum;
            }

            public String getRecordid() {
                return recordid;
            }

            public void setRecordid(String recordid) {
                this.recordid = recordid;
            }

            public String getExamTime() {
                return examTime;
            }

            public void setExamTime(String examTime) {
                this.examTime = examTime;
            }
        }
    }
}
