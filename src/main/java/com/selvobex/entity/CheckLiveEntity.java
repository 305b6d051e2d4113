/*
 * Holds a result with a success flag, a message, and an entity that pairs a bind_state string with
 * a liveInfo object. liveInfo carries five strings: name, cc_user, room_id, record_id and
 * token_for_room. The two levels are joined only through the liveInfo field, which stays null
 * until set, so readers must check both entity and liveInfo before reading room details.
 */
package com.selvobex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so renaming or adding a field in any of these classes changes
 * the computed version and breaks reading earlier serialized instances.
 */
public class CheckLiveEntity implements Serializable {

    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * bind_state is a free string; no accessor restricts its values or links them to whether
         * liveInfo is set.
         */
        private String bind_state;
        /**
         * Refers to the outer LiveInfoBean, since EntityBean declares no nested type of that name.
         */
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
    }

    public static class LiveInfoBean implements Serializable {

        private String name;
        private String cc_user;
        private String room_id;
        private String record_id;
        /**
         * token_for_room is an ordinary string field, so it is written out with the rest of the
         * object whenever an instance is serialized.
         */
        private String token_for_room;

        public String getCc_user() {
            return cc_user;
        }

        public void setCc_user(String cc_user) {
            this.cc_user = cc_user;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getToken_for_room() {
            return token_for_room;
        }

        public void setToken_for_room(String token_for_room) {
            this.token_for_room = token_for_room;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
