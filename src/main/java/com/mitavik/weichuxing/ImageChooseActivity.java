/*
 * Shows images passed in the intent as a grid, lets the user pick up to a limit of them, then
 * hands the picks back through MyAppcation's notifyDataSetChanged. initView reads the extras
 * "image_list", "buck_name", "flag" and "can_add_image_size" and builds the grid. initEvent then
 * attaches listeners to the views initView found, so it must come after. Each tap flips an item's
 * isSelected and adds it to or removes it from selectedImgs, and the finish button label shows the
 * count against the limit.
 */
package com.mitavik.weichuxing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavik.weichuxing.adapter.ImageGridAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.CarFeedBackFragment;
import com.mitavik.weichuxing.fragment.PileFeedBackFragment;
import com.mitavik.weichuxing.response.bean.CustomImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends BaseActivity {
    private List<CustomImageItem> mDataList = new ArrayList<CustomImageItem>();
    private TextView mFinishBtn;
    private GridView mGridView;
    private ImageGridAdapter mAdapter;// 自定义的适配器
    private String mBucketName;// 图库名称
    /**
     * 0 sends the picks to CarFeedBackFragment, 1 to PileFeedBackFragment and 2 to
     * UploadProofActivity; any other value sends them to ImageBucketChooseActivity with code 1.
     */
    private int flag;// 选择结果的回传目标
    private int availableSize;// 最多选择图片数目

    /**
     * Holds the same objects as mDataList, in the order they were tapped.
     */
    private ArrayList<CustomImageItem> selectedImgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_choose);
    }

    @Override
    public void initView() {
        mDataList = getIntent().getParcelableArrayListExtra(
                "image_list");
        if (mDataList == null) {
            mDataList = new ArrayList<CustomImageItem>();
        }
        mBucketName = getIntent().getStringExtra("buck_name");
        flag = getIntent().getIntExtra("flag", 0);
        if (TextUtils.isEmpty(mBucketName))
            mBucketName = "请选择";
        // The limit defaults to 6 when the extra is absent, so the label first reads 完成(0/6).
        availableSize = getIntent().getIntExtra("can_add_image_size", 6);

        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageGridAdapter(ImageChooseActivity.this, mDataList);

        mGridView.setAdapter(mAdapter);

        mFinishBtn = (TextView) findViewById(R.id.finish_btn);
        mFinishBtn.setText("完成(" + selectedImgs.size() + "/" + availableSize + ")");

        mAdapter.notifyDataSetChanged();

    }

    private void initListener() {

        this.mFinishBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cases 0 to 2 first send code 0 with no list to ImageBucketChooseActivity, then
                // notify their own target with code 0 and the picks. Every case finishes this
                // screen.
                switch (flag) {
                    case 0:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ImageBucketChooseActivity.class, 0);
                        MyAppcation.getMyAppcation().notifyDataSetChanged(CarFeedBackFragment.class, 0, selectedImgs);
                        finish();
                        break;
                    case 1:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ImageBucketChooseActivity.class, 0);
                        MyAppcation.getMyAppcation().notifyDataSetChanged(PileFeedBackFragment.class, 0, selectedImgs);
                        finish();
                        break;
                    case 2:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ImageBucketChooseActivity.class, 0);
                        MyAppcation.getMyAppcation().notifyDataSetChanged(UploadProofActivity.class, 0, selectedImgs);
                        finish();
                        break;
                    default:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ImageBucketChooseActivity.class, 1, selectedImgs);
                        finish();
                        break;
                }
            }

        });

        this.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes mDataList directly, since the adapter was built on that
                // same list.
                CustomImageItem dataItem = mDataList.get(position);
                if (dataItem.isSelected) {
                    dataItem.isSelected = false;
                    selectedImgs.remove(dataItem);
                } else {
                    // Deselecting is always allowed, but selecting stops at the limit. With a
                    // limit of 6 and 6 picked, a seventh tap only shows the toast and returns,
                    // leaving the label and grid unchanged.
                    if (selectedImgs.size() >= availableSize) {
                        Toast.makeText(ImageChooseActivity.this, "最多选择" + availableSize + "张图片", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    dataItem.isSelected = true;
                    selectedImgs.add(dataItem);
                }
                mFinishBtn.setText("完成(" + selectedImgs.size() + "/" + availableSize + ")");
                // Redraws the grid so each cell reflects its item's new isSelected.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        setMyTitle("选择照片");
    }

    @Override
    public void initEvent() {
        initListener();
    }
}
