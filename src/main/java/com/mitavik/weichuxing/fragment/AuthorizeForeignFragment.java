/*
 * Runs passport verification on BaseAuthorizeFragment, showing passport images where the quick
 * mode shows card images. submitData copies any recognised document data and the base64 front and
 * hand-held photos into the shared request, sets checkType 3 and posts it. It skips the
 * card-number check and the empty-number guard that the quick mode uses. On success it closes the
 * start activity, notifies the main left fragment and uploads attachments; upAttachmentsStatus
 * then dismisses the progress dialog and finishes the host activity.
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
 * @describe 外国护照
 * isAuthorizeByLocat:  no
 * checkType: 3
 */
public class AuthorizeForeignFragment extends BaseAuthorizeFragment {
    @Override
    public boolean isAuthorizeByLocat() {
        return false;
    }

    @Override
    public int getIMG1() {
        return R.mipmap.authentication_img_passport;
    }

    @Override
    public int getIMG2() {
        return R.mipmap.authentication_img_passport_hand;
    }

    @Override
    public int getPassIMG1() {
        return R.mipmap.authentication_img_passport_pass;
    }

    @Override
    public int getPassIMG2() {
        return R.mipmap.authentication_img_passport_hand_pass;
    }

    @Override
    public void submitData() {
        // Recognised data is copied even when its number is empty, because no check is made here.
        if (mIdCardBean != null) {
            requestBean.identity = mIdCardBean.id_card_number;
            requestBean.identity_name = mIdCardBean.name;
            requestBean.identity_address = mIdCardBean.address;
        }
        promptDialog.show();
        requestBean.driving_license_expire = getDrivingLicenseExpire();
        requestBean.checkType = 3;
        if (bitmaps.get(1) != null) {
            requestBean.identity_front_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmaps.get(1));
        }
        if (bitmaps.get(2) != null) {
            requestBean.people_and_identity_img = "suffix:jpg;base64;" + ImageTool.bitmap2StrByBase64(bitmaps.get(2));
        }
        // Plain listener: response codes get no separate handling, and every success path
        // continues to the attachment upload.
        GetDataInterFace<String> mListener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                Tools.showMessage("上传成功");
                MyAppcation.getMyAppcation().finish(AuthorizeStartActivity.class);
                MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 2);
                upAttachmentsImg();
            }
        };
        DisssmissInterFace mErrorListener = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On error only the progress dialog is hidden, and the screen stays open for
                // another attempt.
                promptDialog.dismiss();
            }
        };
        MyAppcation.getMyAppcation().getPostData(this, requestBean, mListener, mErrorListener);
    }


    @Override
    public void setViewText() {
        tvIdentityFrontImgTip.setText("护照正面");
        tvPeopleAndIdentityImgTip.setText("手持护照");
    }

    @Override
    public void upAttachmentsStatus(boolean isSuccess) {
        promptDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public boolean isShowCheckedImgInfo() {
        // Checked-image info is shown only when a status is loaded and its identity_type is 3, the
        // value this fragment sends as checkType.
        return statusBean != null &&statusBean.identity_type == 3;
    }
}
