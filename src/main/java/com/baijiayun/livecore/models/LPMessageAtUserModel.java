/*
 * Holds the name and number of a user mentioned with @ in a chat message, with value equality on
 * both fields.
 */
package com.baijiayun.livecore.models;

import java.util.Objects;

/**
 * 聊天@信息
 */
public class LPMessageAtUserModel extends LPDataModel {

    public LPMessageAtUserModel() {
    }

    public LPMessageAtUserModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String name;
    public String number;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LPMessageAtUserModel that = (LPMessageAtUserModel) o;
        // Objects.equals treats two nulls as equal, so two empty models match; hashCode hashes the
        // same two fields to stay consistent.
        return Objects.equals(name, that.name) && Objects.equals(number, that.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, number);
    }
}
