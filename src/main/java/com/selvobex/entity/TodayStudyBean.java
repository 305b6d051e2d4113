/*
 * Holds a result flag and one nested EntityBean of study figures, with every figure kept as a
 * String, so any arithmetic on them needs parsing by the caller. Both this class and EntityBean
 * implement Serializable, which Java serialization requires of every object in the graph when the
 * outer one is written.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TodayStudyBean implements Serializable {

    private EntityBean entity;
    /**
     * Primitive, so it reads false until set.
     */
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

        private String exercise_count;
        private String exerciserate;
        private String learn_time;

        public String getExercise_count() {
            return exercise_count;
        }

        public void setExercise_count(String exercise_count) {
            this.exercise_count = exercise_count;
        }

        public String getExerciserate() {
            return exerciserate;
        }

        public void setExerciserate(String exerciserate) {
            this.exerciserate = exerciserate;
        }

        public String getLearn_time() {
            return learn_time;
        }

        public void setLearn_time(String learn_time) {
            this.learn_time = learn_time;
        }
    }
}
