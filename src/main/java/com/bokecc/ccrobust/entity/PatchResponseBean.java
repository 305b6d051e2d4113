package com.bokecc.ccrobust.entity;

/**
 * One patch the patch service lists for the SDK's version: its id and where to download it.
 */
public class PatchResponseBean {
    private String id;
    private String downloadUrl;

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
