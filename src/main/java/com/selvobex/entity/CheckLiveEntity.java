package com.selvobex.entity;

/**
 * The answer about a live room (live/lookLiveForApp): whether this device may watch
 * (bind_state "1" not bound yet, "2" no device left to bind) and the live's data.
 */
public class CheckLiveEntity {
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
        private String bind_state;
        private LiveInfoBean liveInfo;

        public String getBind_state() {
            return bind_state;
        }

        public void setBind_state(String bind_state) {
            this.bind_state = bind_state;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public static class LiveInfoBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
