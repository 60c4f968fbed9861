/*
 * Captures a photo of an ID card or driver licence inside a masked camera preview and sends it for
 * text recognition. A successful capture, reported through onCapture, scales the shot, shows it
 * and stores it as base64 in the shared form map. Pressing OK posts that map to one of two
 * recognition endpoints, chosen by the isIdCard Intent flag. On a recognised licence, the bitmap
 * and the first parsed card are pushed to AuthorizeDriverActivity before the screen closes; a
 * recognised ID card just closes it.
 */
package com.mitavik.weichuxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.camera.CameraHelper;
import com.mitavik.weichuxing.camera.OnCaptureCallback;
import com.mitavik.weichuxing.customview.MaskSurfaceView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.response.bean.ResponseDriverBean;
import com.mitavik.weichuxing.response.bean.ResponseIdCardBean;
import com.mitavik.weichuxing.tools.ImageTool;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

import java.util.HashMap;

public class TakePhotoActivity extends BaseActivity implements OnCaptureCallback {


	private MaskSurfaceView surfaceview;
	private ImageView imageView;
	private Button btnRecapture;
	private ImageView ivTakePhoto;
	private Button btnOk;
	/**
	 * Form fields posted on OK; image_base64 is added only after a successful capture, and each
	 * retake overwrites it.
	 */
	private HashMap<String, String> map;
	boolean isIdCard ;
	/**
	 * Last scaled capture; it is also what gets passed on to AuthorizeDriverActivity.
	 */
	Bitmap bitmap =null;
	private RelativeLayout rlBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takephoto);
	}

	/*
	 * 初始化控件
	 * 
	 * (non-Javadoc)
	 * 
	 * @see com.mitavik.weichuxing.base.BaseActivity#initView()
	 */
	@Override
	public void initView() {
		surfaceview= (MaskSurfaceView) findViewById(R.id.surface_view);
		imageView= (ImageView) findViewById(R.id.image_view);
		btnRecapture= (Button) findViewById(R.id.btn_recapture);
		ivTakePhoto= (ImageView) findViewById(R.id.iv_take_photo);
		btnOk= (Button) findViewById(R.id.btn_ok);
		rlBottom= (RelativeLayout) findViewById(R.id.rl_bottom);
	}

	@Override
	public void initData() {
		setMyTitle("实名认证");
		int space = getResources().getDimensionPixelSize(R.dimen.dp15);
		// Screen width less a dp15 margin on each side, e.g. 1080 px with 45 px margins gives 990,
		// so the mask is 990 by 594 (3/5).
		int height = ScreenUtils.getScreenWidth(this) - space*2;
		
		surfaceview.setMaskSize(height, height*3/5);
		map=new HashMap<String, String>();
		map.put("api_key", "YOUR_API_KEY");
		map.put("api_secret", "YOUR_API_SECRET");
		isIdCard=getIntent().getBooleanExtra("isIdCard", false);
	}

	@Override
	public void initEvent() {
		ivTakePhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CameraHelper.getInstance().tackPicture(TakePhotoActivity.this);
			}
		});
		btnRecapture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rlBottom.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				surfaceview.setVisibility(View.VISIBLE);
				// Retake hides the result and the button bar and restarts the camera preview.
				CameraHelper.getInstance().startPreview();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				promptDialog.show();
				String url;
				if (isIdCard) {
					 url="https://api-cn.faceplusplus.com/cardpp/v1/ocridcard";
				}else{
					url="https://api-cn.faceplusplus.com/cardpp/v1/ocrdriverlicense";
				}
				MyAppcation.getMyAppcation().getPostData( TakePhotoActivity.this,url,map,new GetDataInterFace<String>() {
					
					@Override
					public void onResponse(String response) {
						promptDialog.dismiss();
						if (isIdCard) {
							ResponseIdCardBean bean = JSON.parseObject(response,ResponseIdCardBean.class);
							// Counts as recognised only when at least one card came back with a
							// non-empty number.
							if (bean.cards!=null&&bean.cards.size()>0&&!"".equals(bean.cards.get(0).id_card_number)) {
								finish();
							}else {
								Tools.showMessage("识别失败，请重新拍照");
							}
						}else {
							ResponseDriverBean bean = JSON.parseObject(response,ResponseDriverBean.class);
							if (bean.cards!=null&&bean.cards.size()>0&&!"".equals(bean.cards.get(0).license_number)) {
								// Keys 0 and 1 carry the photo and the parsed licence to the
								// waiting AuthorizeDriverActivity.
								MyAppcation.getMyAppcation().notifyDataSetChanged(AuthorizeDriverActivity.class, 0, bitmap);
								MyAppcation.getMyAppcation().notifyDataSetChanged(AuthorizeDriverActivity.class,1, bean.cards.get(0));
								finish();
							}else {
								Tools.showMessage("识别失败，请重新拍照");
							}
						}
					}
				}, new DisssmissInterFace() {
					
					@Override
					public void putError(VolleyError arg0) {
						promptDialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	public void onCapture(boolean success, String filepath) {
		// A failed capture returns straight to the live preview with the result bar hidden.
		if (!success) {
			CameraHelper.getInstance().startPreview();
			imageView.setVisibility(View.GONE);
			surfaceview.setVisibility(View.VISIBLE);
			rlBottom.setVisibility(View.GONE);
		} else {
			rlBottom.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
			surfaceview.setVisibility(View.GONE);

			int width = ScreenUtils.getScreenWidth(this);
			int height = ScreenUtils.getScreenHeight(this);
			// Screens wider than 720 px cap decoding at 720 by 1280; smaller screens use their own
			// size, which keeps the base64 upload small.
			if (width>720) {
				bitmap = ImageTool.getSmallBitmap(CodeConstant.PhotoPath, 720, 1280);
			}else {
				bitmap = ImageTool.getSmallBitmap(CodeConstant.PhotoPath, width, height);
			}
			map.put("image_base64", ImageTool.bitmap2StrByBase64(bitmap));
			imageView.setImageBitmap(bitmap);

		}
	}

}
