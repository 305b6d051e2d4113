/*
 * Holds one record of a Long id and two String keys, built either empty or all at once through the
 * three-argument constructor.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class Old_ArrayTiE implements Serializable {

    private Long ti_id;
    private String ti_key;
    private String user_key;

    public Old_ArrayTiE() {
    }

    /**
     * Argument order differs from field order: the second argument is user_key and the third is
     * ti_key. Swapping them still compiles, since both are Strings.
     */
    public Old_ArrayTiE(Long ti_id, String user_key, String ti_key) {
        this.ti_id = ti_id;
        this.user_key = user_key;
        this.ti_key = ti_key;
    }

    public Long getTi_id() {
        return ti_id;
    }

    public void setTi_id(Long ti_id) {
        this.ti_id = ti_id;
    }

    public String getTi_key() {
        return ti_key;
    }

    public void setTi_key(String ti_key) {
        this.ti_key = ti_key;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
