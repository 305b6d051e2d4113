/*
 * Holds a mock-exam result as one EntityBean with five parts: an int is_teacher flag, a list of
 * per-question DosBean answers, a PracticeInfoBean of score fields kept as strings, an AttrBean of
 * counts, and a list of HtmlBean nodes. HtmlBean nodes nest through their son lists to form a
 * tree, and each node may carry a ValBean of per-node figures. Both HtmlBean and ValBean define
 * toString, and HtmlBean's version walks the whole subtree below a node. All nested types are
 * static, so each can be created on its own.
 */
package com.selvobex.entity;

import java.util.List;

public class TKMockExamPresentationBean extends BaseEntity {
    /**
     * Null until setEntity is called, and every nested part is reached through it.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * An int here, whereas TKPracticeFinishBean keeps its is_teacher as a String, so the two
         * response types are not interchangeable on this field.
         */
        private int is_teacher;
        /**
         * Same entry shape as TKPracticeFinishBean's DosBean but a distinct type, so a list of one
         * cannot be assigned to a list of the other.
         */
        private List<DosBean> dos;
        private PracticeInfoBean practiceInfo;
        /**
         * Holds only the nodes handed to setHtml; deeper nodes are reached through each node's son
         * list.
         */
        private List<HtmlBean> html;
        private AttrBean attr;

        public int getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(int is_teacher) {
            this.is_teacher = is_teacher;
        }

        public List<HtmlBean> getHtml() {
            return html;
        }

        public void setHtml(List<HtmlBean> html) {
            this.html = html;
        }

        public PracticeInfoBean getPracticeInfo() {
            return practiceInfo;
        }

        public void setPracticeInfo(PracticeInfoBean practiceInfo) {
            this.practiceInfo = practiceInfo;
        }

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public List<DosBean> getDos() {
            return dos;
        }

        public void setDos(List<DosBean> dos) {
            this.dos = dos;
        }


        /**
         * One answer per entry: the question id, the chosen option and an error marker, all
         * strings with no parsing here.
         */
        public static class DosBean {

            private String questionid;
            private String user_option;
            /**
             * A string, not a boolean; this class never interprets it, so the set of values in use
             * is up to the data source.
             */
            private String is_error;

            public String getQuestionid() {
                return questionid;
            }

            public void setQuestionid(String questionid) {
                this.questionid = questionid;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }

            public String getIs_error() {
                return is_error;
            }

            public void setIs_error(String is_error) {
                this.is_error = is_error;
            }
        }

        /**
         * Score figures kept as strings. Average, beat rate and maximum are stored as given and
         * never computed from one another, so each must be supplied.
         */
        public static class PracticeInfoBean {

            private String avgScore;
            private String imgPath;
            private String totalScore;
            private String score;
            private String liveId;
            private String simulateExamId;
            private String liveStatus;
            /**
             * Not derived from score or avgScore; it reads null unless setBeatRate was called.
             */
            private String beatRate;
            private String maxScore;

            public String getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(String avgScore) {
                this.avgScore = avgScore;
            }

            public String getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(String liveStatus) {
                this.liveStatus = liveStatus;
            }

            public String getSimulateExamId() {
                return simulateExamId;
            }

            public void setSimulateExamId(String simulateExamId) {
                this.simulateExamId = simulateExamId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }

            public String getLiveId() {
                return liveId;
            }

            public void setLiveId(String liveId) {
                this.liveId = liveId;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMaxScore() {
                return maxScore;
            }

            public void setMaxScore(String maxScore) {
                this.maxScore = maxScore;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getBeatRate() {
                return beatRate;
            }

            public void setBeatRate(String beatRate) {
                this.beatRate = beatRate;
            }
        }

        /**
         * Counts held as ints that default to 0 when unset. totalNum is stored, not summed, so
         * with error 3 and trueNum 7 set but totalNum never set, getTotalNum returns 0.
         */
        public static class AttrBean {

            private String t;
            private String c;
            private int error;
            private int trueNum;
            /**
             * trueNum and truef are separate ints, and setting one does not change the other.
             */
            private int truef;
            private int totalNum;

            public String getT() {
                return t;
            }

            public void setT(String t) {
                this.t = t;
            }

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

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }
        }

