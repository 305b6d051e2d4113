/*
 * Wraps a favourites-list response in three nested levels. TkCollectChild holds the list of Ti
 * items together with a DataInfoSection, which holds an int status and a SectionInfoData
 * describing one section. Every nested type is an inner, non-static class, so each instance is
 * tied to an instance of the class around it. Getters return the stored references unchanged.
 */
package com.selvobex.entity;

import com.selvobex.dao.Ti;

import java.util.List;

/**
 * 收藏试提列表接口
 */
public class TKCollectTiE extends  BaseEntity{
    /**
     * Null until set, and all nested data is reached through it.
     */
    private TkCollectChild entity;

    public TkCollectChild getEntity() {
        return entity;
    }

    public void setEntity(TkCollectChild entity) {
        this.entity = entity;
    }

    /**
     * Not static, so code outside this class must create it as outerInstance.new TkCollectChild().
     * Every instance keeps a hidden reference to the TKCollectTiE it came from.
     */
    public class TkCollectChild{
        private DataInfoSection dataInfoSection;
        /**
         * Items are typed as Ti from the dao package; this class only stores the list and never
         * reads its elements.
         */
        private List<Ti> list;

        public List<Ti> getList() {
            return list;
        }

        public void setList(List<Ti> list) {
            this.list = list;
        }

        public DataInfoSection getDataInfoSection() {
            return dataInfoSection;
        }

        public void setDataInfoSection(DataInfoSection dataInfoSection) {
            this.dataInfoSection = dataInfoSection;
        }

        public class DataInfoSection{
            /**
             * The getter and setter keep the field's spelling, so the bean property is named
             * ectionInfoData, not sectionInfoData.
             */
            private SectionInfoData ectionInfoData;
            /**
             * An int, so it reads 0 when never set.
             */
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public SectionInfoData getEctionInfoData() {
                return ectionInfoData;
            }

            public void setEctionInfoData(SectionInfoData ectionInfoData) {
                this.ectionInfoData = ectionInfoData;
            }

            /**
             * Third level of inner class: creating one needs a DataInfoSection instance, which in
             * turn needs a TkCollectChild, which needs a TKCollectTiE.
             */
            public class SectionInfoData{
                private String id;
                private String sectionname;
                /**
                 * Kept as a string, as are questions and sort, so counting or ordering by these
                 * values requires parsing them first.
                 */
                private String hasquestionsnumber;
                private String questions;
                private String subjectid;
                private String sort;
                private String sectionprent;
                private String level;
                private String path;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSectionname() {
                    return sectionname;
                }

                public void setSectionname(String sectionname) {
                    this.sectionname = sectionname;
                }

                public String getHasquestionsnumber() {
                    return hasquestionsnumber;
                }

                public void setHasquestionsnumber(String hasquestionsnumber) {
                    this.hasquestionsnumber = hasquestionsnumber;
                }

                public String getQuestions() {
                    return questions;
                }

                public void setQuestions(String questions) {
                    this.questions = questions;
                }

                public String getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(String subjectid) {
                    this.subjectid = subjectid;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getSectionprent() {
                    return sectionprent;
                }

                public void setSectionprent(String sectionprent) {
                    this.sectionprent = sectionprent;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }

    }



}
