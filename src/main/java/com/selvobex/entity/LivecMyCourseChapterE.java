/*
 * Describes a tree two levels deep: a success flag over a list of EntityBean categories, each with
 * an id, a name, an open flag and a list of section records. Inside EntityBean, the name
 * SectionarrBean resolves to EntityBean's own nested class, which shadows the top-level
 * LivecMyCourseChapterE.SectionarrBean, so sectionInfo holds the six-field sections. The top-level
 * SectionarrBean, which has only section_id, and the empty SectionInfoBean are separate types and
 * cannot be swapped in for it.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecMyCourseChapterE implements Serializable {

    private List<LivecMyCourseChapterE.EntityBean> entity;
    private boolean success;

    public List<LivecMyCourseChapterE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<LivecMyCourseChapterE.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String category_id;
        private String category_name;
        /**
         * A primitive, so each category starts with open false until setOpen(true) is called; the
         * flag is held per instance, so toggling it on one EntityBean leaves the others unchanged.
         */
        private boolean open;
        /**
         * Its element type is EntityBean.SectionarrBean, not the top-level SectionarrBean declared
         * further down, so code that builds this list must create the nested type.
         */
        private List<SectionarrBean> sectionInfo;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * Returns the same field as isOpen, so both getters always report the same value.
         */
        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<SectionarrBean> getSectionInfo() {
            return sectionInfo;
        }

        public void setSectionInfo(List<SectionarrBean> sectionInfo) {
            this.sectionInfo = sectionInfo;
        }

        public static class SectionarrBean implements Serializable {

            private String section_id;
            private String section_name;
            private String status;
            private String teacher_name;
            private String test_id;
            private String timer;

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            public String getTimer() {
                return timer;
            }

            public void setTimer(String timer) {
                this.timer = timer;
            }
        }
    }

    public static class SectionInfoBean implements Serializable {
    }

    /**
     * Holds only section_id and shares its simple name with EntityBean.SectionarrBean. Elsewhere
     * in LivecMyCourseChapterE, outside EntityBean, the unqualified name SectionarrBean refers to
     * this class, so qualify the name when the six-field version is meant.
     */
    public static class SectionarrBean implements Serializable {

        private String section_id;

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }
    }
}
