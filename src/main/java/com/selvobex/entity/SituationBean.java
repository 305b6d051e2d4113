/*
 * Carries one statistics result: a top-level int code and an EntityBean of a date string, int
 * durations and counts, two int rates, a motto string and a url string. Every value is stored as
 * given, no getter computes or checks anything, and each int reads 0 when unset.
 */
package com.selvobex.entity;

public class SituationBean extends BaseEntity{

    private EntityBean entity;
    private int code;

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

    public static class EntityBean {

        private String date;
        private int liveDuration;
        private int videoDuration;
        private int practiceDuration;
        /**
         * Stored, not derived: nothing keeps it equal to liveDuration + videoDuration +
         * practiceDuration. With 10, 20 and 30 stored in those three, this field may still read
         * something other than 60.
         */
        private int totalDuration;
        private int attendanceCount;
        private int practiceCount;
        private int days;
        /**
         * Whole numbers only, so a rate such as 87.5 cannot be held. No range is enforced, and
         * negative or large values pass through the setters unchanged; the same holds for
         * accuracy.
         */
        private int completeRate;
        private int accuracy;
        private String motto;
        /**
         * Kept as a plain string with no format check, so callers must handle null or malformed
         * text themselves.
         */
        private String url;

        public String getMotto() {
            return motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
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

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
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

        public int getAttendanceCount() {
            return attendanceCount;
        }

        public void setAttendanceCount(int attendanceCount) {
            this.attendanceCount = attendanceCount;
        }

        public int getPracticeCount() {
            return practiceCount;
        }

        public void setPracticeCount(int practiceCount) {
            this.practiceCount = practiceCount;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getCompleteRate() {
            return completeRate;
        }

        public void setCompleteRate(int completeRate) {
            this.completeRate = completeRate;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
