/*
 * Foreground dialog for a push message: during onCreate, init() parses bean.data as JSON into
 * Data, shows its title and content, and picks a background by msg_push_sort. The go and close
 * buttons each dismiss the dialog and then, if a JpushDialogOnclick is set, call go(data) or
 * cacle(). Data also carries link and cover fields, which are handed to go() but not displayed
 * here.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.response.bean.JpushNotifactionResponse;

/**
 * Jpush消息前台通知dialog
 */
public class JpushTipDialog extends Dialog
{

    private JpushDialogOnclick mJpushDialogOnclick;
    private JpushNotifactionResponse bean;

    public void setmJpushDialogOnclick(JpushDialogOnclick mJpushDialogOnclick)
    {
        this.mJpushDialogOnclick = mJpushDialogOnclick;
    }

    /**
     * The Activity is kept only as the dialog's context; init() reads it back through
     * getContext().
     */
    public JpushTipDialog(Activity context, JpushNotifactionResponse bean)
    {
        super(context, R.style.Dialog);
        this.bean = bean;
    }

    @SuppressLint("InflateParams")
    public void init()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_jpush_tip, null);
        setContentView(view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Parsed again each time onCreate runs; data is final so both click listeners can capture
        // the same instance.
        final Data data = JSON.parseObject(bean.data, Data.class);
        tv_title.setText(data.msg_push_title);
        tv_content.setText(data.msg_push_content);
        view.findViewById(R.id.iv_go).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                JpushTipDialog.this.dismiss();
                if (mJpushDialogOnclick != null) mJpushDialogOnclick.go(data);
            }
        });
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                JpushTipDialog.this.dismiss();
                if (mJpushDialogOnclick != null) mJpushDialogOnclick.cacle();
            }
        });
        // 根据消息类型选择背景
        switch (data.msg_push_sort)
        {
            case 0:
                view.findViewById(R.id.rel_bg).setBackgroundResource(R.mipmap.window_img_activity_bg);
                break;
            case 1:
                view.findViewById(R.id.rel_bg).setBackgroundResource(R.mipmap.window_img_activity_bg);
                break;
            case 2:
                view.findViewById(R.id.rel_bg).setBackgroundResource(R.mipmap.window_img_warning_bg);
                break;
            case 3:
                view.findViewById(R.id.rel_bg).setBackgroundResource(R.mipmap.window_img_activity_bg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * fastjson fills these public fields by matching JSON keys to field names; a missing key
     * leaves 0 or null, and a sort of 0 selects the activity background.
     */
    public static class Data
    {
        public int msg_push_sort;
        public String msg_push_title;
        public String msg_push_content;
        public String msg_push_link;
        public String msg_push_cover;
    }

    public interface JpushDialogOnclick
    {
        void go(Data data);

        void cacle();
    }

}
