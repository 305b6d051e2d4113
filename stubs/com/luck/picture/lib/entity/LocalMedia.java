// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia: a picked file and its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
