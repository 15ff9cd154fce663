package com.galvabex.photomix.Util;

import java.io.File;

/**
 * A downloaded material: a folder on disk, known by a unique name.
 */
public class WBMaterialRes {
    private final String uniqueName;
    private final String contentFilePath;

    public WBMaterialRes(String uniqueName, String contentFilePath) {
        this.uniqueName = uniqueName;
        this.contentFilePath = contentFilePath;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public boolean isContentExist() {
        return new File(contentFilePath).exists();
    }
}
