/*
 * Saves a 4x4 bitmap as final.jpg in the cache folder and sets Constant before each test, then
 * drives the share screen's buttons under Robolectric. The tests cover the shown image and banner,
 * the general share through a MediaStore entry, the per-app buttons that send the saved file's
 * FileProvider uri to one package, the toasts when no target app is installed or the gallery write
 * fails, and the home button.
 */
package com.galvabex.photomix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.R;
import com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.activity.Scrapbook_MainActivity;
import com.galvabex.photomix.Utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Scrapbook_ShareActivityTest {
    private static final String PACKAGE = "com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor";
    /**
     * The provider's authority is the package name plus .provider, and images is the path segment
     * expected for the cache folder that holds final.jpg.
     */
    private static final Uri SAVED = Uri.parse("content://" + PACKAGE + ".provider/images/final.jpg");

    private Scrapbook_ShareActivity activity;

    @Before
    public void openWithSavedImage() throws Exception {
        // FileProvider keeps the roots it read first, and each test here has its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it has to be made accessible and then read with a
        // null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // This has to be set before buildActivity below, because the first test checks that the
        // screen shows this exact bitmap instance.
        Constant.finalImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // This is the same file that Scrapbook_MainActivity.pick writes, so SAVED resolves to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "final.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Constant.finalImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Constant.path = file.getPath();
        activity = Robolectric.buildActivity(Scrapbook_ShareActivity.class).setup().get();
    }

    /**
     * Returns the next started intent, or null if the click started nothing; the toast test relies
     * on the null.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a package holding only its name with Robolectric's package manager before tapping,
     * so the button finds its target app.
     */
    private Intent tapInstalled(int id, String target) {
        PackageInfo info = new PackageInfo();
        info.packageName = target;
        shadowOf(activity.getPackageManager()).installPackage(info);
        return tap(id);
    }

    private void assertSendsSavedFileTo(String target, Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(target, send.getPackage());
        assertEquals(SAVED, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Chooser buttons wrap the send intent in EXTRA_INTENT, and the read grant is what lets the
     * receiving app open the content uri.
     */
    private void assertChooserSendsSavedFileTo(String target, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSendsSavedFileTo(target, send);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void showsFinishedImageAndLoadsBanner() {
        ImageView image = activity.findViewById(R.id.finalimg);
        assertSame(Constant.finalImage, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // The banner's loadAd sets its text to Ad, so this text shows that the screen requested
        // the banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void moreSharesMediaStoreImageWithCaption() {
        Intent chooser = tap(R.id.iv_Share_More);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The media authority shows that the general share inserts the image into MediaStore and
        // does not use the FileProvider uri.
        assertEquals("media", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The caption is the app name followed by a store page for this package.
        assertEquals(activity.getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id="
                + PACKAGE + "&hl=en", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookGetsChooserLimitedToIt() {
        // Each per-app test installs only its target package first, so the button can find it.
        assertChooserSendsSavedFileTo("com.facebook.katana", tapInstalled(R.id.iv_facebook, "com.facebook.katana"));
    }

    @Test
    public void instagramGetsChooserLimitedToIt() {
        assertChooserSendsSavedFileTo("com.instagram.android", tapInstalled(R.id.iv_instagram, "com.instagram.android"));
    }

    @Test
    public void whatsappGetsTheSendIntentItself() {
        // Unlike the other per-app buttons, this one starts the send intent directly, without a
        // chooser around it.
        assertSendsSavedFileTo("com.whatsapp", tapInstalled(R.id.iv_whatsapp, "com.whatsapp"));
    }

    @Test
    public void missingTargetOrFailedGalleryInsertShowsToastAndStartsNothing() {
        // No package is installed in this test, so the button only shows a toast.
        assertNull(tap(R.id.iv_facebook));
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());
        // Makes writing to the gallery row with id 1 throw, so the general share's save fails.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> { throw new SecurityException(); });
        assertNull(tap(R.id.iv_Share_More));
        assertEquals("Sorry, the image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensMainScreenAndFinishes() {
        Intent main = tap(androidx.appcompat.R.id.home);
        assertEquals(Scrapbook_MainActivity.class.getName(), main.getComponent().getClassName());
        // After starting the main screen, the share screen must also have called finish.
        assertTrue(activity.isFinishing());
    }
}