        /**
         * One node of a recursive tree: son holds child nodes of the same type and val holds the
         * node's figures. pid, id and level are longs, so they read 0 when unset.
         */
        public static class HtmlBean {

            private String path;
            /**
             * For a boolean field named isE, the accessors isE() and setE(boolean) follow the
             * JavaBeans pattern for a property called e.
             */
            private boolean isE;
            private long pid;
            private long id;
            private long level;
            private String sectionname;
            /**
             * Capitalised field name; the getKdname and setKdname pair makes it the bean property
             * kdname.
             */
            private String Kdname;

            public String getKdname() {
                return Kdname;
            }

            public void setKdname(String kdname) {
                Kdname = kdname;
            }

            /**
             * Builds the text field by field and recurses into son and val. A standard List prints
             * each element through its toString, which calls this method on every child, so a deep
             * tree yields one long nested string. A node reachable from its own son list would
             * recurse until the stack overflows. With son and val both null, those parts print as
             * son=null and val=null.
             */
            @Override
            public java.lang.String toString() {
                return "HtmlBean{" +
                        "pid=" + pid +
                        ", id=" + id +
                        ", level=" + level +
                        ", sectionname='" + sectionname + '\'' +
                        ", son=" + son +
                        ", val=" + val +
                        ", isE=" + isE +
                        ", path='" + path + '\'' +
                        '}';
            }

            /**
             * Null for a leaf unless the data source supplies an empty list, so code walking the
             * tree should treat null as no children.
             */
            private List<HtmlBean> son;
            /**
             * May be null; toString then prints val=null.
             */
            private ValBean val;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public boolean isE() {
                return isE;
            }

            public void setE(boolean E) {
                isE = E;
            }

            public long getPid() {
                return pid;
            }

            public void setPid(long pid) {
                this.pid = pid;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getLevel() {
                return level;
            }

            public void setLevel(long level) {
                this.level = level;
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
             * Per-node figures; error, trueNum, ftrue and last_fa are ints that read 0 when unset.
             */
            public static class ValBean {
                /**
                 * Prints ints bare and quotes the three String fields id, subjectid and pa. For
                 * example, id "12" with everything else unset gives error=0, c=0, id='12',
                 * subjectid='null', pa='null', then 0 for each remaining int.
                 */
                @Override
                public java.lang.String toString() {
                    return "ValBean{" +
                            "error=" + error +
                            ", c=" + c +
                            ", id='" + id + '\'' +
                            ", subjectid='" + subjectid + '\'' +
                            ", pa='" + pa + '\'' +
                            ", trueNum=" + trueNum +
                            ", ftrue=" + ftrue +
                            ", fa=" + fa +
                            ", last_fa=" + last_fa +
                            '}';
                }

                private int error;
                private int c;
                private String id;
                private String subjectid;
                private String pa;
                private int trueNum;
                private int ftrue;
                private int fa;
                private int last_fa;

                public int getError() {
                    return error;
                }

                public void setError(int error) {
                    this.error = error;
                }

                public int getC() {
                    return c;
                }

                public void setC(int c) {
                    this.c = c;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(String subjectid) {
                    this.subjectid = subjectid;
                }

                public String getPa() {
                    return pa;
                }

                public void setPa(String pa) {
                    this.pa = pa;
                }

                public int getTrueNum() {
                    return trueNum;
                }

                public void setTrueNum(int trueNum) {
                    this.trueNum = trueNum;
                }

                public int getFtrue() {
                    return ftrue;
                }

                public void setFtrue(int ftrue) {
                    this.ftrue = ftrue;
                }

                public int getFa() {
                    return fa;
                }

                public void setFa(int fa) {
                    this.fa = fa;
                }

                public int getLast_fa() {
                    return last_fa;
                }

                public void setLast_fa(int last_fa) {
                    this.last_fa = last_fa;
                }
            }
        }
    }
}
