/*
 * Holds a result as a tree of plain objects. One EntityBean bundles summary counts in AttrBean, a
 * list of DosBean entries, a tree of HtmlBean nodes whose children sit in son and whose figures
 * sit in ValBean, and a PracticeInfoBean of text fields. Unlike the other response classes shown,
 * it has no success field. Several simple names are declared both at top level and nested, and the
 * nested one wins wherever it is in scope.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKAnalysisE implements Serializable {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * error, totalNum, trueNum and truef are ints that read 0 when absent, while c and t are text.
     * Any ratio of the ints must be computed in floating point, since 7 / 10 in int arithmetic is
     * 0, and a totalNum of 0 as an int divisor throws ArithmeticException.
     */
    public static class AttrBean implements Serializable {

        private String c;
        private int error;
        private String t;
        private int totalNum;
        private int trueNum;
        private int truef;

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTrueNum() {
            return trueNum;
        }

        public void setTrueNum(int trueNum) {
            this.trueNum = trueNum;
        }

        public int getTruef() {
            return truef;
        }

        public void setTruef(int truef) {
            this.truef = truef;
        }
    }

    /**
     * Field-less, and not used by EntityBean.dos, which names the nested EntityBean.DosBean in
     * full.
     */
    public static class DosBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private AttrBean attr;
        /**
         * The full path makes the element type EntityBean.DosBean with its is_error field. The
         * simple name would resolve to the same class inside EntityBean, since the nested
         * declaration hides the top-level one.
         */
        private List<TKAnalysisE.EntityBean.DosBean> dos;
        /**
         * Resolves to the nested EntityBean.HtmlBean, the recursive node type, not the field-less
         * top-level HtmlBean.
         */
        private List<HtmlBean> html;
        /**
         * is_teacher and prove_but are ints, so an absent value reads 0.
         */
        private int is_teacher;
        /**
         * No PracticeInfoBean is nested in EntityBean, so this is the top-level nine-field class.
         */
        private PracticeInfoBean practiceInfo;
        private int prove_but;
        private String prove_url;

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public List<TKAnalysisE.EntityBean.DosBean> getDos() {
            return dos;
        }

        public void setDos(List<TKAnalysisE.EntityBean.DosBean> dos) {
            this.dos = dos;
        }

        public List<HtmlBean> getHtml() {
            return html;
        }

        public void setHtml(List<HtmlBean> html) {
            this.html = html;
        }

        public int getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(int is_teacher) {
            this.is_teacher = is_teacher;
        }

        public PracticeInfoBean getPracticeInfo() {
            return practiceInfo;
        }

        public void setPracticeInfo(PracticeInfoBean practiceInfo) {
            this.practiceInfo = practiceInfo;
        }

        public int getProve_but() {
            return prove_but;
        }

        public void setProve_but(int prove_but) {
            this.prove_but = prove_but;
        }

        public String getProve_url() {
            return prove_url;
        }

        public void setProve_url(String prove_url) {
            this.prove_url = prove_url;
        }

        public static class DosBean implements Serializable {

            /**
             * Kept as a String rather than a boolean, so callers test its text value.
             */
            private String is_error;

            public String getIs_error() {
                return is_error;
            }

            public void setIs_error(String is_error) {
                this.is_error = is_error;
            }
        }

        /**
         * A tree node: son holds child nodes of this same type and val holds its figures. Walking
         * the tree means recursing through son until a node's list is null or empty.
         */
        public static class HtmlBean implements Serializable {

            private boolean e;
            private String id;
            private String kdname;
            private String level;
            private String path;
            private int pid;
            private String sectionname;
            /**
             * Typed as HtmlBean rather than the field-less top-level SonBean, so each child has
             * the full node fields.
             */
            private List<HtmlBean> son;
            /**
             * Resolves to the top-level ValBean, since neither HtmlBean nor EntityBean declares
             * one.
             */
            private ValBean val;

            /**
             * isE and getE both return the same field, and setE is the only writer.
             */
            public boolean isE() {
                return e;
            }

            public boolean getE() {
                return e;
            }

            public void setE(boolean e) {
                this.e = e;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKdname() {
                return kdname;
            }

            public void setKdname(String kdname) {
                this.kdname = kdname;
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

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getSectionname() {
                return sectionname;
            }

            public void setSectionname(String sectionname) {
                this.sectionname = sectionname;
            }

            public List<HtmlBean> getSon() {
                return son;
            }

            public void setSon(List<HtmlBean> son) {
                this.son = son;
            }

            public ValBean getVal() {
                return val;
            }

            public void setVal(ValBean val) {
                this.val = val;
            }

            /**
             * Inside HtmlBean the simple name Collection means this field-less class, so
             * java.util.Collection would have to be written in full there.
             */
            public static class Collection implements Serializable {
            }
        }
    }

    /**
     * Hidden inside EntityBean by the nested HtmlBean, so the html list never holds this
     * field-less class.
     */
    public static class HtmlBean implements Serializable {
    }

    /**
     * All nine fields are Strings, including id and the time fields, so any arithmetic or ordering
     * on them needs parsing first.
     */
    public static class PracticeInfoBean implements Serializable {

        private String cost_time;
        private String exam_test_name;
        private String examination_time;
        private String examtestid;
        private String exercise_name;
        private String id;
        private String rank_number;
        private String section_type;
        private String type;

        public String getCost_time() {
            return cost_time;
        }

        public void setCost_time(String cost_time) {
            this.cost_time = cost_time;
        }

        public String getExam_test_name() {
            return exam_test_name;
        }

        public void setExam_test_name(String exam_test_name) {
            this.exam_test_name = exam_test_name;
        }

        public String getExamination_time() {
            return examination_time;
        }

        public void setExamination_time(String examination_time) {
            this.examination_time = examination_time;
        }

        public String getExamtestid() {
            return examtestid;
        }

        public void setExamtestid(String examtestid) {
            this.examtestid = examtestid;
        }

        public String getExercise_name() {
            return exercise_name;
        }

        public void setExercise_name(String exercise_name) {
            this.exercise_name = exercise_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRank_number() {
            return rank_number;
        }

        public void setRank_number(String rank_number) {
            this.rank_number = rank_number;
        }

        public String getSection_type() {
            return section_type;
        }

        public void setSection_type(String section_type) {
            this.section_type = section_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Field-less, and HtmlBean.son does not use it.
     */
    public static class SonBean implements Serializable {
    }

    /**
     * trueNum is a String here but an int in AttrBean, so the two cannot be compared without
     * converting one. fa and last_fa are ints that read 0 when unset.
     */
    public static class ValBean implements Serializable {

        private String c;
        private int fa;
        private String ftrue;
        private int last_fa;
        private String trueNum;

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public int getFa() {
            return fa;
        }

        public void setFa(int fa) {
            this.fa = fa;
        }

        public String getFtrue() {
            return ftrue;
        }

        public void setFtrue(String ftrue) {
            this.ftrue = ftrue;
        }

        public int getLast_fa() {
            return last_fa;
        }

        public void setLast_fa(int last_fa) {
            this.last_fa = last_fa;
        }

        public String getTrueNum() {
            return trueNum;
        }

        public void setTrueNum(String trueNum) {
            this.trueNum = trueNum;
        }
    }
}
