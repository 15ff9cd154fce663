/*
 * Tests BgGroupManager as plain JUnit with a null context, using material folders built in a
 * temporary directory. In mode 0 it lists the three built-in groups, then one group per existing
 * material, and each group can be found by position or by name. Page counts round up to one page
 * per ten bare-numbered files. A nonzero mode lists only the materials.
 */
package com.galvabex.photomix.Background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.galvabex.photomix.Util.WBImageRes;
import com.galvabex.photomix.Util.WBMaterialRes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class BgGroupManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates a folder holding empty files named 1 through numbered, plus any extra names, and
     * wraps it as a material keyed by the folder name.
     */
    private WBMaterialRes material(String name, int numbered, String... others) throws IOException {
        File folder = tmp.newFolder(name);
        for (int i = 1; i <= numbered; i++) {
            new File(folder, String.valueOf(i)).createNewFile();
        }
        for (String other : others) {
            new File(folder, other).createNewFile();
        }
        return new WBMaterialRes(name, folder.getPath());
    }

    @Test
    public void listsBuiltInGroupsThenOneGroupPerMaterial() throws IOException {
        BgGroupManager manager = new BgGroupManager(null, 0, Arrays.asList(material("stars", 3, "group_icon.pdata")));

        assertEquals(4, manager.getCount());
        assertEquals("gradient", manager.getRes(0).getName());
        assertEquals("color", manager.getRes(1).getName());
        assertEquals("dot", manager.getRes(2).getName());
        // The material's group is found by the name stars_group_icon; the next line shows that the
        // bare folder name finds nothing.
        assertSame(manager.getRes(3), manager.getRes("stars_group_icon"));
        assertNull(manager.getRes("stars"));
        // An asset item keeps the fit type it was built with.
        assertEquals(WBImageRes.FitType.TILE, manager.initAssetItem("tiled", WBImageRes.FitType.TILE, "a.png", "a.png").getScaleType());
    }

    @Test
    public void pageCountsRoundUpPerTenNumberedEntriesAndSkipMissingFolders() throws IOException {
        WBMaterialRes eleven = material("eleven", 11, "group_icon.pdata");
        // This folder is never created, so the count of 5 below is the three built-in groups plus
        // the two existing materials.
        WBMaterialRes missing = new WBMaterialRes("missing", new File(tmp.getRoot(), "missing").getPath());
        // The extra file 12.png does not add a page: ten plain numbers give one page at position
        // 4, so only bare numbers count.
        WBMaterialRes ten = material("ten", 10, "12.png");
        BgGroupManager manager = new BgGroupManager(null, 0, Arrays.asList(eleven, missing, ten));

        assertEquals(5, manager.getCount());
        assertEquals(3, BgGroupManager.getPagerCount(1));
        // The eleven material sits at position 3, and eleven numbered files round up to two pages
        // of ten.
        assertEquals(2, BgGroupManager.getPagerCount(3));
        assertEquals(1, BgGroupManager.getPagerCount(4));
        assertEquals(2, BgGroupManager.getPagerCount(5));
    }

    @Test
    public void nonzeroModeListsAndCountsOnlyMaterials() throws IOException {
        BgGroupManager manager = new BgGroupManager(null, 1, Arrays.asList(material("ten", 10)));

        assertEquals(1, manager.getCount());
        // With only materials listed, position 0 is the ten-file material, which gives one page.
        assertEquals(1, BgGroupManager.getPagerCount(0));
    }
}
