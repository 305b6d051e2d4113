package com.selvobex.entity;

import java.io.Serializable;

public class DownLoadSelectEntity implements Serializable {

    public static class Entity implements Serializable {

        public static class videoInfo implements Serializable {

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
