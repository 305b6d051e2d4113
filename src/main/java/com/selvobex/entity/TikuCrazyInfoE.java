/*
 * Models a success flag plus an EntityBean that gathers a BuyTimeBean with start and end strings,
 * a list of DayExamInfoBean records, a list of LiveInfoBean records and one MonthExamInfoBean. The
 * readable path is getEntity, then one of the four getters on EntityBean. Time and date values are
 * kept as strings, and no method converts, validates or copies anything.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TikuCrazyInfoE implements Serializable {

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

    public static class BuyTimeBean implements Serializable {

        private String endTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public static class DayExamInfoBean implements Serializable {
    }

    /**
     * BuyTimeBean here resolves to the top-level TikuCrazyInfoE.BuyTimeBean, since EntityBean
     * declares none, while DayExamInfoBean and LiveInfoBean resolve to the classes nested inside
     * EntityBean, which hide the empty top-level ones of the same names.
     */
    public static class EntityBean implements Serializable {

        /**
         * Null until set; when present, its startTime and endTime are plain strings with no order
         * check between them.
         */
        private BuyTimeBean buyTime;
        private List<DayExamInfoBean> dayExamInfo;
        private List<LiveInfoBean> liveInfo;
        /**
         * Named by its full path, which points at EntityBean.MonthExamInfoBean with id and
         * section_id.
         */
        private TikuCrazyInfoE.EntityBean.MonthExamInfoBean monthExamInfo;

        public BuyTimeBean getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(BuyTimeBean buyTime) {
            this.buyTime = buyTime;
        }

        public List<DayExamInfoBean> getDayExamInfo() {
            return dayExamInfo;
        }

        public void setDayExamInfo(List<DayExamInfoBean> dayExamInfo) {
            this.dayExamInfo = dayExamInfo;
        }

        public List<LiveInfoBean> getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(List<LiveInfoBean> liveInfo) {
            this.liveInfo = liveInfo;
        }

        public TikuCrazyInfoE.EntityBean.MonthExamInfoBean getMonthExamInfo() {
            return monthExamInfo;
        }

        public void setMonthExamInfo(TikuCrazyInfoE.EntityBean.MonthExamInfoBean monthExamInfo) {
            this.monthExamInfo = monthExamInfo;
        }

        /**
         * One record of the dayExamInfo list; examdate, id, type and uid are all strings stored
         * exactly as given.
         */
        public static class DayExamInfoBean implements Serializable {

            private String examdate;
            private String id;
            private String type;
            private String uid;

            public String getExamdate() {
                return examdate;
            }

            public void setExamdate(String examdate) {
                this.examdate = examdate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * The liveInfo items carry only a name, because this nested class, not the empty top-level
         * LiveInfoBean, is the one the field's type names.
         */
        public static class LiveInfoBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Holds the ids for the single monthExamInfo value; both are strings and null until set.
         */
        public static class MonthExamInfoBean implements Serializable {

            private String id;
            private String section_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }
        }
    }

    public static class LiveInfoBean implements Serializable {
    }
}
