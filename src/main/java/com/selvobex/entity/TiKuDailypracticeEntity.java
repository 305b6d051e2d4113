/*
 * Models a three-level tree: the root holds a success flag and an EntityBean, the EntityBean holds
 * a list of ListBeanX groups plus one SmallProgramBean, and each ListBeanX holds a date, a time,
 * an is_index number and its own list of ListBean entries. Data flows only downward through
 * getters, so a reader walks getEntity, then getList, then each group's getList to reach the
 * individual entries. No method computes anything; every value is returned exactly as stored,
 * references may be null and int fields default to 0.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TiKuDailypracticeEntity implements Serializable {

    private EntityBean entity;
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
     * Its simple names ListBeanX and SmallProgramBean resolve to the classes nested inside
     * EntityBean, because a member type of the innermost class hides a same-named type of the
     * enclosing TiKuDailypracticeEntity.
     */
    public static class EntityBean implements Serializable {

        /**
         * The getter hands back this same list, so adding or removing groups through it changes
         * what this EntityBean holds.
         */
        private List<ListBeanX> list;
        private TiKuDailypracticeEntity.EntityBean.SmallProgramBean small_program;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public TiKuDailypracticeEntity.EntityBean.SmallProgramBean getSmall_program() {
            return small_program;
        }

        public void setSmall_program(TiKuDailypracticeEntity.EntityBean.SmallProgramBean small_program) {
            this.small_program = small_program;
        }

        public static class ListBeanX implements Serializable {

            private String date;
            /**
             * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
             */
            private int is_index;
            /**
             * Written out in full, this names the nested ListBean that carries the per-entry
             * fields, not the empty top-level TiKuDailypracticeEntity.ListBean.
             */
            private List<TiKuDailypracticeEntity.EntityBean.ListBeanX.ListBean> list;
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

            public List<TiKuDailypracticeEntity.EntityBean.ListBeanX.ListBean> getList() {
                return list;
            }

            public void setList(List<TiKuDailypracticeEntity.EntityBean.ListBeanX.ListBean> list) {
                this.list = list;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Holds one entry of a group; appId, id, practice_record_id and correct_rate are
             * Strings while help_id and status are ints defaulting to 0.
             */
            public static class ListBean implements Serializable {

                private String appId;
                private String correct_rate;
                private String examname;
                private int help_id;
                private String id;
                private String practice_record_id;
                private int status;

                public String getAppId() {
                    return appId;
                }

                public void setAppId(String appId) {
                    this.appId = appId;
                }

                public String getCorrect_rate() {
                    return correct_rate;
                }

                public void setCorrect_rate(String correct_rate) {
                    this.correct_rate = correct_rate;
                }

                public String getExamname() {
                    return examname;
                }

                public void setExamname(String examname) {
                    this.examname = examname;
                }

                public int getHelp_id() {
                    return help_id;
                }

                public void setHelp_id(int help_id) {
                    this.help_id = help_id;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPractice_record_id() {
                    return practice_record_id;
                }

                public void setPractice_record_id(String practice_record_id) {
                    this.practice_record_id = practice_record_id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * Declared inside EntityBean; the small_program field names it by its full path, which
         * points here rather than at the empty top-level SmallProgramBean.
         */
        public static class SmallProgramBean implements Serializable {

            private String appId;
            private String title;

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class ListBean implements Serializable {
    }

    public static class ListBeanX implements Serializable {
    }

    public static class SmallProgramBean implements Serializable {
    }
}
