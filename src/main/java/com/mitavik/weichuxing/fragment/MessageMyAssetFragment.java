/*
 * Lists the user's asset notifications in an XListView, using the same layout as the activity
 * message screen with MyAssetAdapter rows. initData marks these messages as read, wires a row
 * click to MyAssetDetailsActivity, and sends a first request through one listener that also
 * handles cached replies. Paging uses user_message_id as a cursor, with type 1 for refresh
 * (replace) and type 0 for load more (append). The newest and oldest ids are kept in shared
 * preferences under Max_user_message_id and Min_user_message_id.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.MyAssetDetailsActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.MyAssetAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserMessageList;
import com.mitavik.weichuxing.response.bean.BaseListResponse;
import com.mitavik.weichuxing.response.bean.ResponseAllMessageId;
import com.mitavik.weichuxing.response.bean.ResponseUserMessageListBean;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;

import java.util.ArrayList;

/**
 * 类描述：我的资产通知
 */
public class MessageMyAssetFragment extends BaseFragment {

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.rel)
    RelativeLayout rel;
    @Bind(R.id.xListView)
    XListView xListView;
    private MyAssetAdapter adapter;
    private GetDataInterFace<String> listener;
    private RequestGetUserMessageList requestBean;
    private ArrayList<ResponseUserMessageListBean> list;
    private int maxUserMessageId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the same layout as the activity message screen, so the bound ids img, text, rel
        // and xListView match.
        View view = inflater.inflate(R.layout.fragment_message_activity, null);
        ButterKnife.bind(this, view);
        // With lazy loading on, data is loaded here only when the fragment is already visible.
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

        // Saves the server's user_message_max_id into the client snapshot, marking asset
        // notifications as seen, and tells MainBottomFragment with argument 2 to refresh; without
        // a server snapshot nothing is saved.
        ResponseAllMessageId messageClientBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageClient);
        ResponseAllMessageId messageServerBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageServer);
        if (messageClientBean == null) {
            messageClientBean = new ResponseAllMessageId();
        }
        if (messageClientBean != null && messageServerBean != null) {
            messageClientBean.user_message_max_id = messageServerBean.user_message_max_id;
            Helper_SharedPreferences.setObjSp(CodeConstant.messageClient, messageClientBean);
            MyAppcation.getMyAppcation().notifyDataSetChanged(MainBottomFragment.class, 2);

        }
        requestBean = new RequestGetUserMessageList();
        // maxUserMessageId is used only here, to start the first request at id 0 with type 1 so
        // its reply replaces the list.
        maxUserMessageId = 0;
        requestBean.user_message_id = maxUserMessageId;
        requestBean.type = 1;
        list = new ArrayList<>();

        adapter = new MyAssetAdapter(list, getActivity(), R.layout.item_systemmessage);
        xListView.setAdapter(adapter);
        adapter.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object t) {
                // Opens the asset message details for the clicked row, passing its user_message_id
                // as the id extra.
                ResponseUserMessageListBean responseUserMessageListBean = (ResponseUserMessageListBean) t;
                Intent intent = new Intent(MyAppcation.getMyAppcation(), MyAssetDetailsActivity.class);
                intent.putExtra("id", responseUserMessageListBean.user_message_id);
                startActivity(intent);
                return null;
            }
        });
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Returns early once unbind has nulled xListView.
                if (xListView == null) {
                    return;
                }
                xListView.stopRefresh();
                xListView.stopLoadMore();
                BaseListResponse<ResponseUserMessageListBean> base = JSON.parseObject(response, new TypeReference<BaseListResponse<ResponseUserMessageListBean>>() {
                });
                // Empty pages change nothing, and type 1 clears the list before adding. The first
                // row's id raises Max_user_message_id only when larger, and the last row's id
                // always becomes Min_user_message_id; a page with ids 50 down to 41 gives Max 50
                // and Min 41, the cursor the next load-more sends.
                if (base.list != null && base.list.size() > 0) {
                    if (requestBean.type == 1) {
                        list.clear();
                    }
                    list.addAll(base.list);
                    if (Helper_SharedPreferences.getIntSp(CodeConstant.Max_user_message_id) < Integer.parseInt(list.get(0).user_message_id)) {
                        Helper_SharedPreferences.setIntSp(CodeConstant.Max_user_message_id, Integer.parseInt(list.get(0).user_message_id));
                    }
                    Helper_SharedPreferences.setIntSp(CodeConstant.Min_user_message_id, Integer.parseInt(list.get(list.size() - 1).user_message_id));

                }
                // The empty view rel is shown instead of the list whenever no rows are held.
                if (list.size() == 0) {
                    rel.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                } else {
                    rel.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        };
        getData();
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh sends the newest stored id with type 1; load more below sends the oldest
                // with type 0.
                requestBean.user_message_id = Helper_SharedPreferences.getIntSp(CodeConstant.Max_user_message_id);
                requestBean.type = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                requestBean.user_message_id = Helper_SharedPreferences.getIntSp(CodeConstant.Min_user_message_id);
                requestBean.type = 0;
                getData();
            }
        });
    }

    /**
     * Replays the cached reply for the current request through listener and returns true; with no
     * cached text, it resets Max_user_message_id and the request cursor to 0 so the next refresh
     * starts from the first page.
     */
    private boolean getMyCache() {
        boolean b = false;
        String response = MyCache.getMyCache().getCache(requestBean.getCacheString());
        if (response != null && !"".equals(response)) {
            listener.onResponse(response);
            b = true;
        } else {
            Helper_SharedPreferences.setIntSp(CodeConstant.Max_user_message_id, 0);
            requestBean.user_message_id = 0;
        }
        return b;
    }

    private void getData() {
        // On error the pull indicators stop, and the cache is consulted only while the list is
        // still empty, leaving rows already shown in place.
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                if (list == null || list.size() == 0) {
                    getMyCache();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so later replies reaching listener are ignored.
        ButterKnife.unbind(this);
    }

}
