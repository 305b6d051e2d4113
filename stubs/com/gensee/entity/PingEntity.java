// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.entity;

public class PingEntity {
    private String name;
    private String description;
    private String idcId;
    private String code;

    public PingEntity(String name, String description, String idcId, String code) {
        this.name = name;
        this.description = description;
        this.idcId = idcId;
        this.code = code;
    }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getIdcId() { return idcId; }
    public String getCode() { return code; }
}
