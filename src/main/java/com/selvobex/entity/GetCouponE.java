/*
 * Holds a response with a message, a success flag and an entity list of EntityAddress values. It
 * overrides the message and success accessors that BaseEntity or one of its supertypes declares,
 * so calls through a BaseEntity reference read these fields.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCouponE extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private String message;
    private boolean success;
    private List<EntityAddress> entity;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<EntityAddress> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityAddress> entity) {
        this.entity = entity;
    }


    /**
     * Marked transient so Gson skips it by default; otherwise both this field and the boolean
     * success would map to the JSON key success, and Gson would reject the class for declaring
     * that key twice.
     */
    @SerializedName("success")
    private transient String successX;
    /**
     * The same JSON key as entity; like successX, it is kept out of Gson mapping.
     */
    @SerializedName("entity")
    private transient String entityX;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public String getEntityX() {
        return entityX;
    }

    public void setEntityX(String entityX) {
        this.entityX = entityX;
    }
}
