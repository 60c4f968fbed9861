/*
 * Shows a paged notice dialog built from a ResponseNotice. Each entry in bean.list becomes one
 * ViewPager page (image, title, time range, address and HTML description) plus one indicator dot
 * under the pager. onCreate calls init, which builds pages and dots in the same order so page
 * index i matches dotList index i, and a page listener keeps only the selected dot highlighted.
 * Each page's more button routes through afterNoticeTipDialogOnclick to a web page or a detail
 * screen. show turns off cancelling, so only the close image calls dismiss.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitavik.weichuxing.ActivityListDetailsActivity;
import com.mitavik.weichuxing.MessageDetailsActivity;
import com.mitavik.weichuxing.MyAssetDetailsActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.adapter.ViewPagerAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.response.bean.ResponseNotice;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class NoticeTipDialog extends Dialog {
    private ViewPager mViewPage;
    /**
     * Indicator dots in page order; onPageSelected indexes this list by page position.
     */
    private ArrayList<View> dotList;
    private Context context;
    private ResponseNotice bean;
    private LinearLayout llBottom;


    public NoticeTipDialog(Context context, ResponseNotice bean) {
        super(context, R.style.Dialog);
        this.context = context;
        // init iterates bean.list, so bean and its list must be non-null by the first show.
        this.bean = bean;
    }

    @SuppressLint("InflateParams")
    public void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_notice_tip, null);
        mViewPage = (ViewPager) view.findViewById(R.id.guide_dialog_viewpager);
        ImageView x = (ImageView) view.findViewById(R.id.x);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        x.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                context = null;
                dismiss();
            }
        });

        ArrayList<View> views = new ArrayList<>();
        dotList = new ArrayList<>();

        View viewTemp = null;
        View m;

        // An empty list produces no pages and no dots.
        for (int i = 0; i < bean.list.size(); i++) {
            viewTemp = inflater.inflate(R.layout.fragment_notice_tip, null);
            // Declared final so the click listener below captures this page's item.
            final ResponseNotice.ResponseNoticeBean item = bean.list.get(i);
            ImageView ivImg = (ImageView) viewTemp.findViewById(R.id.iv_img);
            TextView tvTitle = (TextView) viewTemp.findViewById(R.id.tv_title);
            TextView tvTime = (TextView) viewTemp.findViewById(R.id.tv_time);
            TextView tvAddress = (TextView) viewTemp.findViewById(R.id.tv_address);
            TextView tvContent = (TextView) viewTemp.findViewById(R.id.tv_content);

            //加载图片
            Glide.with(context).load(item.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.home_window_img_default)
                    .into(ivImg);

            tvTitle.setText(item.title);
            // Start and end times are shown as received, joined by a hyphen.
            tvTime.setText("时间："+item.valid_start_time+"-"+item.valid_end_time);
            tvAddress.setText("地点："+item.address);
            Spanned result;
            // From API 24 the single-argument fromHtml is deprecated, so newer devices pass
            // FROM_HTML_MODE_LEGACY for the legacy parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(item.description, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(item.description);
            }
            tvContent.setText(result);

            viewTemp.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterNoticeTipDialogOnclick(item);
                }
            });
            views.add(viewTemp);


            // Each dot is 25dp by 10dp with 1dp side margins, converted to pixels by Tools.dp2px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Tools.dp2px(25), Tools.dp2px(10));
            params.setMargins(Tools.dp2px(1), 0, Tools.dp2px(1), 0);
            m = new View(context);
            if (i == 0) {
                // 默认选中第一个
                m.setBackgroundResource(R.mipmap.home_window_icon_press);
            } else {
                m.setBackgroundResource(R.mipmap.home_window_icon_normal);
            }

            m.setLayoutParams(params);
            llBottom.addView(m);
            dotList.add(m);

        }

        // Pages reach ViewPagerAdapter in list order, matching dotList.
        mViewPage.setAdapter(new ViewPagerAdapter(views));
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is repainted on each selection, so only the dot at position shows the
                // pressed image.
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == position) {
                        dotList.get(i).setBackgroundResource(R.mipmap.home_window_icon_press);
                    } else {
                        dotList.get(i).setBackgroundResource(R.mipmap.home_window_icon_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setContentView(view);
    }

    private void afterNoticeTipDialogOnclick(ResponseNotice.ResponseNoticeBean bean) {
        // A non-empty details_url takes priority over messageType and opens ShowURLGetActivity
        // with the url and the notice title.
        if (bean.details_url != null && !"".equals(bean.details_url)) {
            Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
            intent.putExtra("url", bean.details_url);
            intent.putExtra("title", bean.title);
            context.startActivity(intent);
        } else {
            // Without a url, messageType picks the screen: types 1 and 2 pass messageId as a
            // string extra named id, and type 3 passes the whole bean. Any other type starts
            // nothing.
            switch (bean.messageType) {
                case 1://消息详情
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), MessageDetailsActivity.class);
                    intent.putExtra("id", bean.messageId + "");
                    context.startActivity(intent);
                    break;
                case 2://活动详情
                    Intent intent2 = new Intent(MyAppcation.getMyAppcation(), ActivityListDetailsActivity.class);
                    intent2.putExtra("id", bean.messageId + "");
                    context.startActivity(intent2);
                    break;
                case 3://资产详情
                    Intent intent3 = new Intent(MyAppcation.getMyAppcation(), MyAssetDetailsActivity.class);
                    intent3.putExtra("bean", bean);
                    context.startActivity(intent3);
                    break;
            }
        }
    }


    public void show() {
        super.show();
        // Cancelling is turned off after showing, so back presses and outside taps do not close
        // the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole layout is built here on the first show, so bean must already hold its list.
        init();
    }
}
