/*
 * Runs quick identity verification from an ID card photo and a hand-held photo, built on
 * BaseAuthorizeFragment, which supplies the request bean, recognised card data, bitmaps, status
 * and views. submitData rejects recognised card data that has no number, copies the card data and
 * base64 images into the request and posts it with checkType 0. When the user information status
 * is -1 and card data exists, the card number is first posted as a check request, and the main
 * request is sent only after that succeeds. On success the image fields are cleared, the start
 * activity is finished, the main left fragment is notified and attachments are uploaded;
 * upAttachmentsStatus then closes the host activity.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.AuthorizeFastFailActivity;
import com.mitavik.weichuxing.AuthorizeStartActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.request.bean.RequestCheckIdentity;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Tools;

/**
 * @describe 快速认证
 */
public class AuthorizeFastFragment extends BaseAuthorizeFragment {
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
    public void submitData() {
        // Blocks only when card data exists but its number is null or empty. With no card data at
        // all, submission continues without identity fields.
        if (mIdCardBean != null && (mIdCardBean.id_card_number == null || "".equals(mIdCardBean.id_card_number))) {
            Tools.showMessage("身份证号识别失败，请重新拍摄");
            return;
        }
        if (mIdCardBean != null) {
            requestBean.identity = mIdCardBean.id_card_number;
            requestBean.identity_name = mIdCardBean.name;
            requestBean.identity_address = mIdCardBean.address;
        }
        promptDialog.show();
        requestBean.driving_license_expire = getDrivingLicenseExpire();
        requestBean.checkType = 0;
        // Key 1 holds the front photo and key 2 the hand-held photo. A missing bitmap leaves the
        // request field as it was.
        if (bitmaps.get(1) != null) {
            requestBean.identity_front_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmaps.get(1));
        }
        if (bitmaps.get(2) != null) {
            requestBean.people_and_identity_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmaps.get(2));
        }
        // This listener also receives response codes. Code 5001 opens the failure screen, closes
        // the start activity, notifies the main left fragment and finishes this activity. Code
        // 5002 shows the returned message in the error tip. Any other code only hides the progress
        // dialog.
        GetDataInterFaceCopy<String> mListener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                if (code == 5001) {
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeFastFailActivity.class);
                    startActivity(intent);
                    MyAppcation.getMyAppcation().finish(AuthorizeStartActivity.class);
                    MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 2);
                    getActivity().finish();
                } else if (code == 5002) {
                    tvTipError.setText(msg);
                    tvTipError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response) {
                // Clears the large base64 strings so the shared bean does not keep them after a
                // successful upload.
                requestBean.driving_licence_front_img = null;
                requestBean.driving_licence_counterpart_img = null;
                requestBean.identity_front_img = null;
                requestBean.people_and_identity_img = null;
                Tools.showMessage("上传成功");
                MyAppcation.getMyAppcation().finish(AuthorizeStartActivity.class);
                MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 2);
                // The progress dialog is not dismissed here; upAttachmentsStatus dismisses it.
                upAttachmentsImg();
            }
        };
        DisssmissInterFace mErrorListener = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        // The pre-check runs only while the status is -1 and card data exists. On a check error
        // the shared error listener hides the dialog and the main request is never sent.
        if (statusBean.user_information_status == -1 && mIdCardBean != null) {
            RequestCheckIdentity mRequestCheckIdentity = new RequestCheckIdentity();
            mRequestCheckIdentity.identity = mIdCardBean.id_card_number;
            MyAppcation.getMyAppcation().getPostData(this, mRequestCheckIdentity, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    MyAppcation.getMyAppcation().getPostData(this, requestBean, mListener, mErrorListener);
                }
            }, mErrorListener);
        } else {
            MyAppcation.getMyAppcation().getPostData(this, requestBean, mListener, mErrorListener);
        }
    }

    @Override
    public boolean isAuthorizeByrchiveNo() {
        return true;
    }

    @Override
    public void setViewText() {
        tvIdentityFrontImgTip.setText("身份证正面");
        tvPeopleAndIdentityImgTip.setText("手持身份证");
        tvTipBottom.setText("1.照片清晰，无遮光，无反光。\n2.辅助证件可选传1~4张");
    }

    /**
     * Finishes the host activity whether or not the attachment upload succeeded.
     */
    @Override
    public void upAttachmentsStatus(boolean isSuccess) {
        promptDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public boolean isShowCheckedImgInfo() {
        // Checked-image info is shown only when a status is loaded and its identity_type is 0, the
        // same value this fragment sends as checkType.
        return statusBean != null && statusBean.identity_type == 0;
    }
}
