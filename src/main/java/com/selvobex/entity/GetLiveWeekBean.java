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

        private String list;

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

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

            public static class SectionBean implements Serializable {
            }
        }
    }
}
