/*
 * Builds a list of image folders from the device's media store in initData. Each row shows the
 * folder's name, its image count and its newest image. A tap opens ImageChooseActivity for that
 * folder. The list field is filled once by loadBuckets before the adapter is created, and item
 * clicks index into it directly. ImageChooseActivity is started with startActivity, so its answer
 * arrives through dataChang, not onActivityResult.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.base.MyBaseAdapter;
import com.mitavik.weichuxing.base.ViewHolder;
import com.mitavik.weichuxing.response.bean.CustomImageBucket;
import com.mitavik.weichuxing.response.bean.CustomImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 选择相册: lists the phone's image folders; a tap opens ImageChooseActivity with the folder's images
 * and the "flag" and "can_add_image_size" extras passed through. ImageChooseActivity answers with
 * dataChang 0 (its target was told directly: close) or 1 with the picked list (flag 3, the
 * verification screens: returned as "selectedImgs" with RESULT_OK).
 */
public class ImageBucketChooseActivity extends BaseActivity {

    private ListView listView;
    /**
     * Filled once by loadBuckets, in the order folders first appear in the newest-first query.
     */
    private ArrayList<CustomImageBucket> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket_choose);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    public void initData() {
        setMyTitle("选择相册");
        loadBuckets();
        listView.setAdapter(new MyBaseAdapter<CustomImageBucket>(list, this, R.layout.item_image_bucket) {
            @Override
            public void setValues(ViewHolder holder, CustomImageBucket t, int position) {
                holder.setText(R.id.tv_name, t.bucketName)
                        .setText(R.id.tv_count, t.count + "张");
                // The cover is imageList index 0, the folder's newest image; every bucket has at
                // least one item, because a bucket is only created when an image is added to it.
                Glide.with(activity).load(new File(t.imageList.get(0).sourcePath)).centerCrop()
                        .into((ImageView) holder.getView(R.id.iv_cover));
            }
        });
    }

    /**
     * Groups the images of the media store by folder, newest first.
     */
    private void loadBuckets() {
        // A LinkedHashMap keeps insertion order, so folders sort by their newest image. E.g.
        // images from Camera, Screenshots and Camera, in that order, give Camera first, then
        // Screenshots.
        LinkedHashMap<String, CustomImageBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves the list empty, so the screen shows no folders.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            // Keyed by display name, so two folders with the same name on different paths merge
            // into one bucket.
            CustomImageBucket bucket = buckets.get(name);
            if (bucket == null) {
                bucket = new CustomImageBucket();
                bucket.bucketName = name;
                bucket.imageList = new ArrayList<>();
                buckets.put(name, bucket);
            }
            CustomImageItem item = new CustomImageItem();
            item.sourcePath = path;
            bucket.imageList.add(item);
            // Kept equal to imageList.size() as each image is added.
            bucket.count++;
        }
        cursor.close();
        list.addAll(buckets.values());
    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomImageBucket bucket = list.get(position);
                Intent intent = new Intent(ImageBucketChooseActivity.this, ImageChooseActivity.class);
                intent.putParcelableArrayListExtra("image_list", bucket.imageList);
                intent.putExtra("buck_name", bucket.bucketName);
                // When the caller sent nothing, flag defaults to 0 and the image limit to 6.
                intent.putExtra("flag", getIntent().getIntExtra("flag", 0));
                intent.putExtra("can_add_image_size", getIntent().getIntExtra("can_add_image_size", 6));
                startActivity(intent);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 0:
                finish();
                break;
            case 1:
                Intent result = new Intent();
                // The unchecked cast requires flag 1 data to be an ArrayList of CustomImageItem.
                result.putParcelableArrayListExtra("selectedImgs", (ArrayList<CustomImageItem>) data);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
        return super.dataChang(flag, data);
    }
}
