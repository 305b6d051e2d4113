/*
 * Holds a reply whose entity carries a list of test entries, with Gson reading the JSON key
 * success into successX as a string. Each ListBean keeps a test's name, type, id, record id, tinum
 * and is_practical_skills as strings, and status and is_type as ints.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassTiKuE extends BaseEntity {

    private EntityBean entity;
    @SerializedName("success")
    private String successX;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    /**
     * Wraps the list of entries. It is null when not set, which is not the same as an empty list
     * for code that loops over it.
     */
    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String test_name;
            private String type;
            /**
             * status and is_type read 0 when not set, so a missing value looks the same as a real
             * 0.
             */
            private int status;
            /**
             * Kept as a string while is_type is an int, so the first needs a text comparison and
             * the second a numeric one.
             */
            private String is_practical_skills;
            private int is_type;
            /**
             * test_id, recordid and tinum are strings; parse them before any arithmetic, and
             * handle null first.
             */
            private String  test_id;
            private String recordid;
            private String tinum;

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

            public String getIs_practical_skills() {
                return is_practical_skills;
            }

            public void setIs_practical_skills(String is_practical_skills) {
                this.is_practical_skills = is_practical_skills;
            }

            public int getIs_type() {
                return is_type;
            }

            public void setIs_type(int is_type) {
                this.is_type = is_type;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
