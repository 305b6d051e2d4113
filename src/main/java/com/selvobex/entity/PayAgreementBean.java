/*
 * A serializable bean holding one type text behind a plain get/set pair.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class PayAgreementBean implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
