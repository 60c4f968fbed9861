/*
 * Shows the signed-in user's profile and sends the nickname, sex, birthday and QQ the user edits.
 * getData renders a cached profile if one exists, then the server's, and copies those values into
 * requestBean as the baseline. The dialogs opened from onClick write each picked value both into
 * its CustomLayout and into requestBean. Saving compares requestBean with base through
 * isUnchanged: with no differences the screen closes, otherwise changeUserInfoRequest posts
 * requestBean. A second path asks for confirmation, logs out and opens MainActivity.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.dialog.DateTimePickDialog;
import com.mitavik.weichuxing.dialog.NameDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.fragment.MainLeftFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestChangeUserInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserInfo;
import com.mitavik.weichuxing.request.bean.RequestLogout;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 修改用户信息
 */

public class ChangeUserInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.cl_name)
    CustomLayout clName;
    @Bind(R.id.cl_sex)
    CustomLayout clSex;
    @Bind(R.id.cl_birthday)
    CustomLayout clBirthday;
    @Bind(R.id.cl_qq)
    CustomLayout clQq;
    @Bind(R.id.cl_email)
    CustomLayout clEmail;
    @Bind(R.id.cl_phone)
    CustomLayout clPhone;
    @Bind(R.id.cl_card)
    CustomLayout clCard;
    @Bind(R.id.cl_invite)
    CustomLayout clInvite;
    @Bind(R.id.tuichu)
    TextView tuichu;
    /**
     * Holds the nickname dialog so that dialogButton can dismiss it once a value arrives. The sex
     * and birthday pickers are local variables and are never stored here.
     */
    private NameDialog sexAndNameDialog;
    /**
     * Kept in a field so the QQ callback can dismiss the dialog, but only after the entered text
     * passes StringTools.checkQQ.
     */
    private NameDialog sexAndNameDialog1;
    /**
     * One callback is shared by the nickname, sex and birthday dialogs, and the flag each dialog
     * passes back picks the field to update.
     */
    private MyDialogButton dialogButton;
    /**
     * Starts as a copy of the server values and then collects the user's edits; isUnchanged compares
     * it field by field against base.
     */
    private RequestChangeUserInfo requestBean;
    /**
     * Holds the most recently parsed profile and stays null until the first onResponse.
     * isUnchanged treats null as changed, so saving before the profile loads still sends the
     * request.
     */
    private ResponseUserBean base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeuserinfo);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        setMyTitle("个人信息");
        // Replaces the image on the right of the title bar with a text save action. Its clicks
        // reach onClick as R.id.right_title.
        right.setVisibility(View.GONE);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("保存");
        rightTitle.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));

        // requestBean must exist before getData runs. A cache hit calls onResponse synchronously
        // inside getData, and onResponse reads and writes this object.
        requestBean = new RequestChangeUserInfo();
        getData();

        // flag: 1 昵称, 2 性别, 3 生日, 4 QQ
        dialogButton = new MyDialogButton() {
            @Override
            public void setTitle(int flag, String s) {
                if (sexAndNameDialog != null) {
                    sexAndNameDialog.dismiss();
                }
                switch (flag) {
                    case 1:
                        clName.setText2(s);
                        requestBean.user_nickname = s;
                        break;
                    case 2:
                        clSex.setText2(s);
                        // Only the exact string "男" stores 1; any other string, for example "女",
                        // stores 2.
                        if ("男".equals(s)) {
                            requestBean.sex = 1;
                        } else {
                            requestBean.sex = 2;
                        }
                        break;
                    case 3:
                        clBirthday.setText2(s);
                        requestBean.birthday = s;
                        break;
                    case 4:
                        clQq.setText2(s);
                        requestBean.qq = s;
                        break;
                }
            }
        };
    }

    /**
     * Renders a cached response first, then asks the server. onResponse can therefore run twice,
     * and the second call overwrites base and the requestBean fields the user has not edited.
     */
    private void getData() {
        // This local shadows the requestBean field. That is why the listener below reaches the
        // field as ChangeUserInfoActivity.this.requestBean.
        RequestGetUserInfo requestBean = new RequestGetUserInfo();

        // On a cache hit, the cached onResponse dismisses this dialog before the network call
        // starts, so the progress indicator stays up only when there is no cache.
        promptDialog.show();
        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String s) {
                promptDialog.dismiss();
                // A field counts as edited when requestBean no longer matches the previous
                // response. Example: the cache gives qq "123" and the user enters "456" before the
                // server replies; keepQq becomes true, so requestBean.qq and the QQ label keep
                // "456". On the first call old is null and every keep flag is false.
                ResponseUserBean old = base;
                base = JSON.parseObject(s, ResponseUserBean.class);
                RequestChangeUserInfo edit = ChangeUserInfoActivity.this.requestBean;
                boolean keepQq = old != null && !sameText(old.qq, edit.qq);
                boolean keepAddress = old != null && !sameText(old.address, edit.address);
                boolean keepSex = old != null && old.sex != edit.sex;
                boolean keepBirthday = old != null && !sameText(old.birthday, edit.birthday);
                boolean keepName = old != null && !sameText(old.user_nickname, edit.user_nickname);
                // The invite code, email, phone and card are never edited here, so they are always
                // overwritten with the newest response.
                clInvite.setText2(base.invite_code);
                if (keepName) {
                    // Keeps the nickname the user has already entered.
                } else if (base.user_nickname == null || "".equals(base.user_nickname)) {
                    // A single space is shown instead of an empty text when the nickname is
                    // missing; the birthday, email and QQ blocks below do the same.
                    clName.setText2(" ");
                } else {
                    clName.setText2(base.user_nickname);
                }
                // Copies the server values as the baseline, so untouched fields are resent
                // unchanged and isUnchanged finds no difference until something is edited.
                if (!keepQq) ChangeUserInfoActivity.this.requestBean.qq = base.qq;
                if (!keepAddress) ChangeUserInfoActivity.this.requestBean.address = base.address;
                if (!keepSex) ChangeUserInfoActivity.this.requestBean.sex = base.sex;
                if (!keepBirthday) ChangeUserInfoActivity.this.requestBean.birthday = base.birthday;
                if (!keepName) ChangeUserInfoActivity.this.requestBean.user_nickname = base.user_nickname;
                // Runs only when the sex was not edited. A sex value outside 0 to 2 leaves the
                // label as it was.
                if (!keepSex) switch (base.sex) {
                    case 0:
                        clSex.setText2("保密");
                        break;
                    case 1:
                        clSex.setText2("男");
                        break;
                    case 2:
                        clSex.setText2("女");
                        break;
                }
                if (keepBirthday) {
                    // Keeps the birthday the user has already picked.
                } else if (base.birthday == null || "".equals(base.birthday)) {
                    clBirthday.setText2(" ");
                } else {
                    clBirthday.setText2(base.birthday);
                }
                if (base.email == null || "".equals(base.email)) {
                    clEmail.setText2(" ");
                } else {
                    clEmail.setText2(base.email);
                }
                // 手机号中间四位隐藏
                String userPhone = "" + base.user_phone;
                userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11);
                clPhone.setText2(userPhone);
                if (keepQq) {
                    // Keeps the QQ the user has already entered.
                } else if (base.qq == null || "".equals(base.qq)) {
                    clQq.setText2(" ");
                } else {
                    clQq.setText2(base.qq);
                }
                if (base.car_card_printing_number == null || "".equals(base.car_card_printing_number)) {
                    // The click listener is attached only while no card number has been issued.
                    clCard.setOnClickListener(ChangeUserInfoActivity.this);
                    clCard.setText2("未领取");
                } else {
                    clCard.setText2(base.car_card_printing_number);
                }
            }
        };
        // The cache key comes from the request's getCacheString. A non-empty entry is rendered
        // through the same listener before the request is sent.
        String result = MyCache.getMyCache().getCache(requestBean.getCacheString());
        if (result != null && !"".equals(result)) {
            listener.onResponse(result);
        }
        // The server reply goes through the same listener, so onResponse may run a second time. On
        // error only the dialog is dismissed, and any cached values stay on screen.
        MyAppcation.getMyAppcation().getPostData(
                this,
                requestBean,
                listener, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                }
        );

    }

    @Override
    public void initEvent() {
        clName.setOnClickListener(this);
        clSex.setOnClickListener(this);
        clBirthday.setOnClickListener(this);
        clEmail.setOnClickListener(this);
        clQq.setOnClickListener(this);
        clCard.setOnClickListener(this);
        tuichu.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
    }

    /**
     * On success, clears the stored user bean and starts MainActivity without finishing this
     * activity. On error, only the progress dialog is dismissed.
     */
    public void logoutRequest() {
        RequestLogout requestBean = new RequestLogout();

        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(
                this,
                requestBean,
                new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String s) {
                        promptDialog.dismiss();
                        MyAppcation.getMyAppcation().clearUserBean();
                        intent = new Intent(MyAppcation.getMyAppcation(), MainActivity.class);
                        startActivity(intent);
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tuichu:
                // The confirm callback ignores its flag and text and always starts the logout
                // request.
                TipDialog tipDialog = new TipDialog(ChangeUserInfoActivity.this, "温馨提示", "您确定退出登录吗?", new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String s) {
                        logoutRequest();
                    }
                });
                tipDialog.show();
                break;
            case R.id.cl_name:
                sexAndNameDialog = new NameDialog(ChangeUserInfoActivity.this,
                        "请输入你的昵称", dialogButton, 1);
                sexAndNameDialog.show();
                break;
            case R.id.cl_sex:
                // Sex is chosen through DateTimePickDialog with flag 2, and the result arrives in
                // dialogButton's case 2.
                DateTimePickDialog dateTimePickDialog = new DateTimePickDialog(ChangeUserInfoActivity.this,
                        dialogButton, 2);
                dateTimePickDialog.show();
                break;
            case R.id.cl_birthday:
                DateTimePickDialog dateTimePickDialog1 = new DateTimePickDialog(ChangeUserInfoActivity.this,
                        dialogButton, 3);
                dateTimePickDialog1.show();
                break;

            case R.id.cl_qq:
                // The QQ dialog has its own callback instead of dialogButton. Invalid input shows
                // a message and leaves the dialog open so the user can correct it.
                sexAndNameDialog1 = new NameDialog(ChangeUserInfoActivity.this,
                        "请输入你的QQ", new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String s) {
                        if (StringTools.checkQQ(s)) {
                            clQq.setText2(s);
                            requestBean.qq = s;
                            sexAndNameDialog1.dismiss();
                        } else {
                            Tools.showMessage("QQ号码不正确！");
                        }
                    }
                }, 2);
                sexAndNameDialog1.show();
                // The field is pre-filled after show with requestBean.qq, which holds either the
                // loaded value or the last accepted edit.
                if (requestBean.qq != null) {
                    sexAndNameDialog1.setContent(requestBean.qq.toString());
                }
                break;
            case R.id.right_title:
                // isUnchanged returns true when nothing was edited, so the screen just closes.
                // Otherwise the request is sent, including when base has not loaded yet.
                if (isUnchanged()) {
                    finish();
                } else {
                    changeUserInfoRequest();
                }
                break;
        }
    }

    // 返回 true 表示信息未修改
    private boolean isUnchanged() {
        // Returns at the first difference, checking qq, address, nickname, birthday and then sex.
        // Email, phone, card and invite code are not compared, since this screen never changes
        // them in requestBean.
        boolean is = true;
        if (base == null) {
            is = false;
            return is;
        }
        if (!sameText(base.qq, requestBean.qq)) {
            is = false;
            return is;

        }
        if (!sameText(base.address, requestBean.address)) {
            is = false;
            return is;

        }
        if (!sameText(base.user_nickname, requestBean.user_nickname)) {
            is = false;
            return is;

        }
        if (!sameText(base.birthday, requestBean.birthday)) {
            is = false;
            return is;

        }
        if (base.sex != requestBean.sex) {
            is = false;
            return is;

        }
        return is;
    }

    /**
     * A null value matches only a null edit. Otherwise the edit is compared by its toString, so
     * Object-typed request fields compare as text: value "123" with edit "123" is true, and value
     * "123" with a null edit is false.
     */
    private boolean sameText(String value, Object edited) {
        if (value == null) {
            return edited == null;
        }
        return edited != null && value.equals(edited.toString());
    }

    private void changeUserInfoRequest() {
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(
                this,
                requestBean,
                new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String s) {
                        promptDialog.dismiss();
                        Tools.showMessage("修改成功");

                        // Only a non-empty nickname is copied into the stored user bean and saved,
                        // so other screens reading that bean see the new name.
                        if (requestBean.user_nickname != null && !"".equals(requestBean.user_nickname.toString())) {
                            ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
                            bean.user_nickname = (String) requestBean.user_nickname;
                            MyAppcation.getMyAppcation().saveUserBean(bean);
                        }
                        // Signals MainLeftFragment through the application with code 0 before the
                        // screen closes.
                        MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 0);
                        finish();
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                }
        );
    }
}
