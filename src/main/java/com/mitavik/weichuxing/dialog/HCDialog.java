/*
 * Dialog telling the user the car is outside a return area, showing the straight-line distance
 * from the app's stored location to the nearest return point item. A tappable "导航去这里？" tail, made
 * with a Clickable span, passes item to the listener, and an optional second line passes tempItem.
 * Content is built in init() during onCreate, and the window is set to 80% of the screen width.
 * The confirm button only dismisses the dialog.
 */
package com.mitavik.weichuxing.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.tools.StringTools;

public class HCDialog extends Dialog
{

    private Context context;
    private CharSequence titleStr;
    private ResponseAllNetworkCoords.Point item;
    private CharSequence quedingStr;
    private OnClickListener l;
    /**
     * Optional alternative point; when null, as with the five-argument constructor, the switch
     * line is hidden.
     */
    private ResponseAllNetworkCoords.Point tempItem;

    public HCDialog(Context context, CharSequence title, ResponseAllNetworkCoords.Point item, CharSequence queding, OnClickListener l)
    {
        this(context, title, item, null, queding, l);
    }

    public HCDialog(Context context, CharSequence title, ResponseAllNetworkCoords.Point item, ResponseAllNetworkCoords.Point tempItem, CharSequence queding, OnClickListener l)
    {
        super(context, R.style.Dialog);
        this.context = context;
        this.titleStr = title;
        this.item = item;
        this.quedingStr = queding;
        this.l = l;
        this.tempItem = tempItem;
    }

    @SuppressLint("InflateParams")
    public void init()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_hc, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView tvTempContent = (TextView) view.findViewById(R.id.tv_temp_content);
        TextView queding = (TextView) view.findViewById(R.id.queding);
        queding.setOnClickListener(new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The confirm button only closes the dialog and never calls the listener.
                HCDialog.this.dismiss();
            }
        });
        if (quedingStr != null) queding.setText(quedingStr);
        title.setText(titleStr == null ? "" : titleStr);
        // With a null item the content and temp lines keep whatever the layout defines.
        if (item != null)
        {
            // AMapUtils returns the distance in metres; con drives both the formatted text and the
            // unit chosen below.
            float con = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), item.getLatLng());
            String cont = StringTools.getJuliString(con, 1000.0f);
            // Picks the unit suffix by distance, e.g. con 2500 gives "km" and con 800 gives "m";
            // the fee clause appears only when network_money > 0.
            if (con > 1000.0f)
            {
                cont = "车辆此时的位置不在还车区域内，距离最近的还车网点(" + item.getName() + (item.network_money > 0 ? "为收费网点，需要支付" + item.network_money + "元还车服务费" : "") + ")还有" + cont + "km，";
            }
            else
            {
                cont = "车辆此时的位置不在还车区域内，距离最近的还车网点(" + item.getName() + (item.network_money > 0 ? "为收费网点，需要支付" + item.network_money + "元还车服务费" : "") + ")还有" + cont + "m，";
            }
            String dao = "导航去这里？";
            // A transparent highlight stops the tapped span from flashing a background colour.
            content.setHighlightColor(Color.parseColor("#00000000"));
            SpannableString spanableInfo = new SpannableString(cont + dao);
            // The span covers only the dao suffix, from cont.length() to cont.length() + 6, so
            // tapping the explanatory text does nothing.
            spanableInfo.setSpan(new Clickable(l, item), cont.length(), cont.length() + dao.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spanableInfo);
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            if (tempItem != null)
            {
                tvTempContent.setVisibility(View.VISIBLE);
                tvTempContent.setText("切换免费网点(" + tempItem.getName() + ")");
                tvTempContent.setOnClickListener(new android.view.View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Passes tempItem to the listener but, unlike the confirm button, does not
                        // dismiss the dialog.
                        l.onClick(tempItem);
                    }
                });
            }
            else
            {
                tvTempContent.setVisibility(View.GONE);
            }
        }
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface OnClickListener
    {
        void onClick(ClusterItem item);
    }
}
