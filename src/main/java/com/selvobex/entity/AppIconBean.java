/*
 * Holds a tree of nested beans: entity leads to EntityBean.list, whose bottom list holds icon
 * entries and whose navigation list holds entries that each carry a ParamBean. Nested classes with
 * the same name exist at two levels, so the class that a short name such as ListBean or
 * NavigationBean means depends on where it is written; the innermost one in scope wins. Every
 * nested class implements Serializable, as Java serialization of the whole tree needs.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class AppIconBean implements Serializable {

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
     * Declares no fields; the bottom lists use EntityBean.ListBean.BottomBean instead, named in
     * full.
     */
    public static class BottomBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Inside EntityBean the name ListBean means EntityBean.ListBean, not the top-level
         * AppIconBean.ListBean.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * Named in full, so the element type is this class's own BottomBean with icon, name
             * and select_icon.
             */
            private List<AppIconBean.EntityBean.ListBean.BottomBean> bottom;
            /**
             * Here NavigationBean resolves to the member of this ListBean, the one with icon,
             * icon_type, name and param.
             */
            private List<NavigationBean> navigation;

            public List<AppIconBean.EntityBean.ListBean.BottomBean> getBottom() {
                return bottom;
            }

            public void setBottom(List<AppIconBean.EntityBean.ListBean.BottomBean> bottom) {
                this.bottom = bottom;
            }

            public List<NavigationBean> getNavigation() {
                return navigation;
            }

            public void setNavigation(List<NavigationBean> navigation) {
                this.navigation = navigation;
            }

            public static class BottomBean implements Serializable {

                private String icon;
                private String name;
                private String select_icon;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSelect_icon() {
                    return select_icon;
                }

                public void setSelect_icon(String select_icon) {
                    this.select_icon = select_icon;
                }
            }

            public static class NavigationBean implements Serializable {

                private String icon;
                private String icon_type;
                private String name;
                /**
                 * No ParamBean is declared in this ListBean or in EntityBean, so this resolves to
                 * the top-level AppIconBean.ParamBean.
                 */
                private ParamBean param;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getIcon_type() {
                    return icon_type;
                }

                public void setIcon_type(String icon_type) {
                    this.icon_type = icon_type;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public ParamBean getParam() {
                    return param;
                }

                public void setParam(ParamBean param) {
                    this.param = param;
                }
            }
        }
    }

    /**
     * A top-level class with the same field names as EntityBean.ListBean, but it is not the type
     * of EntityBean.list.
     */
    public static class ListBean implements Serializable {

        private List<AppIconBean.EntityBean.ListBean.BottomBean> bottom;
        /**
         * At this level NavigationBean resolves to AppIconBean.NavigationBean, which declares no
         * fields, so these elements carry none of the icon, name or param data.
         */
        private List<NavigationBean> navigation;

        public List<AppIconBean.EntityBean.ListBean.BottomBean> getBottom() {
            return bottom;
        }

        public void setBottom(List<AppIconBean.EntityBean.ListBean.BottomBean> bottom) {
            this.bottom = bottom;
        }

        public List<NavigationBean> getNavigation() {
            return navigation;
        }

        public void setNavigation(List<NavigationBean> navigation) {
            this.navigation = navigation;
        }
    }

    /**
     * Declares no fields; only the top-level ListBean refers to it.
     */
    public static class NavigationBean implements Serializable {
    }

    public static class ParamBean implements Serializable {

        private String app_id;
        private String collect_type;
        private String exam_type;
        /**
         * type is an int that reads 0 when never set, while the other four fields are Strings that
         * start as null.
         */
        private int type;
        private String url;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getCollect_type() {
            return collect_type;
        }

        public void setCollect_type(String collect_type) {
            this.collect_type = collect_type;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
