package com.selvobex.entity;

import com.selvobex.dao.Ti;
import java.io.Serializable;
import java.util.List;

/**
 * Serializing succeeds only if the list and every Ti in it are serializable at runtime.
 */
public class TKNoopSycheE implements Serializable {

    private List<EntityBean> entity;
    private String message;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * Element type is the imported com.selvobex.dao.Ti. No local class named Ti exists here.
         */
        private List<Ti> question;

        public List<Ti> getQuestion() {
            return question;
        }

        public void setQuestion(List<Ti> question) {
            this.question = question;
        }
    }
}
