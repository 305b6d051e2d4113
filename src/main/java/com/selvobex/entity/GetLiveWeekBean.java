/*
 * Models a response nested three levels deep: the entity holds a list of day entries, and each day
 * holds a date string and a list of sections. Each section describes one item with ids, a name,
 * start and end times, a status and share fields. A reader goes from entity to list to day to
 * section, and any level can be null if it was never set. All values, including times and ids, are
 * Strings, so ordering them or doing time arithmetic requires parsing first.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GetLiveWeekBean implements Serializable {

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

    public static class EntityBean implements Serializable {

        /**
         * ListBean here is the nested EntityBean.ListBean, and its element type SectionBean is
         * nested one level deeper again, inside ListBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * The date is free text; nothing here checks its format or ties it to the section
             * times below.
             */
            private String date;
            /**
             * Null until set, so iterating it without a check would throw NullPointerException.
             */
            private List<SectionBean> section;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<SectionBean> getSection() {
                return section;
            }

            public void setSection(List<SectionBean> section) {
                this.section = section;
            }

            public static class SectionBean implements Serializable {

                private String category_id;
                private String id;
                private String live_id;
                private String name;
                /**
                 * Start and end times are plain strings, and nothing ensures that start precedes
                 * end or that both share one format, so compare them only after parsing.
                 */
                private String section_end_time;
                private String section_start_time;
                /**
                 * The three share fields live on each section, so every section can carry its own
                 * share text, image and link.
                 */
                private String share_desc;
                private String share_img;
                private String share_url;
                /**
                 * status is a String rather than an enum or int, so any check against it is a
                 * string comparison.
                 */
                private String status;

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLive_id() {
                    return live_id;
                }

                public void setLive_id(String live_id) {
                    this.live_id = live_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSection_end_time() {
                    return section_end_time;
                }

                public void setSection_end_time(String section_end_time) {
                    this.section_end_time = section_end_time;
                }

                public String getSection_start_time() {
                    return section_start_time;
                }

                public void setSection_start_time(String section_start_time) {
                    this.section_start_time = section_start_time;
                }

                public String getShare_desc() {
                    return share_desc;
                }

                public void setShare_desc(String share_desc) {
                    this.share_desc = share_desc;
                }

                public String getShare_img() {
                    return share_img;
                }

                public void setShare_img(String share_img) {
                    this.share_img = share_img;
                }

                public String getShare_url() {
                    return share_url;
                }

                public void setShare_url(String share_url) {
                    this.share_url = share_url;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
