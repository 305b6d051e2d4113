/*
 * Carries only a success flag, which reads false until setSuccess(true) is called.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GetCadetCommunityisListBean implements Serializable {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
