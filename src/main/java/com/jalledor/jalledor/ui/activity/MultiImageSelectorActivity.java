/*
 * Device image picker. onCreate reads the mode and any earlier selection, then loads every image
 * from MediaStore on the main thread and groups the images by parent directory. It shows them in a
 * grid with column width one third of the screen, plus a folder list for switching albums.
 * resultList is the single record of selected paths and is reapplied to the adapter whenever the
 * grid's image list changes, so marks survive album switches. Single mode returns the first tapped
 * image at once; multi mode toggles up to nine images and returns through the complete button.
 */
package com.jalledor.jalledor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalledor.jalledor.R;
import com.jalledor.jalledor.bean.Folder;
import com.jalledor.jalledor.bean.Image;
import com.jalledor.jalledor.ui.adapters.FolderAdapter;
import com.jalledor.jalledor.ui.adapters.ImageGridAdapter;
import com.jalledor.jalledor.utils.AppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：按相册列出设备上的图片。
 * 传入 selectMode（0 单选，1 多选，最多9张）和 allImg（已选的路径），返回 select_result（选中的路径）
 */
public class MultiImageSelectorActivity extends BaseActivity implements View.OnClickListener, ImageGridAdapter.OnImageItemClickListener {

    /**
     * Cap on selections in multi mode, also shown in the complete button label.
     */
    private static final int MAX_COUNT = 9;

    private TextView complete;
    private TextView categoryBtn;
    private ListView folderList;
    private GridView grid;
    private ImageGridAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private List<Folder> folders = new ArrayList<>();
    private List<Image> allImages = new ArrayList<>();
    private ArrayList<String> resultList = new ArrayList<>();
    private boolean multiMode;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        // Any selectMode other than 1, including a missing extra, means single choice.
        multiMode = getIntent().getIntExtra("selectMode", 0) == 1;
        ArrayList<String> selected = getIntent().getStringArrayListExtra("allImg");
        // Earlier picks are kept only in multi mode, so single mode always starts empty.
        if (multiMode && selected != null) {
            resultList.addAll(selected);
        }
        complete = (TextView) findViewById(R.id.complete);
        categoryBtn = (TextView) findViewById(R.id.category_btn);
        folderList = (ListView) findViewById(R.id.folder_list);
        grid = (GridView) findViewById(R.id.grid);
        findViewById(R.id.back).setOnClickListener(this);
        complete.setOnClickListener(this);
        complete.setVisibility(multiMode ? View.VISIBLE : View.GONE);
        categoryBtn.setOnClickListener(this);

        imageAdapter = new ImageGridAdapter(this, false, false);
        imageAdapter.setShowIndicator(multiMode);
        imageAdapter.setOnImageItemClickListener(this);
        imageAdapter.setColumnWidth(getResources().getDisplayMetrics().widthPixels / 3);
        grid.setAdapter(imageAdapter);
        folderAdapter = new FolderAdapter(this);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position for which FolderAdapter gives no folder is treated as the all-images
                // entry.
                folderAdapter.setSelectedPosition(position);
                Folder folder = folderAdapter.getFolder(position);
                categoryBtn.setText(folder == null ? "所有图片" : folder.name);
                showImages(folder == null ? allImages : folder.images);
                folderList.setVisibility(View.GONE);
            }
        });
        // Loading comes before the first showImages and setFolders, because both read the lists it
        // fills.
        loadImages();
        showImages(allImages);
        folderAdapter.setFolders(folders);
        updateComplete();
    }

    /** 从媒体库读出所有图片，按所在目录分成相册 */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows whose file no longer exists on disk are skipped, so the lists hold existing
            // files only.
            if (path == null || !new File(path).exists()) {
                continue;
            }
            // Column indexes follow the projection order: path, display name, then DATE_ADDED,
            // which MediaStore stores in seconds.
            Image image = new Image(path, cursor.getString(1), cursor.getLong(2));
            allImages.add(image);
            File dir = new File(path).getParentFile();
            Folder folder = null;
            // Linear scan by absolute directory path. Each path appears once, since a folder is
            // added only when none matched.
            for (Folder f : folders) {
                if (f.path.equals(dir.getAbsolutePath())) {
                    folder = f;
                }
            }
            if (folder == null) {
                folder = new Folder();
                folder.name = dir.getName();
                folder.path = dir.getAbsolutePath();
                // Rows arrive newest first, so the cover is the newest image in that directory.
                folder.cover = image;
                folder.images = new ArrayList<>();
                folders.add(folder);
            }
            folder.images.add(image);
        }
        cursor.close();
    }

    private void showImages(List<Image> images) {
        // The adapter gets its own copy, not the list that loadImages or a Folder holds.
        imageAdapter.setImages(new ArrayList<>(images));
        imageAdapter.selectPaths(resultList);
    }

    private void updateComplete() {
        complete.setText("完成(" + resultList.size() + "/" + MAX_COUNT + ")");
        // Complete stays disabled until at least one image is picked.
        complete.setEnabled(resultList.size() > 0);
    }

    @Override
    public void onImageItemClick(List<Image> images, int position) {
        Image image = images.get(position);
        if (!multiMode) {
            resultList.clear();
            resultList.add(image.path);
            finishWithResult();
            return;
        }
        // Tapping a picked image unselects it. At the cap, a new pick shows a toast and returns
        // before the adapter is touched, so adapter marks and resultList stay in step.
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
        } else if (resultList.size() >= MAX_COUNT) {
            showToast("最多选择" + MAX_COUNT + "张图片");
            return;
        } else {
            resultList.add(image.path);
        }
        imageAdapter.toggleImageSelection(image);
        updateComplete();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", resultList);
        setResult(RESULT_OK, data);
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                finishWithResult();
                break;
            case R.id.category_btn:
                folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.back:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }
}
