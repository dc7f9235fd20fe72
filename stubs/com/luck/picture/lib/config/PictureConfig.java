package com.luck.picture.lib.config;

// Stand-in for PictureSelector's PictureConfig: the request code of a pick and the image type.
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int TYPE_IMAGE = 1;
}
