/*
 * Shows a paged list of car violation records of one type in an XListView and lets the user view
 * proof images, upload proof or reserve handling for a record. setType must run before the view is
 * created, because initData and getData read the request object it builds. initData creates the
 * adapter over the shared list, loads the first page and wires pull-to-refresh and load-more to
 * getData. getData sends the current page and merges the parsed records into the list, switching
 * between the list and the empty view. A static TYPE, set when the upload screen is opened, lets
 * dataChang reload only the fragment whose type matches.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.PanoramaActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.UploadProofActivity;
import com.mitavik.weichuxing.adapter.GetCarViolationRecordAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.app.RequestInterFaceCode;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.dialog.ViolationDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestGetCarViolationRecord;
import com.mitavik.weichuxing.request.bean.RequestReverse;
import com.mitavik.weichuxing.response.bean.ResponseGetCarViolationRecord;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class CarViolationFragment extends BaseFragment {

    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.xListView)
    XListView xListView;

    /**
     * One-based page number. setType and onRefresh set it to 1, onLoadMore increments it, and a
     * failed request steps it back.
     */
    private int page;
    /**
     * The adapter holds this same list, so getData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<ResponseGetCarViolationRecord> list;
    private GetCarViolationRecordAdapter adapter;
    private RequestGetCarViolationRecord mRequestGetCarViolationRecord;

    /**
     * Static, so it is shared by every instance. It holds the type of the fragment that last
     * opened the upload screen, and dataChang compares against it.
     */
    private static int TYPE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_carviolation, null);
        ButterKnife.bind(this, view);
        list = new ArrayList<>();
        // With lazy loading on and the fragment not yet visible, initData is not called here.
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
        adapter = new GetCarViolationRecordAdapter(list, getActivity(), R.layout.item_carviolation);
        // Reads the request built in setType, so setType must already have been called.
        adapter.setType(mRequestGetCarViolationRecord.type);
        adapter.setItemOnClick(new GetCarViolationRecordAdapter.ItemOnClick() {
            @Override
            public void onClickItem(ResponseGetCarViolationRecord t) {

            }

            @Override
            public void go(ResponseGetCarViolationRecord t) {
                // img_url is expected to hold a JSON array of image URLs. A null or empty result
                // falls through to the message branch instead of opening the viewer.
                ArrayList<String> imgs = (ArrayList<String>) JSON.parseArray(t.getImg_url(), String.class);
                if (imgs != null && imgs.size() > 0) {
                    Intent intent = new Intent(MyAppcation.getMyAppcation(), PanoramaActivity.class);
                    intent.putExtra("title", "查看凭证");
                    intent.putExtra("imgs", imgs);
                    startActivity(intent);
                } else {
                    Tools.showMessage("无法查看凭证");
                }

            }

            @Override
            public void updata(ResponseGetCarViolationRecord t) {
                Intent intent = new Intent(MyAppcation.getMyAppcation(), UploadProofActivity.class);
                intent.putExtra("bean", t);
                // Records this fragment's type before leaving, so a later dataChang with flag 0
                // reloads only fragments of this type.
                CarViolationFragment.TYPE =  mRequestGetCarViolationRecord.type;
                startActivity(intent);
            }

            @Override
            public void subcreibe(final ResponseGetCarViolationRecord t, final View view, final int posion) {
                TipDialog tipDialog = new TipDialog(getActivity(), "温馨提示", "如无需预留车辆行驶证，已处理违章，可直接上传凭证。", new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String str) {
                        // Runs only when the dialog button fires this callback, and reserves the
                        // record by its id.
                        RequestReverse mRequestReverse = new RequestReverse();
                        mRequestReverse.record_id = t.getCar_violation_record_id();
                        promptDialog.show();
                        MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestReverse, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                // The clicked button is hidden directly and the backing item is
                                // marked "2". No notify is sent, so only this row changes until
                                // the next rebind.
                                view.setVisibility(View.GONE);
                                //预约成功
                                list.get(posion).setIs_reserve("2");
                                ViolationDialog mViolationDialog = new ViolationDialog(getActivity(), "预约成功", "我们将安排违章专员与您联系。\n 完成后请上传您的违章办理凭证，\n谢谢配合。");
                                mViolationDialog.show();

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
                tipDialog.setRightStr("预约");
            }
        });
        // The adapter is attached before the first getData, so the response handler can notify it.
        xListView.setAdapter(adapter);
        promptDialog.show();
        getData();
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on because getData turns it off once a page comes back
                // empty.
                xListView.setPullLoadEnable(true);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    private void getData() {
        // The request object is reused across calls, so the current page has to be copied into it
        // every time.
        mRequestGetCarViolationRecord.page = page;
        MyAppcation.getMyAppcation().getPostData(getActivity(), mRequestGetCarViolationRecord, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                promptDialog.dismiss();
                List<ResponseGetCarViolationRecord> tempList = JSON.parseArray(response, ResponseGetCarViolationRecord.class);
                // Only page 1 replaces the contents. For example, a load-more that returns 10
                // records on page 3 grows a 20-item list to 30.
                if (page == 1) {
                    list.clear();
                }
                // An empty or unparsable page stops further load-more, while the list and empty
                // view below are still updated.
                if (tempList == null || tempList.size() == 0) {
                    xListView.setPullLoadEnable(false);
                    Tools.showMessage("没有更多数据");
                }
                if (tempList != null) {
                    list.addAll(tempList);
                }
                // Shows the empty view only when nothing at all is loaded. An empty later page
                // keeps the existing rows.
                if (list.size() == 0) {
                    xListView.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                } else {
                    xListView.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                // Steps back the page that failed, so the next load-more asks for the same page
                // again. Page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 0:
                // Flag 0 reloads from page 1, but only in the fragment whose type equals the
                // static TYPE set in updata.
                if (mRequestGetCarViolationRecord.type == TYPE) {
                    page = 1;
                    getData();
                }
                break;
        }
        return super.dataChang(flag, data);
    }

    /**
     * Must be called before the view is created. It builds the request with a page size of 10, and
     * type 2 turns on lazy loading.
     */
    public void setType(@RequestInterFaceCode.GetCarViolationRecord.GetCarViolationRecordType int type) {
        mRequestGetCarViolationRecord = new RequestGetCarViolationRecord();
        mRequestGetCarViolationRecord.type = type;
        page = 1;
        mRequestGetCarViolationRecord.pagesize = 10;
        if (type == 2) {
            isSuppertLazyLoad = true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the binder, to match the bind in onCreateView.
        ButterKnife.unbind(this);
    }
}
