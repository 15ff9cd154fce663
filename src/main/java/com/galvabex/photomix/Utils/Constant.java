package com.galvabex.photomix.Utils;

import android.graphics.Bitmap;

/**
 * The finished image and the path of its saved JPEG, set before the share screen opens.
 */
public class Constant {
    public static Bitmap finalImage;
    public static String path;
}
