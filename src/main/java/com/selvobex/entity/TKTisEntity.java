package com.selvobex.entity;

import com.selvobex.dao.Ti;
import java.io.Serializable;
import java.util.List;

public class TKTisEntity implements Serializable {

    private List<Ti> entity;
    private String message;
    private boolean success;
    private String totalTime;

    public List<Ti> getEntity() {
        return entity;
    }

    public void setEntity(List<Ti> entity) {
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

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
