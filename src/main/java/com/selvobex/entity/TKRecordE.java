/*
 * Holds a list of record entries, each describing one exercise with ids, a name, a completion
 * flag, a type, timing and a score. Identifiers and times are mostly primitive longs that read 0
 * when never set, while professionid, examid, uid and score stay strings and read null.
 */
package com.selvobex.entity;

import java.util.List;

public class TKRecordE  extends BaseEntity{

    /**
     * Returned as the same reference given to setEntity, and null rather than empty before that.
     */
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * A long, so 0 when unset; nothing here fixes its unit or epoch, and the same holds for
         * cost_time and examination_time.
         */
        private long ctime;
        private long id;
        private String exercise_name;
        /**
         * An int flag with no range check; this class does not restrict it to 0 and 1.
         */
        private int is_complete;
        private int type;
        private String professionid;
        private String examid;
        /**
         * A long here but a String in TKPracticeFinishBean's PracticeInfoBean, so copying between
         * the two needs a conversion.
         */
        private long subjectid;
        private String uid;
        private long cost_time;
        /**
         * Kept as a string, unlike the long fields around it, so it can hold text that is not a
         * number.
         */
        private String score;
        private long examination_time;
        private long sectionid;

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getExercise_name() {
            return exercise_name;
        }

        public void setExercise_name(String exercise_name) {
            this.exercise_name = exercise_name;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getProfessionid() {
            return professionid;
        }

        public void setProfessionid(String professionid) {
            this.professionid = professionid;
        }

        public String getExamid() {
            return examid;
        }

        public void setExamid(String examid) {
            this.examid = examid;
        }

        public long getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(long subjectid) {
            this.subjectid = subjectid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getCost_time() {
            return cost_time;
        }

        public void setCost_time(long cost_time) {
            this.cost_time = cost_time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public long getExamination_time() {
            return examination_time;
        }

        public void setExamination_time(long examination_time) {
            this.examination_time = examination_time;
        }

        public long getSectionid() {
            return sectionid;
        }

        public void setSectionid(long sectionid) {
            this.sectionid = sectionid;
        }
    }
}
