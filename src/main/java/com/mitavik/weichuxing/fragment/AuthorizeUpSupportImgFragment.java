/*
 * Uploads supplementary photos only, without resubmitting identity data. completeInit hides the
 * top section and shows the bottom layout. validateData requires at least one picked photo, and
 * submitData only shows the dialog and calls upAttachmentsImg. upAttachmentsStatus closes the flow
 * on success; on failure it only dismisses the dialog, leaving the user on the screen to retry.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;

import com.mitavik.weichuxing.AuthorizeCompleteActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 补采资料
 */

public class AuthorizeUpSupportImgFragment extends BaseAuthorizeFragment {
    @Override
    protected void completeInit() {
        // Runs the base setup first, then overrides the visibility of the two layouts it
        // configured.
        super.completeInit();
        llTop.setVisibility(View.GONE);
        llBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitData() {
        promptDialog.show();

        upAttachmentsImg();
    }

    @Override
    public void setViewText() {

    }


    @Override
    protected boolean validateData() {
        if (list == null || list.size() == 0) {
            Tools.showMessage("至少选择一张照片");
            return false;
        }

        return true;
    }

    @Override
    public boolean isAuthorizeByLocat() {
        return false;
    }

    @Override
    public int getIMG1() {
        return R.mipmap.authentication_img_card_pass;
    }

    @Override
    public int getIMG2() {
        return R.mipmap.authentication_img_card_hand_pass;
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

        // Success closes AuthorizeCompleteActivity and then this activity; failure keeps the
        // screen open after dismissing the dialog.
        if (isSuccess) {
            MyAppcation.getMyAppcation().finish(AuthorizeCompleteActivity.class);

            Tools.showMessage("上传成功！");
            getActivity().finish();
        }

    }

    @Override
    public boolean isShowCheckedImgInfo() {
        return false;
    }
}
