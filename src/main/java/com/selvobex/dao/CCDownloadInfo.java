package com.selvobex.dao;

/**
 * A downloaded video of the player; only its key is kept.
 */
public class CCDownloadInfo {

    /**
     * Null until the row is inserted; SQLite then assigns the row id.
     */
    private Long id;

    public CCDownloadInfo(Long id) {
        this.id = id;
    }

    public CCDownloadInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
