/*
 * Holds a success flag and a list of EntityBean items, each pairing a list of
 * newLiveListBean.EntityBean.LiveListBean objects with two option groups, one and two. Each group
 * keeps a type_data list whose elements carry list_id, list_name and type_id strings. The two
 * groups have the same shape but distinct element types, TypeDataBean and TypeDataBeanX. The
 * classes only store and return references, with no copies or checks.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LiveFiltConditionBean implements Serializable {

    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * The element type comes from another class; this one only keeps the reference, so
         * serializing it also requires those elements to be serializable.
         */
        private List<newLiveListBean.EntityBean.LiveListBean> liveList;
        /**
         * Inside EntityBean, OneBean and TwoBean resolve to the nested EntityBean.OneBean and
         * EntityBean.TwoBean, not to the same-named top-level types declared later in this file.
         * The two pairs are unrelated types, so one cannot be assigned to the other.
         */
        private OneBean one;
        private TwoBean two;

        public List<newLiveListBean.EntityBean.LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<newLiveListBean.EntityBean.LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public OneBean getOne() {
            return one;
        }

        public void setOne(OneBean one) {
            this.one = one;
        }

        public TwoBean getTwo() {
            return two;
        }

        public void setTwo(TwoBean two) {
            this.two = two;
        }

        public static class OneBean implements Serializable {

            private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data;

            public List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> getType_data() {
                return type_data;
            }

            public void setType_data(List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data) {
                this.type_data = type_data;
            }

            /**
             * Each option is three strings; list_id and type_id are text, so comparing them as
             * numbers needs parsing first.
             */
            public static class TypeDataBean implements Serializable {

                private String list_id;
                private String list_name;
                private String type_id;

                public String getList_id() {
                    return list_id;
                }

                public void setList_id(String list_id) {
                    this.list_id = list_id;
                }

                public String getList_name() {
                    return list_name;
                }

                public void setList_name(String list_name) {
                    this.list_name = list_name;
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }
            }
        }

        public static class TwoBean implements Serializable {

            private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;

            public List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> getType_data() {
                return type_data;
            }

            public void setType_data(List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data) {
                this.type_data = type_data;
            }

            /**
             * Same three fields as TypeDataBean, yet a separate class, so moving options between
             * group one and group two means copying field by field.
             */
            public static class TypeDataBeanX implements Serializable {

                private String list_id;
                private String list_name;
                private String type_id;

                public String getList_id() {
                    return list_id;
                }

                public void setList_id(String list_id) {
                    this.list_id = list_id;
                }

                public String getList_name() {
                    return list_name;
                }

                public void setList_name(String list_name) {
                    this.list_name = list_name;
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }
            }
        }
    }

    /**
     * Top-level group whose list elements use the nested EntityBean.OneBean.TypeDataBean type, so
     * it holds the same option objects as the nested group but is a different class from it.
     */
    public static class OneBean implements Serializable {

        private List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data;

        public List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> getType_data() {
            return type_data;
        }

        public void setType_data(List<LiveFiltConditionBean.EntityBean.OneBean.TypeDataBean> type_data) {
            this.type_data = type_data;
        }
    }

    /**
     * Mirrors the top-level OneBean for group two, holding EntityBean.TwoBean.TypeDataBeanX
     * elements.
     */
    public static class TwoBean implements Serializable {

        private List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data;

        public List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> getType_data() {
            return type_data;
        }

        public void setType_data(List<LiveFiltConditionBean.EntityBean.TwoBean.TypeDataBeanX> type_data) {
            this.type_data = type_data;
        }
    }

    public static class TypeDataBean implements Serializable {
    }
}
