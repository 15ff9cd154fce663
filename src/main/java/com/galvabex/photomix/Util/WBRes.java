package com.galvabex.photomix.Util;

import android.content.Context;

/**
 * A named resource with an icon file, read from the app's assets (ASSERT) or from a file on disk
 * (CACHE).
 */
public class WBRes {
    public enum LocationType {
        ASSERT, CACHE
    }

    private Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }
}
