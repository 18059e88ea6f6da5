/*
 * Builds the picker's folder list by a synchronous scan of the whole external storage root during
 * onCreate, then hands that same list to both the folder strip and the gallery grid. The strip's
 * callback moves the gallery to the tapped folder's index. The selection flags live on the Picture
 * objects in that shared list, so openRender can gather picks from every folder at once.
 */
package com.example.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.info.callback.IntCallback;
import com.example.info.fiveparticle.SelectedItem;
import com.example.info.model.Category;
import com.example.info.sevenparticle.CategoryAdapter;
import com.example.info.sevenparticle.GalleryAdapter;
import com.musicbit.particlely.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picture picker. The pictures on the device are grouped by folder; tapping a folder shows its
 * pictures, and done hands the picked ones to the app and opens the render screen.
 */
public class GaruActivity extends MainActivity {
    /**
     * Filled children-first: recursion happens inside the loop and the parent is added after it,
     * so a folder's subfolders come before the folder itself. For a root holding a.jpg and
     * sub/b.png the list ends as [sub, root].
     */
    private final ArrayList<Category> folders = new ArrayList<>();
    private GalleryAdapter galleryAdapter;

    /**
     * Hidden folders, the app's own among them, are skipped.
     */
    private void findPictures(File dir) {
        // listFiles gives null for an unreadable folder or a non-folder, which ends this branch
        // with nothing added.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path keeps the order of pictures and subfolders the same from run to run.
        Arrays.sort(files);
        ArrayList<Category.Picture> pictures = new ArrayList<>();
        for (File file : files) {
            // Lowercased once so both the dot test and the extension test ignore case; IMG.JPG
            // counts as a picture.
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findPictures(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                pictures.add(new Category.Picture(false, file.getAbsolutePath()));
            }
        }
        if (!pictures.isEmpty()) {
            Category folder = new Category();
            // Only the folder's own name is kept, so two folders with the same name appear as two
            // entries with the same label.
            folder.setName(dir.getName());
            folder.setPictures(pictures);
            folders.add(folder);
        }
    }

    private void openRender() {
        OtherApp app = OtherApp.getInstance();
        // Cleared first so picks from an earlier visit don't carry into this render.
        app.clearData();
        for (Category folder : folders) {
            for (Category.Picture picture : folder.getPictures()) {
                if (picture.isSelected()) {
                    app.addSelectedItem(new SelectedItem(picture.getPath()));
                    // Each pick goes into both the item list and selectedPaths; the emptiness
                    // check below reads selectedPaths.
                    app.selectedPaths.add(picture.getPath());
                }
            }
        }
        if (app.selectedPaths.isEmpty()) {
            Toast.makeText(this, "Please select at least one image", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, TestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu);
        findPictures(Environment.getExternalStorageDirectory());
        galleryAdapter = new GalleryAdapter(this);
        galleryAdapter.images = folders;

        RecyclerView rvFolder = findViewById(R.id.rv_folder);
        rvFolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFolder.setAdapter(new CategoryAdapter(folders, this, new IntCallback() {
            @Override
            public void onProgress(int position) {
                // position indexes folders, the same list the gallery holds.
                galleryAdapter.selectedCategory = position;
                galleryAdapter.notifyDataSetChanged();
            }
        }));
        RecyclerView rvPicture = findViewById(R.id.rv_picture);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        // The gallery needs a folder to show, so it is attached only when there is one.
        if (!folders.isEmpty()) {
            folders.get(0).setSelected(true);
            rvPicture.setAdapter(galleryAdapter);
        }
        findViewById(R.id.txt_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRender();
            }
        });
    }
}
