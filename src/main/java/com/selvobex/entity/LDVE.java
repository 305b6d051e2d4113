/*
 * Holds two ints and a date string, set together by the only constructor in public mutable fields
 * with no checks.
 */
package com.selvobex.entity;

public class LDVE {

    public int greenLine;
    public int redLine;
    public String date;

    public LDVE(int greenLine, int redLine, String date) {
        this.greenLine = greenLine;
        this.redLine = redLine;
        this.date = date;
    }
}
