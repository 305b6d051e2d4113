/*
 * Holds four values, appid, entity and path as Strings plus a success flag, behind plain getters
 * and setters with no validation or derived state, so each getter returns exactly what the last
 * setter stored.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LiveShareBean implements Serializable {

    private String appid;
    private String entity;
    private String path;
    /**
     * A primitive boolean, so it reads false until setSuccess is called and can never be null.
     */
    private boolean success;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
