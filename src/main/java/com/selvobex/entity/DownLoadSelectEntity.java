/*
 * Extends BaseEntity with one Entity that holds a list of videoInfo items, each a name and a check
 * flag, all through plain getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class DownLoadSelectEntity extends BaseEntity {

    private Entity entity;

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public static class Entity implements Serializable {

        /**
         * The field and its element class share the name videoInfo; in the type List<videoInfo>
         * the name means the nested class.
         */
        private List<videoInfo> videoInfo;

        public List<videoInfo> getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(List<videoInfo> videoInfo) {
            this.videoInfo = videoInfo;
        }

        public static class videoInfo implements Serializable {

            /**
             * Has only the isCheck getter form; it reads false until set.
             */
            private boolean check;
            private String name;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
