/*
 * Wraps a success flag and a message around EntityBean, whose videList holds
 * VideoInfoEntity.VideoItemEntity entries.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class VideoListEntity implements Serializable {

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
         * The element type lives in VideoInfoEntity, so changing that class changes what this list
         * holds; the accessors use the field name videList as spelled.
         */
        private List<VideoInfoEntity.VideoItemEntity> videList;

        /**
         * Returns the same list, which is null until set.
         */
        public List<VideoInfoEntity.VideoItemEntity> getVideList() {
            return videList;
        }

        public void setVideList(List<VideoInfoEntity.VideoItemEntity> videList) {
            this.videList = videList;
        }
    }
}
