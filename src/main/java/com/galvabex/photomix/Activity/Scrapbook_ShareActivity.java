/*
 * Shows the finished collage held in the static Constant.finalImage, with a banner ad and buttons
 * that pass the image to other apps. The "more" button inserts the bitmap into the MediaStore and
 * offers it through a system chooser along with a line of text. The three app-specific buttons
 * instead wrap the file at Constant.path in a FileProvider URI for one fixed package, after
 * checking that the package is installed. Both static values must be set before this screen
 * starts: the bitmap for the preview and "more", and the path for the targeted shares.
 */
package com.galvabex.photomix.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.R;
import com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.activity.Scrapbook_MainActivity;
import com.galvabex.photomix.Utils.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Scrapbook_ShareActivity extends Activity implements View.OnClickListener {

    ImageView ivhome;
    ImageView ivshareimage, share_facebook,share_instagram;
    ImageView sharewhatsapp, share_more;


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scrapbook_activity_sharefinal);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The home view is found by the appcompat "home" id, and onClick matches on that same id,
        // so the two must stay in step.
        this.ivhome = (ImageView) findViewById(androidx.appcompat.R.id.home);
        this.ivshareimage = (ImageView) findViewById(R.id.finalimg);
        this.share_facebook = (ImageView) findViewById(R.id.iv_facebook);
        this.sharewhatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        this.share_instagram = (ImageView) findViewById(R.id.iv_instagram);
        this.share_more = (ImageView) findViewById(R.id.iv_Share_More);
        // Constant.finalImage must be non-null before "more" is pressed, because getImageUri calls
        // compress on it.
        this.ivshareimage.setImageBitmap(Constant.finalImage);
        this.ivhome.setOnClickListener(this);
        this.share_facebook.setOnClickListener(this);
        this.sharewhatsapp.setOnClickListener(this);
        this.share_instagram.setOnClickListener(this);
        // "More" has its own anonymous listener, so its id needs no case in onClick.
        this.share_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // The store link is built from the running package name, so it follows whatever
                // package the app is installed under.
                intent.putExtra("android.intent.extra.TEXT", Scrapbook_ShareActivity.this.getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + Scrapbook_ShareActivity.this.getApplicationContext().getPackageName() + "&hl=en");
                // Each press inserts a new copy of the image into the shared collection; if the
                // insert fails, a toast is shown and no chooser opens.
                Uri uri = Scrapbook_ShareActivity.this.getImageUri(Scrapbook_ShareActivity.this, Constant.finalImage);
                if (uri == null) {
                    Toast.makeText(Scrapbook_ShareActivity.this, "Sorry, the image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.putExtra("android.intent.extra.STREAM", uri);
                Scrapbook_ShareActivity.this.startActivity(Intent.createChooser(intent, "Share Image using"));
            }
        });
    }

    /**
     * Writes the bitmap into the shared image collection and returns the content URI for it, so
     * any receiving app can read it without a file grant, or null when the insert fails.
     */
    public Uri getImageUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        // insertImage returns a content URI string or null, and null is passed through so the
        // caller can show its error toast.
        return url == null ? null : Uri.parse(url);
    }




    /**
     * Handles taps from home and the three targeted share buttons by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_facebook:
                // When the target app is missing, a toast is shown and the method returns, so no
                // intent is sent to an absent receiver.
                if (appInstalledOrNot("com.facebook.katana")) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text");

                    sendIntent.putExtra(Intent.EXTRA_TEXT, "www.google.com");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "www.google.com");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "www.google.com");
                    // getUriForFile throws IllegalArgumentException unless the authority matches a
                    // provider declared in the manifest and Constant.path lies under one of that
                    // provider's configured paths.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.provider", new File(Constant.path)));
                    // This second setType replaces the earlier "text" type, so the intent goes out
                    // as a JPEG.
                    sendIntent.setType("image/jpeg");
                    // The read grant lets the receiving app open the content URI without needing
                    // storage permission of its own.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setPackage("com.facebook.katana");
                    // setPackage already limits the chooser to the one named package.
                    startActivity(Intent.createChooser(sendIntent, "send"));
                    break;
                } else {
                    Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_instagram:
                if (appInstalledOrNot("com.instagram.android")) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text");

                    sendIntent.putExtra(Intent.EXTRA_TEXT, "www.google.com");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "www.google.com");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "www.google.com");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.provider", new File(Constant.path)));
                    sendIntent.setType("image/jpeg");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setPackage("com.instagram.android");
                    startActivity(Intent.createChooser(sendIntent, "send"));
                    break;
                } else {
                    Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_whatsapp:
                if (appInstalledOrNot("com.whatsapp")) {
                    // Same FileProvider rules as above; this intent carries only the image stream
                    // and is started directly, without a chooser.
                    Uri photoURI = FileProvider.getUriForFile(this, "com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.provider", new File(Constant.path));
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    sendIntent.setType("image/jpeg");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                    break;
                } else {
                    Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                    return;
                }
            case androidx.appcompat.R.id.home:
                // Starts a fresh main screen and finishes this one, rather than returning through
                // the back stack.
                startActivity(new Intent(this, Scrapbook_MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Asks PackageManager for the package info; NameNotFoundException is taken to mean the package
     * is not installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
