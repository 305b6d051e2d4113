/*
 * Holds a response status code and one EntityBean of study statistics, in which the durations and
 * counts are ints and the date and motto are Strings.
 */
package com.selvobex.entity;

/**
 * @actitivity_name:教室分析
 */

public class MyClassAnalysisE extends BaseEntity {

    /**
     * An int, so a value missing from the input leaves it at 0, which cannot be told apart from a
     * real 0.
     */
    private int code;
    /**
     * Null until setEntity runs, so check it before reading.
     */
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The fields are plain values with no derived logic, and totalDuration is stored as given
     * rather than computed from the other durations.
     */
    public static class EntityBean {

        /**
         * No unit is fixed in this class. Every duration field defaults to 0 when unset, and the
         * int type caps each at 2147483647.
         */
        private int totalDuration; //总共时长
        private int liveDuration; //今天直播时长
        private int videoDuration; //视频时长
        private int practiceDuration; //作答时长
        private int practiceCount; //作答题数
        private int attendanceCount; //签到次数
        /**
         * Kept as text, with no date format enforced or parsed.
         */
        private String date; //时间
        private String motto; //格言

        public int getAttendanceCount() {
            return attendanceCount;
        }

        public void setAttendanceCount(int attendanceCount) {
            this.attendanceCount = attendanceCount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getLiveDuration() {
            return liveDuration;
        }

        public void setLiveDuration(int liveDuration) {
            this.liveDuration = liveDuration;
        }

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public int getPracticeCount() {
            return practiceCount;
        }

        public void setPracticeCount(int practiceCount) {
            this.practiceCount = practiceCount;
        }

        public int getPracticeDuration() {
            return practiceDuration;
        }

        public void setPracticeDuration(int practiceDuration) {
            this.practiceDuration = practiceDuration;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
