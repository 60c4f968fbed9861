/*
 * Sends the travel-permit verification request with the two captured permit photos, then uploads
 * attachments once it succeeds. The flow matches the ID-card fragment with checkType 2, with no
 * empty-number check and no preliminary identity check. On success it closes
 * AuthorizeStartActivity, refreshes MainLeftFragment and calls upAttachmentsImg. On failure it
 * only dismisses the dialog.
 */
package com.mitavik.weichuxing.fragment;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.AuthorizeStartActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 通行证
 */

public class AuthorizeHMTFragment extends BaseAuthorizeFragment {


    @Override
    public void submitData() {
        // Recognised card fields are copied when present. An empty card number is not rejected
        // here, unlike the ID-card variant.
        if (mIdCardBean != null) {
            requestBean.identity = mIdCardBean.id_card_number;
            requestBean.identity_name = mIdCardBean.name;
            requestBean.identity_address = mIdCardBean.address;
        }
        promptDialog.show();
        requestBean.driving_license_expire = getDrivingLicenseExpire();
        // Type 2 marks a permit submission, matching identity_type 2 in isShowCheckedImgInfo.
        requestBean.checkType = 2;
        // Key 1 is the permit front and key 2 the hand-held permit; absent photos leave the
        // request fields untouched.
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

                MyAppcation.getMyAppcation().finish(AuthorizeStartActivity.class);
                MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 2);
                upAttachmentsImg();
            }
        };
        DisssmissInterFace mErrorListener = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };


        // Posted directly with no identity pre-check, whatever the user's information status.
        MyAppcation.getMyAppcation().getPostData(this, requestBean, mListener, mErrorListener);

    }

    @Override
    public void setViewText() {

        tvIdentityFrontImgTip.setText("通行证证正面");
        tvPeopleAndIdentityImgTip.setText("手持通行证");
    }

    @Override
    public boolean isAuthorizeByLocat() {
        return false;
    }

    @Override
    public int getIMG1() {
        return R.mipmap.authentication_img_permit;
    }

    @Override
    public int getIMG2() {
        return R.mipmap.authentication_img_permit_hand;
    }

    @Override
    public int getPassIMG1() {
        return R.mipmap.authentication_img_permit_pass;
    }

    @Override
    public int getPassIMG2() {
        return R.mipmap.authentication_img_permit_hand_pass;
    }

    @Override
    public void upAttachmentsStatus(boolean isSuccess) {
        promptDialog.dismiss();

        getActivity().finish();
    }

    @Override
    public boolean isShowCheckedImgInfo() {
        return statusBean != null && statusBean.identity_type == 2;
    }
}
