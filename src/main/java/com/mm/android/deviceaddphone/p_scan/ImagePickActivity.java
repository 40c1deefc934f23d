/*
 * Shows the device's MediaStore images in a four-column grid, newest first. Tapping a cell returns
 * that image's content Uri as result data with RESULT_OK. onCreate runs initView before initData
 * because the query appends each row straight into the adapter that initView creates. The title's
 * confirm button also returns RESULT_OK, but with no Intent.
 */
package com.mm.android.deviceaddphone.p_scan;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.care.common.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.care.common.base.adapter.BaseViewHolder;

import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ImagePickActivity extends FragmentActivity {

    private RecyclerView photoRecycler;
    private BaseSingleTypeAdapter photoAdapter;


    class ImagePhoto {
        long id;
        String path;
        long dateTaken;
        Uri uri;

        public ImagePhoto(long id, String path, long dataTaken) {
            this.id = id;
            this.path = path;
            this.dateTaken = dataTaken;
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id + "");
        }
    }

    /**
     * Returns the chosen image's Uri as the Intent data and closes the picker.
     */
    private void returnPhoto(ImagePhoto photo) {
        Intent intent = new Intent();
        intent.setData(photo.uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取应用可访问的所有图片文件URI
     */

    private List<ImagePhoto> getAllAccessiblePhotos(Context context) {
        List<ImagePhoto> photoUris = new ArrayList<>();

        // 确定查询URI
        Uri queryUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上使用新URI
            queryUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            // 旧版本使用传统URI
            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // 执行查询
        Cursor cursor = context.getContentResolver().query(
                queryUri,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
        );

        // 遍历结果并创建URI
        if (cursor != null) {
            // Each row's id, DATA path and DATE_TAKEN are read. getColumnIndexOrThrow throws if a
            // column is absent, and a null cursor leaves the list empty.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                ImagePhoto imagePhoto = new ImagePhoto(id, path, dateTaken);
                photoUris.add(imagePhoto);
                // Rows are pushed into the adapter while the cursor is read, on the thread calling
                // this method, which is the UI thread from onCreate.
                photoAdapter.appendData(imagePhoto);
            }
            cursor.close();
        }

        return photoUris;
    }

    private void initData() {

        List<ImagePhoto> imagePhotos = new ArrayList<>();

        // The adapter starts from an empty list before the query fills it.
        photoAdapter.refreshDatas(imagePhotos);

        getAllAccessiblePhotos(this);

    }

    private void initTitle() {
        findViewById(IdRes2.title_back).setVisibility(View.GONE);
        TextView confirm = findViewById(IdRes2.title_confirm);
        confirm.setVisibility(View.VISIBLE);
        // Confirm reports success with a null Intent, so the caller gets RESULT_OK with no Uri.
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, null);
            finish();
        });

        TextView titleName = findViewById(IdRes2.title_text);
        titleName.setText(getText(StringResourceIds.image_pick_title));
    }

    private void initView() {
        initTitle();

        photoRecycler = findViewById(IdRes2.photo_list);
        // The four columns match the adapter's cell size of a quarter of the screen width.
        photoRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        photoAdapter = new ImagePickAdapter(LayoutIds.item_image_pick, this);
        photoAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's data, which is in the query's DATE_TAKEN
                // descending order.
                ImagePhoto photo = (ImagePhoto) photoAdapter.getData(position);
                returnPhoto(photo);
            }
        });
        photoRecycler.setAdapter(photoAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_image_pick);

        initView();

        initData();

    }
}
