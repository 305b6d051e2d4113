package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SectionBean implements Serializable {

    private EntityBean entity;
    private String name;
    private String section_end_time;
    private String section_start_time;
    private String status;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String checkNum;
        private List<ListBean> list;
        private String total;

        public String getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String is_checked;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class ListBean implements Serializable {
    }
}
