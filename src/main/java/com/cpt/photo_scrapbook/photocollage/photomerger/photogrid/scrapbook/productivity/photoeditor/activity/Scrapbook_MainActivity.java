package com.cpt.photo_scrapbook.photocollage.photomerger.photogrid.scrapbook.productivity.photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galvabex.photomix.Activity.Scrapbook_ShareActivity;
import com.galvabex.photomix.Background.BgGroupManager;
import com.galvabex.photomix.Util.WBImageRes;
import com.galvabex.photomix.Util.WBManager;
import com.galvabex.photomix.Util.WBMaterialRes;
import com.galvabex.photomix.Utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: lists the background groups, the built-in ones and one per material folder
 * under files/bg/. A tapped group's image becomes the finished image, and the share screen opens.
 */
public class Scrapbook_MainActivity extends Activity {

    private WBManager manager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        List<WBMaterialRes> materials = new ArrayList<>();
        File[] folders = new File(getFilesDir(), "bg").listFiles();
        if (folders != null) {
            for (File folder : folders) {
                materials.add(new WBMaterialRes(folder.getName(), folder.getPath()));
            }
        }
        manager = new BgGroupManager(this, 0, materials);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < manager.getCount(); i++) {
            names.add(manager.getRes(i).getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> pick(position));
        setContentView(list);
    }

    private void pick(int position) {
        // Saved in the cache folder, which the FileProvider's paths cover.
        File file = new File(getCacheDir(), "final.jpg");
        try {
            // Read before the file is opened, so a failed read leaves the last saved image whole.
            Bitmap bitmap = ((WBImageRes) manager.getRes(position)).getLocalImageBitmap();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Constant.finalImage = bitmap;
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        Constant.path = file.getPath();
        startActivity(new Intent(this, Scrapbook_ShareActivity.class));
    }
}
