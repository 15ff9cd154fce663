/*
 * Collects background groups into resList and records, in a static list, how many pages each group
 * needs. In mode 0 it first adds three built-in asset groups with fixed page counts 2, 3 and 2.
 * Each downloaded material then adds an icon entry if its content exists, and a page count taken
 * from its numeric file names if its folder can be listed. Because the constructor clears the
 * static counts, getPagerCount reflects whichever manager was built last. Groups are looked up by
 * index or by exact name.
 */
package com.galvabex.photomix.Background;

import android.content.Context;

import com.galvabex.photomix.Util.WBImageRes;
import com.galvabex.photomix.Util.WBManager;
import com.galvabex.photomix.Util.WBMaterialRes;
import com.galvabex.photomix.Util.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of background groups and the page count for each group. Built-in asset groups
 * (mode 0 only) come first, then one entry per downloaded material.
 */
public class BgGroupManager implements WBManager {
    private Context mContext;
    private int mMode;
    /**
     * Static and cleared in every constructor, so building a new manager replaces the counts that
     * getPagerCount returns to all callers.
     */
    private static List<Integer> pagerCounts = new ArrayList<>();
    private List<WBRes> resList = new ArrayList();

    public BgGroupManager(Context context, int mode, List<WBMaterialRes> list) {
        this.mContext = context;
        this.mMode = mode;
        resList.clear();
        pagerCounts.clear();
        if (mMode == 0) {
            pagerCounts.add(2);
            pagerCounts.add(3);
            pagerCounts.add(2);

            resList.add(initAssetItem(mContext, "gradient", "bg/total/gradient.png", "bg/total/grid.png"));
            resList.add(initAssetItem(mContext, "color", "bg/total/color.png", "bg/total/color.png"));
            resList.add(initAssetItem(mContext, "dot", "bg/total/basic.png", "bg/total/basic.png"));

        }

        // A null material list leaves only the built-in groups, or no groups at all outside mode
        // 0.
        if (list != null) {
            for (WBMaterialRes item : list) {
                // An icon entry depends on the content existing, while a page count depends only
                // on the folder being listable, so resList and pagerCounts can differ in length.
                bgGroupResListAdapter(item);
                String path = item.getContentFilePath();
                File dir = new File(path);
                // File.list returns null when the path is not a readable directory; such a
                // material then adds no page count.
                String[] files = dir.list();
                if (files != null) {
                    int total = 0;
                    for (String name : files) {
                        // Only names made entirely of digits count, so "12" counts but "12.png"
                        // does not.
                        if (isNumeric(name)) {
                            total++;
                        }
                    }
                    // one page per ten numbered entries, rounded up
                    float temp_count = (float) (total / 10.0);
                    // For example, a total of 23 gives 2.3 against 2, so the count becomes 3; a
                    // total of 20 gives 2.0 against 2 and stays 2; a total of 0 gives 0 pages.
                    int pagecount = (int) (total / 10.0);
                    if (temp_count > (float) pagecount) {
                        pagecount += 1;
                    }
                    pagerCounts.add(pagecount);
                }
            }
        }
    }

    /**
     * Indexed by group position; any index past the recorded counts falls back to 2 pages.
     */
    public static int getPagerCount(int shapeType) {
        if (pagerCounts.size() > shapeType) {
            return pagerCounts.get(shapeType);
        }
        return 2;
    }

    private boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private void bgGroupResListAdapter(WBMaterialRes item) {
        if (item.isContentExist()) {

            // Both icon and image point at group_icon.pdata inside the material folder, and the
            // item is named by the unique name plus "_group_icon".
            BgRes bgRes = initAssetItem(mContext, item.getUniqueName() + "_group_icon", item.getContentFilePath() + "/group_icon.pdata",
                    item.getContentFilePath() + "/group_icon.pdata");
            // Replaces the asset location that initAssetItem set, so both files are read from the
            // cache folder instead of assets.
            bgRes.setImageType(WBRes.LocationType.CACHE);
            bgRes.setIconType(WBRes.LocationType.CACHE);
            resList.add(bgRes);
        }
    }

    /**
     * Creates an item whose icon and image are both set to asset location; callers override the
     * location for cached content.
     */
    public BgRes initAssetItem(Context context,String name, String iconFileName, String imageFileName) {
        BgRes bgRes = new BgRes();
        bgRes.setContext(mContext);
        bgRes.setName(name);
        bgRes.setIconFileName(iconFileName);
        bgRes.setIconType(WBRes.LocationType.ASSERT);
        bgRes.setImageFileName(imageFileName);
        bgRes.setImageType(WBRes.LocationType.ASSERT);
        return bgRes;
    }

    /**
     * Same as the other initAssetItem, but also sets how the image is scaled to fit.
     */
    public BgRes initAssetItem(String name, WBImageRes.FitType scaleType, String iconFileName, String imageFileName) {
        BgRes bgRes = new BgRes();
        bgRes.setContext(mContext);
        bgRes.setName(name);
        bgRes.setIconFileName(iconFileName);
        bgRes.setIconType(WBRes.LocationType.ASSERT);
        bgRes.setImageFileName(imageFileName);
        bgRes.setImageType(WBRes.LocationType.ASSERT);
        bgRes.setScaleType(scaleType);
        return bgRes;
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int pos) {
        return resList.get(pos);
    }

    /**
     * Linear search by exact name that returns the first match, or null when no name matches.
     */
    public WBRes getRes(String name) {
        for (int i = 0; i < resList.size(); i++) {
            WBRes resItem = resList.get(i);
            if (resItem.getName().compareTo(name) == 0) {
                return resItem;
            }
        }
        return null;
    }

    public boolean isRes(String name) {
        return false;
    }

    public int getMode() {
        return mMode;
    }
}
