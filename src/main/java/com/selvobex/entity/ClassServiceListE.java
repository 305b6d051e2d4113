/*
 * Groups two lists of recent entries inside EntityBean, each entry holding a creation time and a
 * goods name. It also defines TodayBean for a day's item with a start time, a status, files and a
 * list of TikuBean records. The outer class declares no fields of its own, so an instance carries
 * no data. All values pass through plain setters and getters with no checks, and strings such as
 * ctime and learnStartTime are kept unparsed.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ClassServiceListE implements Serializable {

    public static class EntityBean implements Serializable {

        /**
         * Both lists are null until set and are stored by reference, not copied.
         */
        private List<RecentlyFaceAddBean> recentlyFaceAdd;
        private List<RecentlyFaceLookBean> recentlyFaceLook;

        public List<RecentlyFaceAddBean> getRecentlyFaceAdd() {
            return recentlyFaceAdd;
        }

        public void setRecentlyFaceAdd(List<RecentlyFaceAddBean> recentlyFaceAdd) {
            this.recentlyFaceAdd = recentlyFaceAdd;
        }

        public List<RecentlyFaceLookBean> getRecentlyFaceLook() {
            return recentlyFaceLook;
        }

        public void setRecentlyFaceLook(List<RecentlyFaceLookBean> recentlyFaceLook) {
            this.recentlyFaceLook = recentlyFaceLook;
        }

        /**
         * Inside TodayBean the simple name FileBean resolves to its own member TodayBean.FileBean,
         * which has file_actual_name. TikuBean resolves to ClassServiceListE.TikuBean, since
         * TodayBean declares none.
         */
        public static class TodayBean implements Serializable {

            private List<FileBean> file;
            private String learnStartTime;
            private String name;
            /**
             * status is a string here but an int in TikuBean, so comparing the two needs a
             * conversion such as Integer.parseInt, which throws on non-numeric text.
             */
            private String status;
            private List<TikuBean> tiku;

            public List<FileBean> getFile() {
                return file;
            }

            public void setFile(List<FileBean> file) {
                this.file = file;
            }

            public String getLearnStartTime() {
                return learnStartTime;
            }

            public void setLearnStartTime(String learnStartTime) {
                this.learnStartTime = learnStartTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<TikuBean> getTiku() {
                return tiku;
            }

            public void setTiku(List<TikuBean> tiku) {
                this.tiku = tiku;
            }

            public static class FileBean implements Serializable {

                private String file_actual_name;

                public String getFile_actual_name() {
                    return file_actual_name;
                }

                public void setFile_actual_name(String file_actual_name) {
                    this.file_actual_name = file_actual_name;
                }
            }
        }
    }

    /**
     * Empty and distinct from TodayBean.FileBean; TodayBean.file holds the nested class, not this
     * one.
     */
    public static class FileBean implements Serializable {
    }

    /**
     * RecentlyFaceAddBean and RecentlyFaceLookBean have the same fields but are separate types, so
     * a list of one cannot be assigned to the field typed for the other without copying each
     * element.
     */
    public static class RecentlyFaceAddBean implements Serializable {

        private String ctime;
        private String goods_name;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }

    public static class RecentlyFaceLookBean implements Serializable {

        private String ctime;
        private String goods_name;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
    }

    public static class TikuBean implements Serializable {

        private int status;
        private String test_name;
        /**
         * tinum is a string, while status is an int that defaults to 0 when never set.
         */
        private String tinum;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTest_name() {
            return test_name;
        }

        public void setTest_name(String test_name) {
            this.test_name = test_name;
        }

        public String getTinum() {
            return tinum;
        }

        public void setTinum(String tinum) {
            this.tinum = tinum;
        }
    }
}
