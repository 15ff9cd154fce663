package com.galvabex.photomix.Background;

import com.galvabex.photomix.Util.WBImageRes;

/**
 * One background group: its name, icon and image.
 */
public class BgRes extends WBImageRes {
}
