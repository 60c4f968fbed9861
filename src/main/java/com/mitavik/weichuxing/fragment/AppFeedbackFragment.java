/*
 * Fragment for sending app feedback. onCreateView inflates the layout and binds the text field and
 * the submit view through ButterKnife. Tapping submit posts the typed text with app_type 1 while a
 * progress dialog shows. On success it shows a thank-you message and finishes the host activity;
 * on error it only hides the progress dialog and leaves the text for another try.
 */
package com.mitavik.weichuxing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestFeedback;
import com.mitavik.weichuxing.tools.Tools;

public class AppFeedbackFragment extends BaseFragment {
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_pay)
    TextView tvPay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_appfeedback, null);
        ButterKnife.bind(this, view);
        // With lazy loading, data is initialised only if the fragment is already visible;
        // otherwise it is initialised at once. initData is empty here, so both paths do nothing
        // extra.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    @Override
    public void initData() {

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound fields so they stop referring to
        // the old view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        feedbackRequest();
    }

    private void feedbackRequest() {
        RequestFeedback requestBean = new RequestFeedback();
        requestBean.app_type = 1;
        // The text is sent as typed; an empty field still sends a request with empty content.
        requestBean.content = etContent.getText().toString();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                Tools.showMessage("谢谢您反馈的意见,我们将会及时跟进并改进。");
                getActivity().finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }
}
