/*
 * Red-packet dialog that first shows an open button and, once the amount is known, swaps to a
 * result view with the money. init runs from onCreate and inflates the opening layout. Tapping
 * open starts an endless Y-axis spin on the button and notifies the listener's open. The caller
 * then passes the response to setmResponseOpenRedPacket, which replaces the content view, or calls
 * stopAnimation to halt the spin. Each close button calls dissMiss before dismissing, and back
 * press cannot cancel the dialog.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.response.bean.ResponseOpenRedPacket;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 开红包
 */

public class RedWalletDialog extends Dialog {
    Context context;
    /**
     * Optional; each use checks it for null at click time, so it may be set before or after
     * showing.
     */
    OpenRedWalletListrner mOpenRedWalletListrner;
    ImageView ivBg;
    ImageView ivOpen;

    ResponseOpenRedPacket mResponseOpenRedPacket;

    /**
     * Replaces the whole content view, so the spinning open button disappears with the old layout;
     * the amount is formatted twice, once for the large figure and once inside the sentence.
     */
    public void setmResponseOpenRedPacket(ResponseOpenRedPacket mResponseOpenRedPacket) {
        this.mResponseOpenRedPacket = mResponseOpenRedPacket;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_wallet_show_money, null);
        setContentView(view);
        TextView tvMoneyTip = (TextView) view.findViewById(R.id.tv_money_tip);
        TextView view1 = (TextView) view.findViewById(R.id.tv_tip);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        ImageView view2 = (ImageView) view.findViewById(R.id.iv_bg);
        // The formatted amount plus the yuan suffix passes through StringTools.getStyle with 10 dp
        // converted to pixels.
        tvMoney.setText(StringTools.getStyle(StringTools.getPriceFormat(mResponseOpenRedPacket.money) + "元", Tools.dp2px(10)));

        tvMoneyTip.setText("获得" + StringTools.getPriceFormat(mResponseOpenRedPacket.money) + "元红包，");

        // The result layout has its own close button, wired the same way as the opening one.
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenRedWalletListrner != null)
                    mOpenRedWalletListrner.dissMiss();
                dismiss();
            }
        });

    }

    public void setmOpenRedWalletListrner(OpenRedWalletListrner mOpenRedWalletListrner) {
        this.mOpenRedWalletListrner = mOpenRedWalletListrner;
    }

    public RedWalletDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Set after init, so only the close buttons end the dialog; back press and touches outside
        // do nothing.
        setCancelable(false);
    }


    public void stopAnimation() {
        // Requires init to have run, i.e. the dialog has been shown once, because ivOpen is
        // assigned there.
        ivOpen.clearAnimation();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_wallet, null);
        ivOpen = (ImageView) view.findViewById(R.id.iv_open);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        setContentView(view);
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyYAnimation myYAnimation = new MyYAnimation();
                // A repeat count of Integer.MAX_VALUE keeps the 800 ms turns going until
                // stopAnimation clears it or the layout is replaced.
                myYAnimation.setRepeatCount(Integer.MAX_VALUE);
                ivOpen.startAnimation(myYAnimation);
                if (mOpenRedWalletListrner != null)
                    mOpenRedWalletListrner.open();
            }
        });
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenRedWalletListrner!=null)
                    mOpenRedWalletListrner.dissMiss();
                dismiss();
            }
        });
    }

    public static class MyYAnimation extends Animation {
        Camera camera = new Camera();
        int centerX;
        int centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is the view's centre, e.g. a 200 by 200 px view spins around (100, 100).
            this.centerX = width / 2;
            this.centerY = height / 2;
            setDuration(800);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            camera.save();
            // Linear time maps straight to angle: a quarter of the way through is 90 degrees, when
            // the image is edge-on.
            camera.rotateY(360 * interpolatedTime);
            camera.getMatrix(matrix);
            // Moving the centre to the origin before the camera rotation and back afterwards makes
            // the turn happen around the centre instead of the left edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    /**
     * open fires when the open button is tapped; dissMiss fires just before either close button
     * dismisses the dialog.
     */
    public interface OpenRedWalletListrner {
        void open();

        void dissMiss();
    }
}
