/*
 * Shows the user's receiving address as text and as a QR code, with a button that copies it.
 * initData builds the loading dialog, wires the copy click and requests the address from the
 * server. The response fills the text view and starts a background task that encodes it into a
 * bitmap. The loading dialog opened before the request is closed by the error callback or once the
 * QR task finishes, so the text can appear before the image.
 */
package com.mitavik.weichuxing.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGenUserAddress;
import com.mitavik.weichuxing.tools.Tools;

public class GenReceiverFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.iv_scan_address)
    ImageView ivScanAddress;
    @Bind(R.id.tv_address_value)
    TextView tvAddressValue;
    @Bind(R.id.tv_copy_address)
    TextView tvCopyAddress;
    private LoadingDialog promptDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gen_receiver_fragment_layout, null);
        ButterKnife.bind(this, view);
        // With lazy loading on, data is loaded here only if the fragment is already visible;
        // otherwise initData is skipped at view creation.
        if(isSuppertLazyLoad) {
            if(isVisible) {
                initData();
            }
        }else {
            initData();
        }
        return view;
    }

    @Override
    public Object dataChang(int flag, Object data) {
        return super.dataChang(flag, data);
    }

    @Override
    public void initData() {
        // The dialog must exist before getUserAddress, which shows it at once.
        promptDialog = new LoadingDialog(getActivity());
        initEvent();
        getUserAddress();
    }

    private void initEvent() {
        tvCopyAddress.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_address:
                // Copies the text the address view shows at click time, as filled in by
                // getUserAddress.
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(tvAddressValue.getText().toString());
                Tools.showMessage("复制地址成功");
                break;
        }
    }

    private void getUserAddress() {
        promptDialog.show();
        RequestGenUserAddress request = new RequestGenUserAddress();
        MyAppcation.getMyAppcation().getPostData(getActivity(),request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // A null response leaves the text and the image untouched.
                if(response!=null) {
                    tvAddressValue.setText(response);
                    createChineseQRCodeNoLogo(response);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    private void createChineseQRCodeNoLogo(final String response) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encoding runs off the main thread, and the 220 dp edge is converted to pixels
                // for the current screen, e.g. 660 px at a density of 3.
                return QRCodeEncoder.syncEncodeQRCode(response, BGAQRCodeUtil.dp2px(getActivity(), 220), Color.BLACK);
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {
                    if(bitmap!=null) {
                        ivScanAddress.setImageBitmap(bitmap);
                        promptDialog.dismiss();
                    }else {
                        Toast.makeText(getActivity(), "生成二维码失败", Toast.LENGTH_SHORT).show();
                        promptDialog.dismiss();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        promptDialog.dismiss();
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
