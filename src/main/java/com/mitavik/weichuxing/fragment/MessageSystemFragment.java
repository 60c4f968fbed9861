/*
 * Shows a pull-to-refresh, paged list of system messages with an empty-state layout. initData
 * builds the list and adapter, plus one request bean and one response listener that every later
 * call shares. getData posts that bean. onRefresh and onLoadMore only change the bean's type and
 * system_message_id before calling getData again. The listener either replaces the rows (type 1)
 * or appends them (type 0), stores the highest and lowest message ids in shared preferences, and
 * switches between the list and the empty layout. After a network error with nothing on screen,
 * getMyCache replays a cached response through the same listener.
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
import com.mitavik.weichuxing.MessageDetailsActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.adapter.SystemMessageAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetSystemMessageList;
import com.mitavik.weichuxing.response.bean.BaseListResponse;
import com.mitavik.weichuxing.response.bean.ResponseAllMessageId;
import com.mitavik.weichuxing.response.bean.ResponseSystemMessageListBean;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class MessageSystemFragment extends BaseFragment {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.rel)
    RelativeLayout rel;
    @Bind(R.id.xListView)
    XListView xListView;
    private SystemMessageAdapter adapter;
    private ArrayList<ResponseSystemMessageListBean> list;
    private RequestGetSystemMessageList requestBean;
    private GetDataInterFace<String> listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_systemmessage, null);
        ButterKnife.bind(this, v);
        // With lazy loading on, data loads here only if the fragment is already visible; without
        // it, data loads on every view creation.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return v;
    }

    @Override
    public void initData() {
        requestBean = new RequestGetSystemMessageList();
        list = new ArrayList<>();
        adapter = new SystemMessageAdapter(list, getActivity(), R.layout.item_systemmessage);
        xListView.setAdapter(adapter);
        // Tapping a row opens the detail screen and passes that message's system_message_id as the
        // "id" extra.
        adapter.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object t) {
                ResponseSystemMessageListBean bean = (ResponseSystemMessageListBean) t;
                Intent intent = new Intent(MyAppcation.getMyAppcation(), MessageDetailsActivity.class);
                intent.putExtra("id", bean.system_message_id);
                startActivity(intent);
                return null;
            }
        });
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        promptDialog.show();

        /**
         * 更新消息数量
         */
        // 客户端保存的数据
        ResponseAllMessageId messageClientBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageClient);
        // 服务器保存的数据
        ResponseAllMessageId messageServerBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageServer);
        // A missing client record is replaced by an empty one, so the sync below depends only on a
        // server record having been stored.
        if (messageClientBean == null) {
            messageClientBean = new ResponseAllMessageId();
        }
        if (messageClientBean != null && messageServerBean != null) {
            //因为系统消息已经是最新的id 直接赋值
            messageClientBean.system_message_max_id = messageServerBean.system_message_max_id;
            //save
            Helper_SharedPreferences.setObjSp(CodeConstant.messageClient, messageClientBean);
            MyAppcation.getMyAppcation().notifyDataSetChanged(MainBottomFragment.class, 2);
        }

        // The first request uses id 0 and type 1, so the listener clears the list before filling
        // it.
        requestBean.system_message_id = 0;
        requestBean.type = 1;
        listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                xListView.stopRefresh();
                xListView.stopLoadMore();
                BaseListResponse<ResponseSystemMessageListBean> base = JSON.parseObject(response, new TypeReference<BaseListResponse<ResponseSystemMessageListBean>>() {
                });
                // An empty page turns off pull-to-load and leaves the current rows untouched, so a
                // refresh that returns nothing keeps what is already shown.
                if (base.list == null || base.list.size() == 0) {
                    //加载数据为空
                    xListView.setPullLoadEnable(false);
                } else {
                    if (requestBean.type == 1) {
                        //加载新的信息
                        list.clear();
                    }
                    list.addAll(base.list);
                    // 保存刷新的最新的id和最老的id
                    if (Helper_SharedPreferences.getIntSp(CodeConstant.Max_system_message_id) < Integer.parseInt(list.get(0).system_message_id))
                        Helper_SharedPreferences.setIntSp(CodeConstant.Max_system_message_id, Integer.parseInt(list.get(0).system_message_id));
                    Helper_SharedPreferences.setIntSp(CodeConstant.Min_system_message_id, Integer.parseInt(list.get(list.size() - 1).system_message_id));
                }
                // The empty layout is chosen from the whole list, not from the page just loaded.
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
                // A refresh asks for messages from the stored max id and replaces the list.
                // Pull-to-load is turned back on, because an earlier empty page may have turned it
                // off.
                requestBean.type = 1;
                // 获取请求消息内容
                requestBean.system_message_id = Helper_SharedPreferences.getIntSp(CodeConstant.Max_system_message_id);
                // 发请求之前默认有无限内容
                xListView.setPullLoadEnable(true);
                getData();
            }

            @Override
            public void onLoadMore() {
                // With no rows there is no oldest id to page from, so the load-more spinner is
                // stopped without sending a request.
                if (list.size() == 0) {
                    xListView.stopLoadMore();
                    return;
                }
                // Type 0 appends the rows. The request starts from the oldest row's id, which is
                // the last entry in the list.
                requestBean.type = 0;
                requestBean.system_message_id = list.get(list.size() - 1).system_message_id;
                getData();
            }
        });
    }

    /**
     * Looks up a cached response under the request's cache key. If one exists, it runs through the
     * listener exactly like a live response and true is returned. If not, the stored max id and
     * the request id are reset to 0, so the next refresh starts from the beginning.
     */
    private boolean getMyCache() {
        boolean hasCache = false;
        String response = MyCache.getMyCache().getCache(requestBean.getCacheString());
        if (response != null && !"".equals(response)) {
            listener.onResponse(response);
            hasCache = true;
        } else {
            Helper_SharedPreferences.setIntSp(CodeConstant.Max_system_message_id, 0);
            requestBean.system_message_id = 0;
        }
        return hasCache;
    }

    /**
     * Posts the shared request bean, whose type and id were set by the caller; a successful
     * response goes to the shared listener.
     */
    private void getData() {
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // Both spinners are stopped because the failed call may have come from either a
                // refresh or a load-more.
                xListView.stopRefresh();
                xListView.stopLoadMore();
                promptDialog.dismiss();
                //如果是第一次加载，无网络的时候先加载缓存数据
                if (list == null || list.size() == 0) {
                    getMyCache();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
