package com.bokecc.sdk.mobile.live.pojo;

/**
 * A teacher who is in the room (the room_teachers event): id, name and role.
 */
public class TeacherInfo {
    /**
     * All three are null until their setters are called; nothing here checks them.
     */
    private String id;
    private String name;
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
