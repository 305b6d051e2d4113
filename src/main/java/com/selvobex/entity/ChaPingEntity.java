/*
 * Holds a result with a success flag and one entity record of thirteen fields: activity_id,
 * activity_time, activity_type, app_id, original_app_id, an int flash_state, id, image, an int
 * infoid, kemuid, professionid, title and type. There is no list, so the result describes a single
 * record. Each accessor only stores or returns its own field.
 */
package com.selvobex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or changing any of the thirteen entity fields changes
 * the computed one for that class and breaks reading older serialized data.
 */
public class ChaPingEntity implements Serializable {

    /**
     * Qualified as ChaPingEntity.EntityBean, which names the same nested type the bare name
     * EntityBean would; it is null until setEntity is called.
     */
    private ChaPingEntity.EntityBean entity;
    private boolean success;

    public ChaPingEntity.EntityBean getEntity() {
        return entity;
    }

    public void setEntity(ChaPingEntity.EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String activity_id;
        private String activity_time;
        private String activity_type;
        private String app_id;
        /**
         * flash_state and infoid are primitives defaulting to 0, while the other ids are strings
         * that default to null. So an unset infoid reads 0 but an unset id reads null, and
         * comparing ids of the two kinds needs conversion by the caller.
         */
        private int flash_state;
        private String id;
        private String image;
        private int infoid;
        private String kemuid;
        /**
         * app_id and original_app_id are independent fields; setting one never changes the other.
         */
        private String original_app_id;
        private String professionid;
        private String title;
        /**
         * type is separate from activity_type; both are free strings, and no link between them is
         * enforced.
         */
        private String type;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public int getFlash_state() {
            return flash_state;
        }

        public void setFlash_state(int flash_state) {
            this.flash_state = flash_state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getInfoid() {
            return infoid;
        }

        public void setInfoid(int infoid) {
            this.infoid = infoid;
        }

        public String getKemuid() {
            return kemuid;
        }

        public void setKemuid(String kemuid) {
            this.kemuid = kemuid;
        }

        public String getOriginal_app_id() {
            return original_app_id;
        }

        public void setOriginal_app_id(String original_app_id) {
            this.original_app_id = original_app_id;
        }

        public String getProfessionid() {
            return professionid;
        }

        public void setProfessionid(String professionid) {
            this.professionid = professionid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
