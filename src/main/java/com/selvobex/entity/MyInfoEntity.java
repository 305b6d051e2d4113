/*
 * Holds a success flag, a message string and one Entity with profile text fields: birthday,
 * gender, introduction, name, nickname, professionName, simage and sx_profession. The message and
 * success fields are set independently, so a false success may come with a null message.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class MyInfoEntity implements Serializable {

    /**
     * Stays null until setEntity is called, so reading a field through getEntity() first needs a
     * null check.
     */
    private MyInfoEntity.Entity entity;
    private String message;
    private boolean success;

    public MyInfoEntity.Entity getEntity() {
        return entity;
    }

    public void setEntity(MyInfoEntity.Entity entity) {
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

    public static class Entity implements Serializable {

        /**
         * birthday and gender are stored as raw strings with no format check or parsing, so any
         * value the setter receives is kept as is.
         */
        private String birthday;
        private String gender;
        private String introduction;
        /**
         * name and nickname are two separate fields; neither is derived from or falls back to the
         * other here.
         */
        private String name;
        private String nickname;
        /**
         * professionName and sx_profession are independent strings, and nothing here keeps them
         * consistent.
         */
        private String professionName;
        private String simage;
        private String sx_profession;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getSx_profession() {
            return sx_profession;
        }

        public void setSx_profession(String sx_profession) {
            this.sx_profession = sx_profession;
        }
    }
}
