/*
 * Wraps one EntityBean that holds a remaining_times string and a list of device records, each
 * device carrying devices_name, platform_name, type and lasttime_at strings. Two nested classes
 * share the name DevicesBean, and which one a reference means depends on where it is written.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class BinDingBean implements Serializable {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Empty, and not the element type of devices: inside EntityBean the simple name DevicesBean
     * resolves to EntityBean.DevicesBean, which shadows this one. Code outside EntityBean must
     * write BinDingBean.EntityBean.DevicesBean to reach the device fields.
     */
    public static class DevicesBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private List<DevicesBean> devices;
        /**
         * A String, so arithmetic on it needs parsing first.
         */
        private String remaining_times;

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public String getRemaining_times() {
            return remaining_times;
        }

        public void setRemaining_times(String remaining_times) {
            this.remaining_times = remaining_times;
        }

        public static class DevicesBean implements Serializable {

            private String devices_name;
            private String lasttime_at;
            private String platform_name;
            private String type;

            public String getDevices_name() {
                return devices_name;
            }

            public void setDevices_name(String devices_name) {
                this.devices_name = devices_name;
            }

            public String getLasttime_at() {
                return lasttime_at;
            }

            public void setLasttime_at(String lasttime_at) {
                this.lasttime_at = lasttime_at;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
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
