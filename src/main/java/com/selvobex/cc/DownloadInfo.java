package com.selvobex.cc;

/**
 * One video download: which video, its title and cover, the player account it belongs to, its
 * place in the list and whether the user has selected it.
 */
public class DownloadInfo {
    /**
     * The id DataSet files the record under.
     */
    private String videoId;
    private String title;
    private String img;
    private String ccUserid;
    private String ccVideokey;
    private int sortid;
    /**
     * Screen state only, changed through setSelect.
     */
    private boolean select;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCcUserid() {
        return ccUserid;
    }

    public String getCcVideokey() {
        return ccVideokey;
    }

    public int getSortid() {
        return sortid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
