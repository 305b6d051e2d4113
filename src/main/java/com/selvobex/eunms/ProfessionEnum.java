/*
 * Lists professional certificate kinds, each holding a numeric string code, a display name and a
 * category name. Three constants fall under 护士, two under 药师 and five under 医师. The category
 * string is what groups them, and each value is read or replaced through the getters and setters.
 */
package com.selvobex.eunms;

public enum ProfessionEnum {

    //护士
    NURSE_CERTIFICATE("37", "护士资格", "护士"),
    NERSE_PRIMARY("39", "初级护师", "护士"),
    NURSE_CHARGE("38", "主管护师", "护士"),

    //药师
    PHARMACIST_CHINESE("40", "执业中药师", "药师"),
    PHARMACIST_WESTERN("41", "执业西药师", "药师"),

    //医师
    DOCTOR_CLINICAL("42", "临床执业(助理)医师", "医师"),
    DOCTOR_CHINESE("43", "中医执业(助理)医师", "医师"),
    DOCTOR_CHINESEWESTERN("44", "中西医执业(助理)医师", "医师"),
    DOCTOR_MOUTH("45", "口腔执业(助理)医师", "医师"),
    DOCTOR_VILLAGE("46", "乡村全科执业助理医师", "医师");

    private String id;
    private String proname;
    private String type;

    ProfessionEnum(String id, String proname, String type) {
        this.id = id;
        this.proname = proname;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    /**
     * The enum constants are single shared instances, so a setter changes the value for every user
     * of that constant for the life of the process.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
