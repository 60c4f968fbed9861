/*
 * Lists the coupons passed in by the caller and lets the user share a link carrying a redeem code.
 * initData prepares the list and calls getData(false). That call requests the share settings and
 * fills url, title, content and thumbnail without sharing. Tapping the share icon opens the
 * platform dialog at once if url is ready. Otherwise it runs the request again with isFenxiang
 * true, so share() follows the response. The link holds user id, redeem code, phone, app version
 * and an MD5 sign over those values. onActivityResult and onDestroy pass the activity's results
 * and lifetime on to the share SDK.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitavik.weichuxing.adapter.DHQAdapter;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.SpacesItemDecoration;
import com.mitavik.weichuxing.dialog.ShareDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestCouponsShareConfig;
import com.mitavik.weichuxing.response.bean.ResponseInviteRegisterConfig;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;
import com.mitavik.weichuxing.tools.BeanTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class ShowDHQActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;


    DHQAdapter mDHQAdapter;
    ArrayList<ResponseUserCouponsList> list;  //优惠券集合
    UMImage thumb;     //分享的图片
    private String str_title;  //分享的标题
    private String str_content; //分享的内容
    private String url;          //分享的路径
    private String redeem_code; //分享的兑换码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_dhq);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("兑换券");
        // The right slot of the title bar becomes the share icon that triggers onViewClicked.
        right.setImageResource(R.mipmap.certificate_icon_share);
        right.setVisibility(View.VISIBLE);
        list = getIntent().getParcelableArrayListExtra("list");
        redeem_code = getIntent().getStringExtra("redeem_code");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ShowDHQActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        mDHQAdapter = new DHQAdapter(list, R.layout.item_fragment_yhq_available);
        // The empty-state text and image are shown by the adapter when the list has no items; the
        // setters return the adapter, which allows the chaining.
        mDHQAdapter.setNoDataText("暂无优惠券").setNoDataImg(R.mipmap.coupon_img_nocertificate);
        recyclerView.setAdapter(mDHQAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp5)));
        // The list is fixed from the intent, so paging is off and a pull to refresh just ends at
        // once.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.refreshComplete();
            }
        });
        // Loads share settings early so a later tap can share without waiting.
        getData(false);
    }

    /**
     * isFenxiang decides whether share() runs once the settings arrive; false only stores them.
     */
    private void getData(final boolean isFenxiang) {
        // The app icon is the default thumbnail, replaced when the response gives a non-empty
        // share_image.
        thumb = new UMImage(this, R.mipmap.app_icon);
        RequestCouponsShareConfig requestBean = new RequestCouponsShareConfig();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        ResponseInviteRegisterConfig base = JSON.parseObject(response, ResponseInviteRegisterConfig.class);
                        if (base.share_image != null && !"".equals(base.share_image)) {
                            thumb = new UMImage(ShowDHQActivity.this, base.share_image);
                        }
                        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
                        // The signed string lists the same fields in the same order as the link's
                        // query, then a fixed trailing string. Its MD5 becomes the sign value.
                        String str = "uid=" + bean.user_id + "&redeem_code=" + redeem_code + "&phone=" + bean.user_phone + "&version=" + Tools.getVersionCode() + "&YOUR_SIGN_SALT";
                        String sign = BeanTools.md5(str);
                        // A configured share_url gets "?" and the query appended. The fallback
                        // ACTIVE_COUPONS is followed directly by the query, so that constant must
                        // already end with its own separator.
                        if (base.share_url != null && !"".equals(base.share_url)) {
                            url = base.share_url + "?uid=" + bean.user_id + "&redeem_code=" + redeem_code + "&phone=" + bean.user_phone + "&version=" + Tools.getVersionCode() + "&sign=" + sign;
                        } else {
                            url = Constants.ACTIVE_COUPONS + "uid=" + bean.user_id + "&redeem_code=" + redeem_code + "&phone=" + bean.user_phone + "&version=" + Tools.getVersionCode() + "&sign=" + sign;
                        }
                        // An empty title or content keeps the earlier value; a null one passes
                        // this test and is stored as null.
                        if (!"".equals(base.share_title)) {
                            str_title = base.share_title;
                        }
                        if (!"".equals(base.share_content)) {
                            str_content = base.share_content;
                        }
                        // Set only by onViewClicked when no url existed yet, so the dialog opens
                        // right after the first successful fetch.
                        if (isFenxiang) {
                            share();
                        }
                    }
                }
                , new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final UMShareAPI umShareAPI = UMShareAPI.get(this);
        // Releases the share SDK's hold on this activity once it is destroyed.
        umShareAPI.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can report success or cancel from the other app to the
        // listener.
        UMShareAPI.get(ShowDHQActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the web card from the current url, title, thumbnail and content each time a platform
     * is picked. Dialog flags 0 to 4 map to QQ, Qzone, Weibo, WeChat friends and WeChat Moments.
     * Any other flag shares nothing.
     */
    private void share() {
        ShareDialog shareDialog = new ShareDialog(ShowDHQActivity.this, new MyDialogButton() {
            @Override
            public void setTitle(int flag, String str) {
                UMWeb web = new UMWeb(url);
                web.setTitle(str_title);//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(str_content);//描述
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Tools.showMessage("分享成功");
                    }

                    // A failed share shows no message; only success and cancel are reported.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Tools.showMessage("用户取消");
                    }
                };
                switch (flag) {
                    case 0:
                        new ShareAction(ShowDHQActivity.this).setPlatform(SHARE_MEDIA.QQ)//QQ好友
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 1:
                        new ShareAction(ShowDHQActivity.this).setPlatform(SHARE_MEDIA.QZONE)//qq空间
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 2:
                        new ShareAction(ShowDHQActivity.this).setPlatform(SHARE_MEDIA.SINA)//新浪微博
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 3:
                        new ShareAction(ShowDHQActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)///微信好友
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case 4:
                        new ShareAction(ShowDHQActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//微信朋友圈
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                        break;
                }
            }
        });
        shareDialog.show();
    }

    @OnClick(R.id.right)
    public void onViewClicked() {
        // url is filled only by a successful settings response, so a tap before that response, or
        // after a failed one, triggers a new request.
        if (url != null && !"".equals(url)) {
            share();
        } else {
            getData(true);
        }
    }
}
