/*
 * A full-width popup with a caller-chosen height that shows one image loaded from a URL over a
 * translucent dark backdrop. The constructor inflates the layout and finds the image view;
 * setImgUrl then fills that view through Glide. A tap on the content view closes the popup.
 */
package com.mitavik.weichuxing.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.R;

public class ShortTimeImageShowPopwindow extends PopupWindow {

    /**
     * Kept only because setImgUrl hands it to Glide.
     */
    private Context context;
    private ImageView imageView;

    /**
     * height goes straight to setHeight, so it is either pixels or a ViewGroup.LayoutParams
     * constant such as MATCH_PARENT.
     */
    public ShortTimeImageShowPopwindow(Context context, int height) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.popwindow_shorttimeimage_show, null);

        setContentView(view);

        imageView = (ImageView) view.findViewById(R.id.iv_img);

        // 设置软键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(height);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ShortTimeImageViewAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击内容区域关闭弹出框
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setImgUrl(String url) {
        // imageView is null only if the layout has no iv_img; in that case the call does nothing.
        if (imageView != null) {
            // The same default car image shows while loading and again if the load fails.
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.longtime_img_car_default)
                    .error(R.mipmap.longtime_img_car_default)
                    .into(imageView);
        }
    }
}
