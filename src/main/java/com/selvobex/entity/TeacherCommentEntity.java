package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherCommentEntity implements Serializable {

    private List<TeacherCommentEntity.CommentEntity> entity;
    private boolean success;

    public List<TeacherCommentEntity.CommentEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<TeacherCommentEntity.CommentEntity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class CommentEntity implements Serializable {

        private String comment;
        private String ctime;
        private String img;
        private String name;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
