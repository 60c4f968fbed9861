/*
 * Shows the user's coupons in tabs backed by YHQAvailableFragment, in one of two modes chosen by
 * the "flag" extra. With 0, it is a browse list with three tabs and a help icon that opens
 * YHQTipDialog. With any other value, it is a picker with two tabs: the caller's current coupon,
 * amount and car id go to each fragment, and the choice goes back with result code 5. A fragment
 * can report a choice through dataChang, which returns it at once, or the user can confirm with
 * the right-hand title.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.YHQTipDialog;
import com.mitavik.weichuxing.fragment.YHQAvailableFragment;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class YHQActivity extends BaseActivity implements View.OnClickListener {
	private TabLayout tab;
	private ViewPager vp;
	/**
	 * 0 means browse mode; any other value means picker mode. It defaults to 0 when the extra is
	 * absent.
	 */
	private int flag;
	private MyPagerAdapters mAdapter;
	private TextView right_title;
	private ImageView right;
	/**
	 * Starts as the caller's "bean" extra in picker mode and becomes null when dataChang gets null
	 * data.
	 */
	private ResponseUserCouponsList bean;// 这个是点击确定返回去的优惠券

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yhq);
	}

	@Override
	public void initView() {
		vp = (ViewPager) findViewById(R.id.vp);
		tab = (TabLayout) findViewById(R.id.tab);
		right_title = (TextView) findViewById(R.id.right_title);
		right = (ImageView) findViewById(R.id.right);
	}

	@Override
	public void initData() {
		right_title.setVisibility(View.GONE);
		setMyTitle("优惠券");
		intent = getIntent();
		flag = getIntent().getIntExtra("flag", 0);
		if (flag == 0) {
			// 这个是个人中心优惠券列表
			right.setVisibility(View.VISIBLE);
			right.setImageResource(R.mipmap.coupon_icon_question);
			String[] title = { "可    用","不可用","已使用" };
			mAdapter = new MyPagerAdapters(title, getSupportFragmentManager(), new ArrayList<Fragment>());
			//可用
			YHQAvailableFragment availableFragment = new YHQAvailableFragment();
			// The first argument is the tab kind, 1 to 3. Browse mode passes no coupon, no amount
			// and car id 0.
			availableFragment.setData(1, flag, null, null, 0);
			//不可用
			YHQAvailableFragment unusableFragment = new YHQAvailableFragment();
			unusableFragment.setData(2, flag, null, null, 0);
			//已使用
			YHQAvailableFragment haveUsableFragment = new YHQAvailableFragment();
			haveUsableFragment.setData(3, flag, null, null, 0);
			mAdapter.fragmentsList.add(availableFragment);
			mAdapter.fragmentsList.add(unusableFragment);
			mAdapter.fragmentsList.add(haveUsableFragment);
		} else {
			// 这个是进行选择优惠券
			right.setVisibility(View.GONE);
			right_title.setVisibility(View.VISIBLE);
			right_title.setText("确定");
			String[] title = { "可    用","不可用" };
			mAdapter = new MyPagerAdapters(title, getSupportFragmentManager(), new ArrayList<Fragment>());
			ResponseUserCouponsList bean = getIntent().getParcelableExtra("bean");
			double money = getIntent().getDoubleExtra("money", 0);
			String car_id = getIntent().getStringExtra("car_id");
			String moneyParm = null;
			// A missing "money" extra defaults to 0, giving "0.0". A negative amount leaves
			// moneyParm null, and 25.5 becomes "25.5".
			if (money >= 0) {
				moneyParm = money + "";
			}
			this.bean = bean;
			int carId = 0;
			// A null or non-numeric car_id throws NumberFormatException, which is caught here,
			// leaving carId at 0.
			try {
				carId = Integer.parseInt(car_id);
			} catch (Exception e) {

			}
			//可用
			YHQAvailableFragment availableFragment = new YHQAvailableFragment();
			availableFragment.setData(1, flag,bean,moneyParm,carId);
			//不可用
			YHQAvailableFragment unusableFragment = new YHQAvailableFragment();
			unusableFragment.setData(2, flag,bean,moneyParm,carId);
			mAdapter.fragmentsList.add(availableFragment);
			mAdapter.fragmentsList.add(unusableFragment);
		}
		vp.setAdapter(mAdapter);
		// Keeps every tab fragment (three, or two in picker mode) alive, so switching tabs does
		// not rebuild them.
		vp.setOffscreenPageLimit(3);
		tab.setupWithViewPager(vp);
		// Posted so the indicator margins of 10dp, converted to px, are applied after the
		// TabLayout has been laid out.
		tab.post(new Runnable() {
			@Override
			public void run() {
				int marig = Tools.dp2px(10.0F);
				AndroidTool.setIndicator(tab, marig, marig);
			}
		});
	}

	@Override
	public void initEvent() {
		right.setOnClickListener(this);
		right_title.setOnClickListener(this);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.right:
		case R.id.right_title:
			// Both views share this handler. In picker mode the confirm returns bean as held,
			// which may be null, on the intent from getIntent with result code 5.
			if (flag == 0) {
				YHQTipDialog yHQTipDialog = new YHQTipDialog(this);
				yHQTipDialog.show();
			} else {
				intent.putExtra("bean", bean);
				setResult(5, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Picker fragments call this with flag 0. Non-null data is returned to the caller at once, and
	 * null clears the held selection. The parameter flag shadows the field.
	 */
	public Object dataChang(int flag, Object data) {
		switch (flag) {
		case 0:
			if (data != null) {
				bean = (ResponseUserCouponsList) data;
				intent.putExtra("bean", bean);
				setResult(5, intent);
				finish();
			} else {
				bean = null;
			}
			break;
		default:
			break;
		}
		return super.dataChang(flag, data);

	}
}
