package com.luck.picture.lib.entity;

// Stand-in for PictureSelector's LocalMedia: one picked file.
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    // The stand-in does not compress, so there is no compressed copy.
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
