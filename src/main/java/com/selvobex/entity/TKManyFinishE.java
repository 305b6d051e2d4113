/*
 * Holds one Entity of result figures: question and people counts, an answer count and a rank as
 * ints, and full score, total score and a live id as strings. The outer entity field is public and
 * also has accessors, so it can be changed without going through setEntity.
 */
package com.selvobex.entity;

public class TKManyFinishE extends BaseEntity {
    public Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    /**
     * Inner, non-static class, so each Entity is created through a TKManyFinishE instance and
     * keeps a reference to it.
     */
    public class Entity {
        private int allQuestionPeopleNum;
        private int allQuestionNum;
        private int anaswerNum;
        private int rankNum;
        /**
         * Scores are strings while the counts above are ints, so comparing totalScore with
         * fullScore needs parsing first.
         */
        private String fullScore;
        private String totalScore;
        private String liveId;

        public int getAllQuestionPeopleNum() {
            return allQuestionPeopleNum;
        }

        public void setAllQuestionPeopleNum(int allQuestionPeopleNum) {
            this.allQuestionPeopleNum = allQuestionPeopleNum;
        }

        public int getAllQuestionNum() {
            return allQuestionNum;
        }

        public void setAllQuestionNum(int allQuestionNum) {
            this.allQuestionNum = allQuestionNum;
        }

        public int getAnaswerNum() {
            return anaswerNum;
        }

        public void setAnaswerNum(int anaswerNum) {
            this.anaswerNum = anaswerNum;
        }

        public int getRankNum() {
            return rankNum;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public String getFullScore() {
            return fullScore;
        }

        public void setFullScore(String fullScore) {
            this.fullScore = fullScore;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }
    }
}
