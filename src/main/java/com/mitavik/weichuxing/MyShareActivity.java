/*
 * Shows the invite-a-friend screen. initData builds a default share link and signature from the
 * logged-in user, then posts a config request whose response can replace the image, link, title,
 * text and reward amount. Tapping the invite text opens a ShareDialog, and its chosen index picks
 * the platform for an Umeng web share. Tapping the rule image opens a web page. The share fields
 * and base are shared state, read at tap time, so a tap before the response arrives uses the
 * defaults.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.ShareDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestInviteRegisterConfig;
import com.mitavik.weichuxing.response.bean.ResponseInviteRegisterConfig;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.BeanTools;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 邀请好友。
 */
public class MyShareActivity extends BaseActivity {


    @Bind(R.id.tv_money1)
    TextView tvMoney1;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_invite)
    TextView tvInvite;
    @Bind(R.id.iv_rule)
    ImageView ivRule;

    /**
     * MD5 of the uid/phone query plus a fixed suffix; it is recomputed when the server supplies
     * its own share link.
     */
    private String sign;
    /**
     * Holds the parsed config from the last response and stays null until one arrives; the rule
     * click branches on that.
     */
    ResponseInviteRegisterConfig base;
    /**
     * Only set when a user bean exists, either in initData or when the response has a share_url.
     */
    private String url;
    /**
     * Starts as the app icon resource and is replaced by a server image URL if the response has
     * one.
     */
    UMImage thumb;
    /**
     * The default title and text are overwritten only by non-empty response values.
     */
    private String str_title="Hey朋友！塑造文明城市，点亮绿色生活需要你我一起努力";
    private String str_content="快快点我注册，20元代金券请接住，你我一起共享绿色生活。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshare);

    }


    @Override
    public void initView() {
        // Runs the generated ViewBinder, which fills the @Bind fields and wires the two click
        // listeners.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("邀请好友");
       thumb = new UMImage(this, R.mipmap.app_icon);

        RequestInviteRegisterConfig requestBean=new RequestInviteRegisterConfig();

        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        // Without a user bean, the request goes out with no phone, and url and sign stay unset.
        if (bean!=null){
            sign = "uid="+bean.user_id+"&phone="+bean.user_phone+"&SIGN_SALT_PLACEHOLDER";
            sign = BeanTools.md5(sign);
            // Constants.SHARE_URL is joined with no '?', while the server link below gets one. For
            // example, uid 7 yields SHARE_URL + "uid=7&phone=<phone>&sign=<hash>".
            url = Constants.SHARE_URL+"uid="+bean.user_id+"&phone="+bean.user_phone+"&sign="+sign;
            requestBean.phone=bean.user_phone;

        }
        getData(requestBean);

        String str_text="[小绿同学送福利] 邀请就能获得";
        tvTip.setText(str_text);
    }

    private void getData(RequestInviteRegisterConfig requestBean) {
        // Both the response callback and the error callback dismiss this dialog.
        promptDialog.show();

        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // If parsing yields null, every default from initData stays in place.
                base = JSON.parseObject(response, ResponseInviteRegisterConfig.class);
                if (base == null) {
                    return;
                }
                // Each field overrides its default only when non-empty, so a partial response
                // keeps the rest.
                if (!TextUtils.isEmpty(base.share_image)){
                    thumb = new UMImage(MyShareActivity.this, base.share_image);
                }
                if (!TextUtils.isEmpty(base.share_url)){
                    ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
                    if (bean!=null){
                        sign = "uid="+bean.user_id+"&phone="+bean.user_phone+"&SIGN_SALT_PLACEHOLDER";
                        sign = BeanTools.md5(sign);
                        // A server link L becomes L?uid=7&phone=<phone>&sign=<hash>, with the
                        // signature computed the same way as in initData.
                        url = base.share_url+"?uid="+bean.user_id+"&phone="+bean.user_phone+"&sign="+sign;
                    }
                }
                if (!TextUtils.isEmpty(base.share_title)){
                    str_title = base.share_title;

                }
                if (!TextUtils.isEmpty(base.share_content)){
                    str_content = base.share_content;
                }
                if (!TextUtils.isEmpty(base.share_money)){
                    // For example, share_money "20" shows "20元用车优惠券". An empty value leaves the
                    // layout's text.
                    tvMoney1.setText(base.share_money+"元用车优惠券");
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError volleyError) {
                // On a network error only the dialog is dismissed, and every default stays in use.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_invite, R.id.iv_rule})
    public void onViewClicked(View view) {
        // These two ids are the ones the ViewBinder wires; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_invite:
                share();
                break;
            case R.id.iv_rule:
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                // Once a response is parsed, base.rule_url is used even if it is empty.
                // SHARE_GUIZE_URL is used only while base is null.
                if (base != null) {
                    intent.putExtra("url", base.rule_url);
                } else {
                    intent.putExtra("url", Constants.SHARE_GUIZE_URL);
                }
                intent.putExtra("title","活动规则");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI lets the share SDK deliver its outcome to the
        // listener after the user returns from the target app.
        super.onActivityResult(requestCode, resultCode, data);
        /**自定义分享回调结果*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享功能
     */
    private void share() {

        // The dialog reports the chosen target through setTitle; only its flag is read here, and
        // the title argument is ignored.
        ShareDialog shareDialog = new ShareDialog(this, new MyDialogButton() {
            @Override
            public void setTitle(int flag, String title) {
                // The web object is built at tap time from the current url, title, thumb and text,
                // so it reflects any config that has arrived.
                UMWeb web = new UMWeb(url);
                web.setTitle(str_title);
                web.setThumb(thumb);
                web.setDescription(str_content);
                UMShareListener listener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Tools.showMessage("分享成功");

                    }

                    // onError and onStart are empty, so a failed share shows no message.
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Tools.showMessage("用户取消");
                    }
                };
                // Flags 0 to 4 map to QQ, QZONE, SINA, WEIXIN and WEIXIN_CIRCLE; any other flag
                // starts no share.
                switch (flag) {
                    case 0:
                        new ShareAction(MyShareActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                .setCallback(listener).share();
                        break;
                    case 1:
                        new ShareAction(MyShareActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                                .setCallback(listener).share();
                        break;
                    case 2:
                        new ShareAction(MyShareActivity.this).setPlatform(SHARE_MEDIA.SINA).withMedia(web)
                                .setCallback(listener).share();
                        break;
                    case 3:
                        new ShareAction(MyShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                .setCallback(listener).share();
                        break;
                    case 4:
                        new ShareAction(MyShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                .setCallback(listener).share();
                        break;
                }
            }
        });
        // Nothing is shared until the dialog invokes the callback above.
        shareDialog.show();

    }
}
