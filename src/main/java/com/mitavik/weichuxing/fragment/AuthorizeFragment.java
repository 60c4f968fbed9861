/*
 * Sends the ID-card verification request built from the recognised card data and the two captured
 * photos, then uploads extra attachments once it succeeds. submitData fills the shared requestBean
 * inherited from BaseAuthorizeFragment, shows promptDialog and posts the request. For a user whose
 * information status is -1, it first runs an identity check and only then posts the request. On
 * success it closes AuthorizeStartActivity, refreshes MainLeftFragment and starts
 * upAttachmentsImg. Any network error only dismisses the dialog.
 */
package com.mitavik.weichuxing.fragment;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.AuthorizeStartActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestCheckIdentity;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 身份证
 */

public class AuthorizeFragment extends BaseAuthorizeFragment {


    @Override
    public void submitData() {
        // A scan whose card number came back null or empty is rejected before the dialog appears.
        // When mIdCardBean itself is null, this check is skipped and the request goes out without
        // identity fields.
        if (mIdCardBean != null && (mIdCardBean.id_card_number == null || "".equals(mIdCardBean.id_card_number))) {
            Tools.showMessage("身份证号识别失败，请重新拍摄");
            return;
        }
        if (mIdCardBean != null) {
            requestBean.identity = mIdCardBean.id_card_number;
            requestBean.identity_name = mIdCardBean.name;
            requestBean.identity_address = mIdCardBean.address;
        }
        // The dialog stays open until putError or upAttachmentsStatus dismisses it.
        promptDialog.show();
        requestBean.driving_license_expire = getDrivingLicenseExpire();
        // Type 1 marks an ID-card submission; AuthorizeHMTFragment sends 2, matching the
        // identity_type checks in isShowCheckedImgInfo.
        requestBean.checkType = 1;
        // Key 1 holds the front photo and key 2 the hand-held photo, matching the labels set in
        // setViewText. A missing photo leaves its field unchanged rather than empty.
        if (bitmaps.get(1) != null) {
            requestBean.identity_front_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmaps.get(1));
        }
        if (bitmaps.get(2) != null) {
            requestBean.people_and_identity_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmaps.get(2));
        }

        final GetDataInterFace<String> mListener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                Tools.showMessage("资料上传成功");
                // Closes the start screen and tells MainLeftFragment to refresh with code 2 before
                // the attachment upload starts.
                MyAppcation.getMyAppcation().finish(AuthorizeStartActivity.class);
                MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 2);
                upAttachmentsImg();
            }
        };
        // Shared by both requests, so a failure of either the identity check or the main post ends
        // with the dialog dismissed.
        final DisssmissInterFace mErrorListener = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        // Status -1 with a recognised card means the number is checked first. The main request is
        // posted only from that check's success callback, so a failed check never submits the
        // data.
        if (statusBean.user_information_status == -1 && mIdCardBean != null) {
            RequestCheckIdentity mRequestCheckIdentity = new RequestCheckIdentity();
            mRequestCheckIdentity.identity = mIdCardBean.id_card_number;
            MyAppcation.getMyAppcation().getPostData(this, mRequestCheckIdentity, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    MyAppcation.getMyAppcation().getPostData(AuthorizeFragment.this, requestBean, mListener, mErrorListener);
                }
            }, mErrorListener);
        } else {
            MyAppcation.getMyAppcation().getPostData(this, requestBean, mListener, mErrorListener);
        }
    }

    @Override
    public void setViewText() {

        tvIdentityFrontImgTip.setText("身份证正面");
        tvPeopleAndIdentityImgTip.setText("手持身份证");
    }

    @Override
    public boolean isAuthorizeByLocat() {
        return true;
    }

    @Override
    public int getIMG1() {
        return R.mipmap.authentication_img_card;
    }

    @Override
    public int getIMG2() {
        return R.mipmap.authentication_img_card_hand;
    }

    @Override
    public int getPassIMG1() {
        return R.mipmap.authentication_img_card_pass;
    }

    @Override
    public int getPassIMG2() {
        return R.mipmap.authentication_img_card_hand_pass;
    }

    @Override
    public void upAttachmentsStatus(boolean isSuccess) {
        promptDialog.dismiss();

        getActivity().finish();
    }

    @Override
    public boolean isShowCheckedImgInfo() {
        return statusBean != null && statusBean.identity_type == 1;
    }
}
