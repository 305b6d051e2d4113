package com.selvobex.entity;

import java.util.List;

/**
 * The user's live classes of a week (CourseNew/getLiveCalendarWeek): one entry a day, each with
 * its sections.
 */
public class GetLiveWeekBean {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One day: its date (yyyy-MM-dd) and its sections. */
        public static class ListBean {
            private String date;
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

            /**
             * One live section: times are seconds since the epoch, status 0 not started, 1 live,
             * 2 over.
             */
            public static class SectionBean {
                private String id;
                private String name;
                private String category_id;
                private String live_id;
                private String section_start_time;
                private String section_end_time;
                private String status;
                private String share_url;
                private String share_desc;
                private String share_img;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getLive_id() {
                    return live_id;
                }

                public void setLive_id(String live_id) {
                    this.live_id = live_id;
                }

                public String getSection_start_time() {
                    return section_start_time;
                }

                public void setSection_start_time(String section_start_time) {
                    this.section_start_time = section_start_time;
                }

                public String getSection_end_time() {
                    return section_end_time;
                }

                public void setSection_end_time(String section_end_time) {
                    this.section_end_time = section_end_time;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getShare_url() {
                    return share_url;
                }

                public void setShare_url(String share_url) {
                    this.share_url = share_url;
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
            }
        }
    }
}
