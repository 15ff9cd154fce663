package com.galvabex.photomix.Util;

/**
 * A list of resources, read by position.
 */
public interface WBManager {
    int getCount();

    WBRes getRes(int pos);
}
