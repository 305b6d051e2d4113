/*
 * Holds a list of member records under an int code, on top of BaseEntity. Each member has four
 * Strings and an int type.
 */
package com.selvobex.entity;

import java.util.List;

public class GroupMemberEntity extends BaseEntity {

    private int code;
    /**
     * The list is returned exactly as stored and may be null, so the caller must handle an empty
     * list and a missing one separately.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String user_id;
        private String appimg;
        private String hx_nickname;
        private String hx_user_id;
        /**
         * type is an int, so an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int type;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAppimg() {
            return appimg;
        }

        public void setAppimg(String appimg) {
            this.appimg = appimg;
        }

        public String getHx_nickname() {
            return hx_nickname;
        }

        public void setHx_nickname(String hx_nickname) {
            this.hx_nickname = hx_nickname;
        }

        public String getHx_user_id() {
            return hx_user_id;
        }

        public void setHx_user_id(String hx_user_id) {
            this.hx_user_id = hx_user_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
