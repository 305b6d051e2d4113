/*
 * Holds one response whose code is an int and whose entity is a single EntityBean of study-time
 * figures, counts, rates, text and links. Every value is stored and returned exactly as set, with
 * no arithmetic or checks, so whatever fills the bean decides what each field means.
 */
package com.selvobex.entity;

public class StudentSituationBean extends BaseEntity {
    /**
     * An int, so a response that never sets it reads 0, the same as an explicit 0.
     */
    private int code;
    /**
     * Null until setEntity is called, so callers reading nested fields must check it first.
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
     * Static nested class, so it can be created without an enclosing StudentSituationBean
     * instance.
     */
    public static class EntityBean {

        private String motto;
        private String date;
        private int liveDuration;
        private int videoDuration;
        private int practiceDuration;
        /**
         * Stored on its own and never summed from the three durations above. If live 10, video 20
         * and practice 30 are set but totalDuration is not, getTotalDuration returns 0.
         */
        private int totalDuration;
        private int attendanceCount;
        private int practiceCount;
        private int days;
        /**
         * Like accuracy, this is an int with no range check, so nothing here limits it to 0 to 100
         * or marks it as a percentage.
         */
        private int completeRate;
        private int accuracy;
        private int more;
        /**
         * url and uri are separate fields, and setting one leaves the other untouched.
         */
        private String url;
        private String uri;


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

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
