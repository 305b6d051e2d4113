/*
 * Holds score data as serializable holders: a success flag and an EntityBean with an AccountBean
 * score string and a list of EntityBean.SignDayBean entries, each an int score and a nullable
 * Integer status. The classes have getters and setters only, so callers do any parsing of the
 * score text.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ScoreSignBean implements Serializable {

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

    public static class AccountBean implements Serializable {

        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    public static class EntityBean implements Serializable {

        private AccountBean account;
        /**
         * Inside EntityBean, SignDayBean resolves to the nested EntityBean.SignDayBean with score
         * and status, not the empty top-level SignDayBean or Sign_dayBean.
         */
        private List<SignDayBean> sign_day;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public List<SignDayBean> getSign_day() {
            return sign_day;
        }

        public void setSign_day(List<SignDayBean> sign_day) {
            this.sign_day = sign_day;
        }

        public static class SignDayBean implements Serializable {

            private int score;
            /**
             * Boxed Integer, unlike the int score, so it stays null when never set; unboxing it,
             * as in int s = getStatus(), then throws NullPointerException.
             */
            private Integer status;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }
    }

    public static class SignDayBean implements Serializable {
    }

    public static class Sign_dayBean implements Serializable {
    }
}
