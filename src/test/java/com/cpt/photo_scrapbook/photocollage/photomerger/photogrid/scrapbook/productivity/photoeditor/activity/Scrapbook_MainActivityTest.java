/*
 * Builds whatever activity the manifest marks as the launcher, after writing one material folder
 * under files/bg. It checks that the list shows the three built-in groups and then the material's
 * group. It then taps two rows. Each tap must set Constant.finalImage, write a JPEG at
 * Constant.path that decodes to the same width, and start the share screen.
 */
package com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvabex.photomix.Activity.Scrapbook_ShareActivity;
import com.galvabex.photomix.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class Scrapbook_MainActivityTest {

    @Test
    public void launcherListsGroupsAndPickingOneOpensTheShareScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Scrapbook_MainActivity.onCreate lists the folders under files/bg and makes each one a
        // material, so this folder yields the fourth row.
        File folder = new File(app.getFilesDir(), "bg/stars");
        folder.mkdirs();
        // A 4x4 solid blue icon: the second pick expects exactly this blue at pixel (0, 0), so the
        // stars group's image is read from this file.
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(new File(folder, "group_icon.pdata"))) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The launch intent is resolved through the package manager, so the test also covers which
        // class the manifest declares as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // onCreate passes the ListView to setContentView, which makes it the content frame's only
        // child.
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        String[] expected = {"gradient", "color", "dot", "stars_group_icon"};
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], list.getItemAtPosition(i));
        }

        // Each row is a list position and the pixel expected at (0, 0): position 1 is the color
        // group and position 3 is the stars material.
        int[][] picks = {{1, 0xFFE53935}, {3, Color.BLUE}};
        for (int[] pick : picks) {
            // Fires the list's item click listener, which calls pick with this position.
            list.performItemClick(null, pick[0], pick[0]);
            assertEquals(pick[1], Constant.finalImage.getPixel(0, 0));
            // JPEG is lossy, so only the width is compared; this is enough to show the file at
            // Constant.path was written for this pick.
            assertEquals(Constant.finalImage.getWidth(), BitmapFactory.decodeFile(Constant.path).getWidth());
            assertEquals(Scrapbook_ShareActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
