package com.galvabex.photomix.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A resource that also has an image, with its own location and the way it is scaled.
 */
public class WBImageRes extends WBRes {
    public enum FitType {
        SCALE, TILE
    }

    private String imageFileName;
    private LocationType imageType;
    private FitType scaleType;

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public FitType getScaleType() {
        return scaleType;
    }

    public void setScaleType(FitType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Decodes the image from the assets of the resource's context (ASSERT) or from its file
     * (CACHE).
     */
    public Bitmap getLocalImageBitmap() throws IOException {
        try (InputStream in = imageType == LocationType.ASSERT
                ? getContext().getAssets().open(imageFileName) : new FileInputStream(imageFileName)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
