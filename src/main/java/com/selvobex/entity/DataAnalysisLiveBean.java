/*
 * Holds a success flag and a list of EntityBean entries pairing a title with an int learn_time,
 * read and written through plain getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class DataAnalysisLiveBean implements Serializable {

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

        /**
         * A primitive int, so it reads 0 both when set to 0 and when never set.
         */
        private int learn_time;
        private String title;

        public int getLearn_time() {
            return learn_time;
        }

        public void setLearn_time(int learn_time) {
            this.learn_time = learn_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
