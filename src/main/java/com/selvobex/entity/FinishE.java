/*
 * Describes a finished result: a success flag over an EntityBean that pairs summary figures in
 * AttrBean with a list of per-item entries, each recording an error marker and the option the user
 * chose. All classes only hold values. Setters store the given reference as is, so the caller
 * still owns any list passed in, and later edits to that list show through the getter.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class FinishE implements Serializable {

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

    public static class AttrBean implements Serializable {

        private String average_time;
        /**
         * correct_rate is the only int here and reads 0 until set; the time and total fields stay
         * Strings, so callers must parse them before doing arithmetic.
         */
        private int correct_rate;
        private String sum_time;
        private String totalNum;

        public String getAverage_time() {
            return average_time;
        }

        public void setAverage_time(String average_time) {
            this.average_time = average_time;
        }

        public int getCorrect_rate() {
            return correct_rate;
        }

        public void setCorrect_rate(int correct_rate) {
            this.correct_rate = correct_rate;
        }

        public String getSum_time() {
            return sum_time;
        }

        public void setSum_time(String sum_time) {
            this.sum_time = sum_time;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
    }

    public static class DosBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private AttrBean attr;
        /**
         * DosBean here resolves to EntityBean.DosBean, because a member class of the enclosing
         * body shadows the outer empty FinishE.DosBean; moving or renaming the nested class would
         * silently change what this list holds.
         */
        private List<DosBean> dos;

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public List<DosBean> getDos() {
            return dos;
        }

        public void setDos(List<DosBean> dos) {
            this.dos = dos;
        }

        public static class DosBean implements Serializable {

            private String is_error;
            private String user_option;

            public String getIs_error() {
                return is_error;
            }

            public void setIs_error(String is_error) {
                this.is_error = is_error;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }
        }
    }
}
