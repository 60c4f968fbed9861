/*
 * Offers driving navigation from startLatLng to endLatLng, either in the in-app BasicNaviActivity
 * or in an installed external map app. onCreate inflates the layout, sizes the window to the
 * screen area below the status bar, and calls initView. initView hides each external option whose
 * app is missing or whose URI cannot be resolved. onClick then builds an app-specific intent from
 * location, starts it, and dismisses the dialog. Baidu coordinates are first passed through
 * gaoDeToBaidu.
 */
package com.mitavik.weichuxing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.mitavik.weichuxing.BasicNaviActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.ScreenUtils;

public class NaviDialog extends Dialog implements View.OnClickListener{

    TextView tvGaoDe;
    TextView tvBaiDu;
    TextView tvTengcent;
    TextView tvDissmiss;
    TextView tvMyapp;
    View vGaoDe;
    View vBaiDu;
    View vTengcent;
    private Activity mContext;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Destination as {latitude, longitude}; index 0 is used as latitude in every URI built below.
     */
    double[] location;

    public NaviDialog(Activity context, LatLng startLatLng, LatLng endLatLng) {
        super(context, R.style.share_Dialog);
        mContext = context;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        // endLatLng is dereferenced here, so it must not be null.
        this.location = new double[]{endLatLng.latitude, endLatLng.longitude};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_navi, null);
        setContentView(view);
        tvGaoDe = (TextView) view.findViewById(R.id.tv_gao_de);
        tvBaiDu = (TextView) view.findViewById(R.id.tv_bai_du);
        tvTengcent = (TextView) view.findViewById(R.id.tv_tengcent);
        tvDissmiss = (TextView) view.findViewById(R.id.tv_dissmiss);
        tvMyapp = (TextView) view.findViewById(R.id.tv_myapp);
        vGaoDe =  view.findViewById(R.id.v_gao_de);
        vBaiDu =  view.findViewById(R.id.v_bai_du);
        vTengcent =  view.findViewById(R.id.v_tengcent);

        tvGaoDe.setOnClickListener(this);
        tvBaiDu.setOnClickListener(this);
        tvTengcent.setOnClickListener(this);
        tvDissmiss.setOnClickListener(this);
        tvMyapp.setOnClickListener(this);


        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.alpha = 1;
        params.gravity = Gravity.BOTTOM;

        params.width = ScreenUtils.getScreenWidth(mContext);
        // The height is the screen height minus the status bar height, so the bottom-anchored
        // window fills the area under the status bar.
        params.height = ScreenUtils.getScreenHeight(mContext)-ScreenUtils.getStatusHeight(mContext);
        win.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView() {
        // The Gaode and Baidu entries, along with their divider views, are shown only when that
        // package name is installed.
        if (checkApkExist("com.autonavi.minimap")){
            tvGaoDe.setVisibility(View.VISIBLE);
            vGaoDe.setVisibility(View.VISIBLE);
        }else {
            tvGaoDe.setVisibility(View.GONE);
            vGaoDe.setVisibility(View.GONE);
        }

        if (checkApkExist("com.baidu.BaiduMap")){
            tvBaiDu.setVisibility(View.VISIBLE);
            vBaiDu.setVisibility(View.VISIBLE);
        }else {
            tvBaiDu.setVisibility(View.GONE);
            vBaiDu.setVisibility(View.GONE);
        }

        // The Tencent entry is checked differently: it is shown when some activity resolves the
        // same qqmap route URI that onClick will launch.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord="+location[0]+","+location[1]);
        intent.setData(uri);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            // Open OK
            tvTengcent.setVisibility(View.VISIBLE);
            vTengcent.setVisibility(View.VISIBLE);
        }else {
            tvTengcent.setVisibility(View.GONE);
            vTengcent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dissmiss:
                dismiss();
                break;
            case R.id.tv_myapp:
                // In-app navigation passes both ends as NaviLatLng extras named mStartLatlng and
                // mEndLatlng for BasicNaviActivity.
                Intent intent = new Intent(MyAppcation.getMyAppcation(),BasicNaviActivity.class);
                NaviLatLng mEndLatlng = new NaviLatLng(location[0], location[1]);
                NaviLatLng mStartLatlng = new NaviLatLng(startLatLng.latitude, startLatLng.longitude);
                intent.putExtra("mStartLatlng", mStartLatlng);
                intent.putExtra("mEndLatlng", mEndLatlng);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_gao_de:
                // The Gaode route URI carries only the destination (dlat, dlon), so that app plans
                // from its own position. setPackage limits the intent to that package.
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://route?sourceApplication=" +
                        "示例应用" + "&dlat="+location[0]+"&dlon="+location[1]+"&dev=0&t="+0));
                intent1.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent1);
                dismiss();
                break;
            case R.id.tv_bai_du:
                Intent intent2 = new Intent();

                // gaoDeToBaidu takes longitude first and returns longitude at index 0 and latitude
                // at index 1, which is why the URI writes index 1 before index 0 to give lat,lng.
                double[] t =  gaoDeToBaidu(location[1], location[0]);
                double[] tStart =  gaoDeToBaidu(startLatLng.longitude, startLatLng.latitude);
                intent2.setData(Uri.parse("baidumap://map/direction?origin="+tStart[1]+","+tStart[0]
                        +"&destination=" + t[1] + ","+t[0]+"&mode=driving"));

                mContext.startActivity(intent2);
                dismiss();
                break;
            case R.id.tv_tengcent:
                Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.VIEW");
                intent3.addCategory("android.intent.category.DEFAULT");
                Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord="+location[0]+","+location[1]);
                intent3.setData(uri);
                mContext.startActivity(intent3);
                dismiss();
                break;

        }
    }


    /**
     * Works in polar form: the radius z and angle theta of the (lon, lat) point each get a small
     * sine or cosine perturbation. The point is then turned back into x and y and shifted by fixed
     * offsets. Despite the array's name, index 0 holds the x (longitude) value and index 1 the y
     * (latitude) value.
     */
    public static double[] gaoDeToBaidu(double gd_lon,double gd_lat) {

        double[] bd_lat_lon =  new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }


    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName ： 应用包名
     */
    private boolean checkApkExist(String packageName) {
        boolean bool = false;
        // An empty package name returns false without querying the package manager.
        if (!TextUtils.isEmpty(packageName)){
            try {
                // A successful lookup means the package manager knows the package;
                // NameNotFoundException is the only outcome treated as absent.
                mContext.getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                bool = true;
            } catch (PackageManager.NameNotFoundException e) {
                bool = false;
            }
        }
        return bool;
    }
}
