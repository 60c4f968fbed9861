/*
 * Holds a list of charging-pile sites, a times value and an is_update flag. Each PileNetWork
 * implements ClusterItem, so the map code can place it with getLatLng and draw it with
 * getImageBitmap. The methods that have nothing to report return fixed values (0 cars, no images,
 * type 1).
 */
package com.mitavik.weichuxing.response.bean;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.tools.ImageTool;

import java.util.ArrayList;

public class ResponseAllNetwork {
	public ArrayList<PileNetWork> points;
	public int times;// 2 路况时间 3:蓝牙开锁间隔
	public int  is_update;//需要更新网点

	public static class PileNetWork implements ClusterItem {
		private static final long serialVersionUID = -5072427623198814932L;
		public int pileNetworkId;
		public String charging_network_name;// 网点名称
		public double latitude;
		public double longitude;
		public int is_self;// 否微出行自营网点 1 是 2 否
		public int is_fast;// 是否快桩,快桩为1,慢桩为2
		/**
		 * If building the LatLng throws, the stack trace is printed and (0, 0) is returned instead
		 * of the exception reaching the map code.
		 */
		@Override
		public LatLng getLatLng() {
			LatLng latLng ;
			try {
				latLng = new LatLng(latitude, longitude);
			}catch (Exception e){
				e.printStackTrace();
				latLng = new LatLng(0.00, 0.00);
			}

			return latLng;
		}

		@Override
		public String getName() {
			return charging_network_name;
		}

		@Override
		public int getNetworkId() {
			return pileNetworkId;
		}

		/**
		 * Fixed answers: these items report 0 cars for any type, no images and cluster type 1.
		 */
		@Override
		public int getCars(int type) {
			return 0;
		}

		/**
		 * Loads the icon through ImageTool using the application context, so no Activity is
		 * needed; the type argument is not used.
		 */
		@Override
		public Bitmap getImageBitmap(int type) {
			Bitmap mip = null;
			if (this.is_fast ==1){
                mip = ImageTool.getBitmap("",MyAppcation.getMyAppcation(), R.mipmap.charging_icon_slow_press);
			}else {
                mip = ImageTool.getBitmap("",MyAppcation.getMyAppcation(), R.mipmap.charging_icon_slow_press);
			}


			return mip;
		}

		@Override
		public boolean hasImgs() {
			return false;
		}

		@Override
		public int getType() {
			return 1;
		}
	}
}
