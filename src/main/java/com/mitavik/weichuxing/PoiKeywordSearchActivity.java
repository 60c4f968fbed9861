/*
 * Lets the user pick a place by keyword, showing saved search history until a POI search returns
 * results. initData starts an optional reverse-geocode lookup that sets the search city, loads
 * history from the "serachCity" cache and wires two list adapters. Editing the keyword field,
 * pressing search, or tapping a suggested city each replace the shared query and start an async
 * POI search. onPoiSearched handles only the answer whose query equals the current one. It shows
 * POIs through the history adapter, or suggested cities through the second adapter. Picking an
 * item returns it with result code 4 and moves it to the front of the cached history.
 */
package com.mitavik.weichuxing;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitavik.weichuxing.adapter.PoiItemAdapter;
import com.mitavik.weichuxing.adapter.SuggestionCityAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.response.bean.ResponseSearchHistory;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class PoiKeywordSearchActivity extends BaseActivity implements Inputtips.InputtipsListener,
        PoiSearch.OnPoiSearchListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private EditText keyWord;
    private Button   clearSearchHistoryBtn;
    private TextView quxiao, tishi;
    private ListView   xListView;
    /**
     * Page index sent with each query; every search path resets it to 0, so only the first page is
     * ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Holds the most recent query; onPoiSearched compares incoming results against it to drop
     * answers to older searches.
     */
    private PoiSearch.Query    query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Backing list for the POI adapter, holding either cached history entries or the converted POI
     * results of the latest search.
     */
    private ArrayList<ResponseSearchHistory> list;
    private PoiResult                        poiResult;
    private PoiItemAdapter                   adapter;
    /**
     * Cities offered when a keyword has no POI matches in the current city; shown through
     * adapter1.
     */
    private ArrayList<SuggestionCity>        list1;
    private SuggestionCityAdapter            adapter1;
    /**
     * City passed to every PoiSearch.Query; starts at a fixed default and may be replaced by the
     * reverse-geocode result or a tapped suggestion.
     */
    private String suggustCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poikeywordsearch);
    }

    @Override
    public void initView() {
        xListView = (ListView) findViewById(R.id.xListView);
        keyWord = (EditText) findViewById(R.id.keyword);
        quxiao = (TextView) findViewById(R.id.quxiao);
        tishi = (TextView) findViewById(R.id.tishi);
        clearSearchHistoryBtn = (Button) findViewById(R.id.clear_search_history_btn);
    }

    @Override
    public void initData() {
        // Kept so the item-click handler can attach the chosen entry to the same intent it
        // returns.
        intent = getIntent();
        suggustCity = "郑州市";
        // Without a known location the default city stays in place and no reverse-geocode request
        // is made.
        if (MyAppcation.getMyAppcation().getMyLocation() != null) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
            LatLonPoint            latLonPoint            = new LatLonPoint
                    (MyAppcation.getMyAppcation().getLocation().getLatitude(),
                            MyAppcation.getMyAppcation().getLocation().getLongitude());

            // 逆地理编码查询当前位置所在城市，范围200米
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch
                    .AMAP);
            // Asynchronous: the city is only updated later in onRegeocodeSearched, so searches
            // started before then use the default city.
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        }
        // 历史搜索的记录
        list = new ArrayList<>();

        list1 = new ArrayList<>();
        // The history adapter is shown first, and onPoiSearched reattaches it when POI results
        // arrive.
        adapter = new PoiItemAdapter(list, this, R.layout.item_poikeysearch);
        xListView.setAdapter(adapter);
        adapter.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object obj) {
                // The clicked item arrives as an Object and is cast here, so the adapter must pass
                // ResponseSearchHistory entries.
                ResponseSearchHistory ResponseSearchHistory = (ResponseSearchHistory) obj;
                intent.putExtra("bean", ResponseSearchHistory);
                setResult(4, intent);
                // finish() does not stop this method, so the history update below still runs after
                // the result is set.
                finish();
                try {
                    ArrayList<ResponseSearchHistory> lists = new ArrayList<>();
                    String cache = MyCache.getMyCache().getCache("serachCity");
                    if (cache != null && !"".equals(cache)) {
                        // Index of an existing entry with the same title, or -1 if none, so each
                        // title appears at most once in the history.
                        int tenpi = -1;
                        lists.addAll(JSON.parseArray(cache, ResponseSearchHistory.class));
                        int size = lists.size();
                        for (int i = 0; i < size; i++) {
                            if (lists.get(i).title.equals(ResponseSearchHistory.title)) {
                                tenpi = i;
                                break;
                            }
                        }
                        if (tenpi != -1) {
                            lists.remove(tenpi);
                        }
                        // Moves the chosen entry to the front. Example: 10 cached entries and a
                        // new title gives 11, so the entry at index 10 (the oldest) is dropped; a
                        // title already at index 3 is removed first, leaving 10 with nothing
                        // dropped.
                        lists.add(0, ResponseSearchHistory);
                        if (lists.size() > 10) {
                            lists.remove(10);
                        }
                    } else {
                        lists.add(ResponseSearchHistory);
                    }
                    // Always true at this point, since the chosen entry was just added.
                    if (lists.size() != 0) {
                        String cacheResult = JSON.toJSONString(lists);
                        MyCache.getMyCache().putCache("serachCity", cacheResult);
                    }
                } catch (Exception e) {
                    MyException.printStackTrace(e);
                }
                return null;
            }
        });

        adapter1 = new SuggestionCityAdapter(list1, this, R.layout.item_listactivity);
        adapter1.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object obj) {
                // Repeats the current keyword search in the tapped city; the answer is matched
                // against this new query.
                currentPage = 0;
                suggustCity = ((SuggestionCity) obj).getCityName();
                query = new PoiSearch.Query(keyWord.getText().toString(), "", suggustCity);
                query.setPageSize(20);// 设置每页最多返回多少条poiitem
                query.setPageNum(currentPage);// 设置查第一页
                poiSearch = new PoiSearch(PoiKeywordSearchActivity.this, query);
                poiSearch.setOnPoiSearchListener(PoiKeywordSearchActivity.this);
                poiSearch.searchPOIAsyn();

                return null;
            }
        });
        // Filling the history list after the adapter is attached means notifyDataSetChanged below
        // is enough to show it.
        String cache = MyCache.getMyCache().getCache("serachCity");
        if (cache != null && !"".equals(cache)) {
            list.addAll(JSON.parseArray(cache, ResponseSearchHistory.class));
        }
        // The clear button and hint label are hidden by default and shown only when there is
        // cached history.
        clearSearchHistoryBtn.setVisibility(View.GONE);
        tishi.setVisibility(View.GONE);
        if (list.size() > 0) {
            clearSearchHistoryBtn.setVisibility(View.VISIBLE);
            tishi.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        quxiao.setOnClickListener(this);
        clearSearchHistoryBtn.setOnClickListener(this);
        keyWord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one, used here as a clear
                // icon.
                Drawable drawable = keyWord.getCompoundDrawables()[2];
                // 如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                // 如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Treats a tap inside the icon's width at the right edge as a clear. Example:
                // width 600, right padding 20, icon 40 means x above 540 clears the text.
                if (event.getX() > keyWord.getWidth() - keyWord.getPaddingRight() -
                        drawable.getIntrinsicWidth()) {
                    keyWord.setText("");
                }
                // Returning false lets the EditText still handle the touch normally, for focus and
                // cursor placement.
                return false;
            }
        });
        keyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 0;
                    query = new PoiSearch.Query(keyWord.getText().toString(), "", suggustCity);
                    query.setPageSize(20);// 设置每页最多返回多少条poiitem
                    query.setPageNum(currentPage);// 设置查第一页
                    poiSearch = new PoiSearch(PoiKeywordSearchActivity.this, query);
                    poiSearch.setOnPoiSearchListener(PoiKeywordSearchActivity.this);
                    poiSearch.searchPOIAsyn();
                    // Only this path shows the progress dialog; onPoiSearched dismisses it for
                    // every result it receives.
                    promptDialog.show();
                }
                return false;
            }
        });
        keyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the clear from the touch listener, so each
                // keystroke replaces the query and starts a new search.
                currentPage = 0;
                query = new PoiSearch.Query(keyWord.getText().toString(), "", suggustCity);
                query.setPageSize(20);// 设置每页最多返回多少条poiitem
                query.setPageNum(currentPage);// 设置查第一页
                poiSearch = new PoiSearch(PoiKeywordSearchActivity.this, query);
                poiSearch.setOnPoiSearchListener(PoiKeywordSearchActivity.this);
                poiSearch.searchPOIAsyn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onGetInputtips(List<Tip> tips, int resultCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // Dismissed before any check, so a failed or stale result still closes the dialog.
        promptDialog.dismiss();
        if (resultCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for a query that has since been replaced are ignored, because typing can
                // start several searches before the first one answers.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem>          poiItems          = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity>   suggestionCities  = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {

                        // Search results replace the history in the shared list, and the history
                        // controls are hidden.
                        list.clear();
                        clearSearchHistoryBtn.setVisibility(View.GONE);
                        tishi.setVisibility(View.GONE);
                        // Converts PoiItem objects to ResponseSearchHistory by writing them to
                        // JSON and reading them back, so only fields whose names match are carried
                        // over.
                        String poiItemString = JSON.toJSONString(poiItems);
                        ArrayList<ResponseSearchHistory> temp;
                        temp = (ArrayList<ResponseSearchHistory>) JSON.parseArray(poiItemString, ResponseSearchHistory.class);
                        list.addAll(temp);
                        // Reattaching is needed because a previous suggested-city result may have
                        // swapped adapter1 into the list.
                        xListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        clearSearchHistoryBtn.setVisibility(View.GONE);
                        tishi.setVisibility(View.GONE);
                        list1.clear();
                        list1.addAll(suggestionCities);
                        // Tapping one of these cities goes through adapter1's handler, which
                        // reruns the keyword in that city.
                        xListView.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();
                        Tools.showMessage("暂无地址信息");
                    } else {
                        Tools.showMessage("暂无地址信息");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quxiao:
                finish();
                break;
            case R.id.clear_search_history_btn://清除搜索历史
                // Removes the stored history as well as the entries on screen, so it is not
                // reloaded on the next visit.
                MyCache.getMyCache().reMoveCache("serachCity");
                list.clear();
                adapter.notifyDataSetChanged();
                tishi.setVisibility(View.GONE);
                clearSearchHistoryBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 is acted on; for any other code the city keeps its current value.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // getCity is used only after the formatted address is non-null; otherwise the
                // default city is restored.
                suggustCity = result.getRegeocodeAddress().getCity();
            } else {
                suggustCity = "郑州市";
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

}
