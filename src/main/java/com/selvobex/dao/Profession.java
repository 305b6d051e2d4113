package com.selvobex.dao;

/**
 * A profession of the question bank (its subjects are Kemu rows with its id as classid).
 */
public class Profession {

    /**
     * Null until inserted. Kemu rows refer to this value through classid.
     */
    private Long id;
    private String name;

    public Profession(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Profession() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
