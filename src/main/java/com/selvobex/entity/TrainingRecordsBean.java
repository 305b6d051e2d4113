/*
 * Carries a success flag and an EntityBean whose list holds ListBean records, each with start and
 * end times, two names and a report_url_h5 link, all as Strings. Values pass through setters and
 * getters unchanged, so any parsing or comparison of start_time against end_time happens in the
 * calling code.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TrainingRecordsBean implements Serializable {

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
         * ListBean here resolves to EntityBean's nested class with the record fields, not the
         * empty TrainingRecordsBean.ListBean, because the inner member shadows the outer one.
         */
        private List<ListBean> list;

        /**
         * Returns the same list reference it holds, which is null until set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * Times are text, and nothing here checks that end_time follows start_time.
             */
            private String end_time;
            private String exercise_name;
            private String new_live_name;
            private String report_url_h5;
            private String start_time;

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getExercise_name() {
                return exercise_name;
            }

            public void setExercise_name(String exercise_name) {
                this.exercise_name = exercise_name;
            }

            public String getNew_live_name() {
                return new_live_name;
            }

            public void setNew_live_name(String new_live_name) {
                this.new_live_name = new_live_name;
            }

            public String getReport_url_h5() {
                return report_url_h5;
            }

            public void setReport_url_h5(String report_url_h5) {
                this.report_url_h5 = report_url_h5;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }
    }

    public static class ListBean implements Serializable {
    }
}
