/*
 * Shows the list of activity messages in an XListView, paging it through a server request whose
 * activity_id and type fields select the page. initData marks activity messages as read and builds
 * the adapter and click handler. It also creates one response listener that both network replies
 * and cached replies pass through, then sends the first request and installs pull-to-refresh and
 * load-more handlers. The newest and oldest loaded ids are kept in shared preferences under
 * Max_activity_id and Min_activity_id, and refresh and load-more read them back as the cursor. On
 * a network error with nothing shown, the last cached response is replayed instead.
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
import com.mitavik.weichuxing.ActivityListDetailsActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.adapter.ActivityListAdapter;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.dialog.ActivityTipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetActivityList;
import com.mitavik.weichuxing.request.bean.RequestGetSdewRemark;
import com.mitavik.weichuxing.response.bean.BaseListResponse;
import com.mitavik.weichuxing.response.bean.ResponseAllMessageId;
import com.mitavik.weichuxing.response.bean.ResponseGetActivityList;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.BeanTools;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;

import java.util.ArrayList;

/**
 * 类描述：活动界面
 */
public class MessageActivityFragment extends BaseFragment {

    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.rel)
    RelativeLayout rel;
    @Bind(R.id.xListView)
    XListView xListView;
    private RequestGetActivityList requestBean;
    private ArrayList<ResponseGetActivityList> list;
    private ActivityListAdapter adapter;
    private GetDataInterFace<String> listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_message_activity, null);
        ButterKnife.bind(this, view);
        // With lazy loading on, data is loaded here only when the fragment is already visible;
        // otherwise this method leaves the list unloaded.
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
        // Copying the server's activity_max_id into the locally saved client snapshot marks the
        // activity messages as seen, and notifyDataSetChanged with MainBottomFragment and 2 then
        // tells that screen to refresh.
        ResponseAllMessageId messageClientBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageClient);
        ResponseAllMessageId messageServerBean = (ResponseAllMessageId) Helper_SharedPreferences.getObjSp(CodeConstant.messageServer);
        if (messageClientBean == null) {
            messageClientBean = new ResponseAllMessageId();
        }
        // A missing server snapshot skips the update, so the client snapshot is saved only when
        // there is a server value to copy.
        if (messageClientBean != null && messageServerBean != null) {
            messageClientBean.activity_max_id = messageServerBean.activity_max_id;
            Helper_SharedPreferences.setObjSp(CodeConstant.messageClient, messageClientBean);
            MyAppcation.getMyAppcation().notifyDataSetChanged(MainBottomFragment.class, 2);
        }
        requestBean = new RequestGetActivityList();
        list = new ArrayList<>();
        adapter = new ActivityListAdapter(list, getActivity(), R.layout.item_message_activity);
        in = new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object t2) {
                com.mitavik.weichuxing.response.bean.ResponseGetActivityList t = (com.mitavik.weichuxing.response.bean.ResponseGetActivityList) t2;
                if(t.is_jump_url==1){
                    // When is_carry_user_config is 1, the current user's uid and token are
                    // serialized by BeanTools.getStr and passed as postData; otherwise only title
                    // and url are passed.
                    if(t.is_carry_user_config==1){
                        RequestGetSdewRemark mRequestGetSdewRemark=new RequestGetSdewRemark();
                        ResponseUserBean bean  =MyAppcation.getMyAppcation().getUserBean();
                        mRequestGetSdewRemark.uid=bean.user_id;
                        mRequestGetSdewRemark.token=bean.token;
                        byte[] postData = BeanTools.getStr(mRequestGetSdewRemark);
                        Intent intent = new Intent(getActivity(), ShowURLGetActivity.class);
                        intent.putExtra("title","活动消息");
                        intent.putExtra("url",t.jump_url);
                        intent.putExtra("postData",postData);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), ShowURLGetActivity.class);
                        intent.putExtra("title","活动消息");
                        intent.putExtra("url",t.jump_url);
                        startActivity(intent);
                    }
                }else{
                    switch (t.from) {
                        case 1:
                            Intent intent = new Intent(MyAppcation.getMyAppcation(), ActivityListDetailsActivity.class);
                            intent.putExtra("id", t.activity_id);
                            startActivity(intent);
                            break;
                        case 2:
                            new ActivityTipDialog(getActivity()).show();
                            break;
                    }
                }
            return null;
            }
        }

                ;
        adapter.setIn(in);
        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // The first request uses id 0 with type 1, the same type a refresh uses, so its reply
        // replaces the list.
        requestBean.activity_id = 0;
        requestBean.type = 1;
        listener = new GetDataInterFace<String>() {
            // Shared by network replies and getMyCache; it returns early once unbind has nulled
            // xListView, so a reply arriving after the view is destroyed touches nothing.
            @Override
            public void onResponse(String response) {
                if (xListView == null) {
                    return;
                }
                xListView.stopRefresh();
                xListView.stopLoadMore();
                BaseListResponse<ResponseGetActivityList> base = JSON.parseObject(response, new TypeReference<BaseListResponse<ResponseGetActivityList>>() {
                });
                // An empty or missing page leaves the current list unchanged; type 1 (first load
                // or refresh) replaces the list and type 0 (load more) appends.
                if (base.list != null && base.list.size() > 0) {
                    if (requestBean.type == 1) {
                        list.clear();
                    }
                    list.addAll(base.list);
                    // The list is treated as newest first: the first item's id raises
                    // Max_activity_id but never lowers it, and the last item's id always becomes
                    // Min_activity_id. For example, a page with ids 30 down to 21 stores Max 30
                    // (if it was lower) and Min 21, so the next load-more sends 21 with type 0.
                    if (Helper_SharedPreferences.getIntSp(CodeConstant.Max_activity_id) < Integer.parseInt(list.get(0).activity_id)) {
                        Helper_SharedPreferences.setIntSp(CodeConstant.Max_activity_id, Integer.parseInt(list.get(0).activity_id));
                    }
                    Helper_SharedPreferences.setIntSp(CodeConstant.Min_activity_id, Integer.parseInt(list.get(list.size() - 1).activity_id));
                }
                // The empty-state container rel replaces the list whenever no rows are held,
                // including after a failed first load with no cache.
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
        // The first request goes out before the refresh and load-more handlers are installed; all
        // requests share the one requestBean, so its fields are rewritten before each getData
        // call.
        getData();
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for items relative to the newest id seen, and its reply clears the
                // list.
                requestBean.type = 1;
                requestBean.activity_id = Helper_SharedPreferences.getIntSp(CodeConstant.Max_activity_id);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load more asks for items relative to the oldest id held, and its reply is
                // appended.
                requestBean.type = 0;
                requestBean.activity_id = Helper_SharedPreferences.getIntSp(CodeConstant.Min_activity_id);
                getData();
            }
        });
    }

    /**
     * Looks up a saved response under the key derived from the current request; a non-empty hit is
     * run through listener as though it came from the network and true is returned. Without a hit,
     * the stored newest id and the request cursor are both reset to 0, so the next refresh starts
     * from the first page.
     */
    private boolean getMyCache() {
        boolean b = false;
        String response = MyCache.getMyCache().getCache(requestBean.getCacheString());
        if (response != null && !"".equals(response)) {
            listener.onResponse(response);
            b = true;
        } else {
            Helper_SharedPreferences.setIntSp(CodeConstant.Max_activity_id, 0);
            requestBean.activity_id = Helper_SharedPreferences.getIntSp(CodeConstant.Max_activity_id);
        }
        return b;
    }

    private void getData() {
        // The reply goes to listener; the error callback only stops the pull indicators and, while
        // nothing is displayed, falls back to the cache, so a failed refresh or load-more keeps
        // the rows already shown.
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                if (xListView == null) {
                    return;
                }
                xListView.stopRefresh();
                xListView.stopLoadMore();
                if (list == null || list.size() == 0) {
                    getMyCache();
                }
            }
        });
    }



    /**
     * Row click handler created in initData and handed to the adapter.
     */
    private ListViewOnclickInterFace in;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the xListView null checks in the callbacks rely
        // on.
        ButterKnife.unbind(this);
    }

}
