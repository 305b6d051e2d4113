/*
 * Holds a success flag and an EntityBean whose data carries one script string, through plain
 * getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class DoExerciseBean implements Serializable {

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

    /**
     * Empty, and not the type of EntityBean's data field.
     */
    public static class DataBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Qualified in full so the field is the nested EntityBean.DataBean with script, not the
         * empty outer DataBean of the same simple name.
         */
        private DoExerciseBean.EntityBean.DataBean data;

        public DoExerciseBean.EntityBean.DataBean getData() {
            return data;
        }

        public void setData(DoExerciseBean.EntityBean.DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private String script;

            public String getScript() {
                return script;
            }

            public void setScript(String script) {
                this.script = script;
            }
        }
    }
}
