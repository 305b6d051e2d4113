/*
 * Holds a four-level tree of serializable data. The outer object keeps a success flag and one
 * EntityBean, whose list of ListBeanX groups each carry date and time strings, an is_index number
 * and a list of ListBean entries. Each entry carries a name, a status, a list of FileBean records,
 * and two lists of records, shijuan and tiku, that have the same six-field shape. Every class only
 * stores and returns what its setters receive. No method validates, copies or derives a value, so
 * the graph read back is exactly the graph that was set.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class IearningTasksBean implements Serializable {

    private EntityBean entity;
    /**
     * Primitive flag, so it reads false until set; a getter cannot tell an unset flag from an
     * explicit false.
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

    /**
     * Inside this class the simple name ListBeanX resolves to the nested EntityBean.ListBeanX,
     * which has member types of its own. It does not resolve to the empty
     * IearningTasksBean.ListBeanX declared further down, so moving this field type out of the
     * class would switch it to the empty type.
     */
    public static class EntityBean implements Serializable {

        private List<ListBeanX> list;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes through it show in
         * this object; it is null until setList is called.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One group: a date and a time string, an is_index number and the ListBean entries that
         * belong under them.
         */
        public static class ListBeanX implements Serializable {

            private String date;
            /**
             * Defaults to 0 when never set, the same as an explicit 0.
             */
            private int is_index;
            /**
             * The fully qualified path pins the element type to the deepest ListBean, the one with
             * files and record lists, rather than the empty top-level IearningTasksBean.ListBean.
             */
            private List<IearningTasksBean.EntityBean.ListBeanX.ListBean> list;
            private String time;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getIs_index() {
                return is_index;
            }

            public void setIs_index(int is_index) {
                this.is_index = is_index;
            }

            public List<IearningTasksBean.EntityBean.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<IearningTasksBean.EntityBean.ListBeanX.ListBean> list) {
                this.list = list;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * One entry in a group; all three lists are stored by reference and each is null until
             * its setter runs, so readers must check before iterating.
             */
            public static class ListBean implements Serializable {

                /**
                 * No FileBean is declared at this level or between here and the outer class, so
                 * this name refers to the top-level IearningTasksBean.FileBean.
                 */
                private List<FileBean> file;
                private String name;
                private List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> shijuan;
                /**
                 * Status is kept as free text; nothing here restricts its values.
                 */
                private String status;
                private List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> tiku;

                public List<FileBean> getFile() {
                    return file;
                }

                public void setFile(List<FileBean> file) {
                    this.file = file;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> getShijuan() {
                    return shijuan;
                }

                public void setShijuan(List<IearningTasksBean.EntityBean.ListBeanX.ListBean.ShijuanBean> shijuan) {
                    this.shijuan = shijuan;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> getTiku() {
                    return tiku;
                }

                public void setTiku(List<IearningTasksBean.EntityBean.ListBeanX.ListBean.TikuBean> tiku) {
                    this.tiku = tiku;
                }

                /**
                 * Six text fields with no checks; numeric-looking values such as tinum or test_id
                 * stay strings, so any arithmetic or comparison as numbers needs parsing by the
                 * caller.
                 */
                public static class ShijuanBean implements Serializable {

                    private String recordid;
                    private String status;
                    private String test_id;
                    private String test_name;
                    private String tinum;
                    private String type;

                    public String getRecordid() {
                        return recordid;
                    }

                    public void setRecordid(String recordid) {
                        this.recordid = recordid;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getTest_id() {
                        return test_id;
                    }

                    public void setTest_id(String test_id) {
                        this.test_id = test_id;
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

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                /**
                 * Declares the same six fields as ShijuanBean but is a distinct type, so a list of
                 * one cannot be assigned to the other; converting needs a field-by-field copy.
                 */
                public static class TikuBean implements Serializable {

                    private String recordid;
                    private String status;
                    private String test_id;
                    private String test_name;
                    private String tinum;
                    private String type;

                    public String getRecordid() {
                        return recordid;
                    }

                    public void setRecordid(String recordid) {
                        this.recordid = recordid;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getTest_id() {
                        return test_id;
                    }

                    public void setTest_id(String test_id) {
                        this.test_id = test_id;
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

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }

    /**
     * File record nested at the outer level yet referenced from the deepest ListBean; it has no
     * field pointing back to the entry holding it.
     */
    public static class FileBean implements Serializable {

        private String file_actual_name;
        private String file_address;
        private String file_extension;
        private String file_name;
        private String host;
        /**
         * Primitive int, so 0 is both its default and a possible set value.
         */
        private int is_type;
        /**
         * Stored and returned as given; this class neither builds nor checks it.
         */
        private String token;

        public String getFile_actual_name() {
            return file_actual_name;
        }

        public void setFile_actual_name(String file_actual_name) {
            this.file_actual_name = file_actual_name;
        }

        public String getFile_address() {
            return file_address;
        }

        public void setFile_address(String file_address) {
            this.file_address = file_address;
        }

        public String getFile_extension() {
            return file_extension;
        }

        public void setFile_extension(String file_extension) {
            this.file_extension = file_extension;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getIs_type() {
            return is_type;
        }

        public void setIs_type(int is_type) {
            this.is_type = is_type;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public static class ListBean implements Serializable {
    }

    public static class ListBeanX implements Serializable {
    }

    public static class ShijuanBean implements Serializable {
    }

    public static class TikuBean implements Serializable {
    }
}
