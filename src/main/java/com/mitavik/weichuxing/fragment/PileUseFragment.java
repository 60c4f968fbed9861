/*
 * Shows the live state of one charging order and lets the user end it. Once setStart_chargeBean
 * and setMainActivityInterFace have been called, initData builds a status request from the start
 * response's order number and attaches a TimeUtil timer whose ticks post that request. Each reply
 * is parsed into ResponseCharingStating and written into the text views; depending on its status,
 * it opens the order detail screen, stops polling or shows a message. The isCancel flag is set
 * whenever polling is stopped for good, and it keeps onResume from restarting the timer. After the
 * first layout pass the fragment also reports its panel heights to the main activity, and
 * setOffext slides the stop button as that panel moves.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.PileOrderDetailActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.myinterface.ScrollInterFaceAble;
import com.mitavik.weichuxing.request.bean.RequestCharingStating;
import com.mitavik.weichuxing.request.bean.RequestStopCharge;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseCharingStating;
import com.mitavik.weichuxing.response.bean.ResponseStartCharge;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

public class PileUseFragment extends BaseFragment implements View.OnClickListener, ScrollInterFaceAble {

    /**
     * Holds the latest parsed status reply and stays null until the first successful tick. The
     * stop button reads the order number and pile number from it.
     */
    ResponseCharingStating bean;
    @Bind(R.id.tv_address) TextView tvAddress;
    @Bind(R.id.tv_cost) TextView tvCost;
    @Bind(R.id.tv_power) TextView tvPower;
    @Bind(R.id.tv_chargin_time) TextView tvCharginTime;
    @Bind(R.id.tv_charging_number) TextView tvChargingNumber;
    @Bind(R.id.rl_btn) RelativeLayout rlBtn;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.ll_top) LinearLayout llTop;
    @Bind(R.id.layout) RelativeLayout layout;
    /**
     * Becomes true once polling is stopped by finishCharge, by a status of 3 or by any
     * onResponseCode callback. Nothing sets it back to false, so after that onResume never
     * restarts the timer.
     */
    private boolean isCancel = false;

    /**
     * Measured once and then reused, so later calls to viewTreeObserver report the same heights.
     */
    private CustomHeightBean mCustomHeightBean;
    private MainActivityInterFace mainActivityInterFace;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the fragment is not in the foreground; onResume decides whether to
        // restart it.
        task.cancel();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbinding so that no further ticks post requests once the views are
        // cleared.
        task.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts only when there is a non-null user bean and polling has not been
        // stopped for good.
        if (MyAppcation.getMyAppcation().getUserBean()!=null){
            if (!isCancel){
                task.start();
            }
        }
    }

    /**
     * Must be set before initData runs, because initData reads its orderNo without a null check.
     */
    ResponseStartCharge start_chargeBean;
    public void setStart_chargeBean(ResponseStartCharge start_chargeBean) {
        this.start_chargeBean = start_chargeBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_pile_use, null);
        ButterKnife.bind(this, view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Heights are zero until the view has been laid out, so measurement waits for the first
        // global layout. The listener then removes itself, so it runs once per inflated view.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }
        });
        // With lazy loading on, initData runs here only if the fragment is already visible.
        if (isSuppertLazyLoad){
            if (isVisible){
                initData();
            }
        }else {
            initData();
        }
        return view;
    }

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        if(mCustomHeightBean==null){
            mCustomHeightBean  = new CustomHeightBean();
            // exitOffset is the full panel height, and maxOffset is what remains after the top
            // strip and the button. For example, heights of 600, 200 and 100 give an exitOffset of
            // 600 and a maxOffset of 300.
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = layout.getHeight() - llTop.getHeight()-rlBtn.getHeight();
        }
        // mainActivityInterFace must already be set, since it is called without a null check.
        // initRect follows so the button's resting bounds come from the same completed layout.
        mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
        initRect();
    }


    RequestCharingStating requestBean;
    GetDataInterFace<String> listener;
    DisssmissInterFace in;

    @Override
    public void initData() {
        if (promptDialog!=null){
            promptDialog.setBackKeyDownIsDismiss(false);
        }

        // One request object is built per initData call and reposted on every tick.
        requestBean = new RequestCharingStating();
        requestBean.orderNo=start_chargeBean.orderNo;
        listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                // Both branches stop polling and mark it cancelled, so any code delivered here
                // ends status updates for this fragment; code -1 just returns earlier.
                promptDialog.dismiss();
                if (code == -1) {
                    task.cancel();
                    isCancel = true;
                    return;
                } else {
                    task.cancel();
                    isCancel = true;
                }
            }

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The reply can arrive after the fragment has left its activity, and returning
                // here avoids writing to views that may be gone.
                if (getActivity() == null) {
                    return;
                }
                bean = JSON.parseObject(response, ResponseCharingStating.class);
                tvAddress.setText(bean.charging_pile_network_name);
                tvPower.setText(bean.Soc+"度");
                // CharginTime is divided by 60 with long division before formatting, so 3725
                // becomes 62 and the remainder is dropped.
                tvCharginTime.setText(StringTools.getTime(bean.CharginTime/60L));
                tvCost.setText(bean.TotalMoney+"元");
                tvChargingNumber.setText(bean.charging_pile_number);
                // Status 2 ends the session: the detail screen opens for this order and
                // finishCharge stops polling. Status 3 stops polling and shows the server text,
                // status 4 shows the text but keeps polling, and any other value only refreshes
                // the views.
                switch (bean.status){
                    case 2:
                        Intent intent = new Intent(MyAppcation.getMyAppcation(), PileOrderDetailActivity.class);
                        intent.putExtra("orderId", bean.orderNo);
                        intent.putExtra("status", true);
                        startActivity(intent);
                        finishCharge();
                        break;
                    case 3:
                        task.cancel();
                        isCancel = true;
                        Tools.showMessage(bean.statusDesc);
                        break;
                    case 4:
                        Tools.showMessage(bean.statusDesc);
                        break;
                }
            }
        };

        in = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        if (task!=null){
            task.setTimeListener(new TimeUtil.TimeListener() {
                @Override
                public void timeOnTick(long time) {
                    // Each tick reposts the same requestBean with the shared listener and error
                    // handler.
                    MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, in);
                }

                @Override
                public void timeFinish() {
                    // When the timer runs out it is restarted, so polling continues until
                    // something cancels it.
                    task.cancel();
                    task.start();
                }
            });
            // The prompt dialog stays up until the first response, code or error arrives, and each
            // of these dismisses it.
            promptDialog.show();
            task.start();
        }
    }

    @OnClick(R.id.rl_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_btn:
                // The stop request needs the order and pile numbers from a status reply, so
                // without one the user is asked to try again later.
                if (bean!=null){
                    TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "立即结束充电吗?", new MyDialogButton() {
                        @Override
                        public void setTitle(int flag, String title) {
                            // Runs from the confirm dialog's callback. This local requestBean
                            // shadows the status request field.
                            RequestStopCharge requestBean = new RequestStopCharge();
                            requestBean.orderNo=bean.orderNo;
                            requestBean.connectorId=bean.charging_pile_number;
                            promptDialog.show();

                            MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
                                @Override
                                public void onResponse(String response) {
                                    promptDialog.dismiss();
                                    // A successful stop follows the same path as status 2: it
                                    // opens the order detail screen and ends polling.
                                    Intent intent = new Intent(MyAppcation.getMyAppcation(), PileOrderDetailActivity.class);
                                    intent.putExtra("orderId", bean.orderNo);
                                    intent.putExtra("status", true);
                                    startActivity(intent);
                                    finishCharge();
                                }
                            }, new DisssmissInterFace() {
                                @Override
                                public void putError(VolleyError error) {
                                    promptDialog.dismiss();
                                }
                            });
                        }
                    });
                    tipDialog.show();
                }else {
                    Tools.showMessage("获取金额失败，请稍后再试！");
                }
                break;
        }
    }

    /**
     * Created along with the instance, so getGetMoneySecond() is read only once, at construction.
     * For example, a value of 5 gives the arguments 50 and 5.
     */
    TimeUtil task = new TimeUtil(MyAppcation.getMyAppcation().getGetMoneySecond() * 10
            , MyAppcation.getMyAppcation().getGetMoneySecond());

    /**
     * Ends polling for good and tells the main activity that charging has stopped;
     * mainActivityInterFace must already be set.
     */
    public void finishCharge(){
        task.cancel();
        isCancel = true;
        mainActivityInterFace.stopChanging();
    }


    private Rect mRect;
    @Override
    public void setOffext(int currentProgress) {
        // Does nothing until the button is bound and initRect has recorded its resting bounds.
        if(rlBtn!=null && mRect != null){
            // Shifts the button up by currentProgress from its recorded bounds, so top 500 and
            // bottom 600 with a progress of 40 become 460 and 560. The bottom margin is set to the
            // same amount so the layout parameters match the shifted position.
            rlBtn.layout(mRect.left,-currentProgress+ mRect.top,mRect.right,mRect.bottom-currentProgress);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
            params.setMargins(0,0,0,currentProgress);
            rlBtn.setLayoutParams(params);
        }
    }

    @Override
    public void initRect() {
        // Captured only once, so later calls keep the first laid-out position as the reference for
        // setOffext.
        if(mRect == null){
            int left = rlBtn.getLeft();
            int top = rlBtn.getTop();
            int right = rlBtn.getRight();
            int bottom = rlBtn.getBottom();
            mRect = new Rect(left,top,right,bottom);
        }
    }
}
