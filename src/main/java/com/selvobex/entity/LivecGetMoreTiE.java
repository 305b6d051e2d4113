/*
 * Carries a success flag and a list of EntityBean records, each holding examdate, section_name,
 * test_id and uid as Strings. The code only stores fields; any parsing of examdate or of the ids
 * is left to callers.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecGetMoreTiE implements Serializable {

    /**
     * Null until setEntity is called, so callers iterating getEntity() must handle null as well as
     * an empty list.
     */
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

        private String examdate;
        private String section_name;
        private String test_id;
        private String uid;

        public String getExamdate() {
            return examdate;
        }

        public void setExamdate(String examdate) {
            this.examdate = examdate;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getTest_id() {
            return test_id;
        }

        public void setTest_id(String test_id) {
            this.test_id = test_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
