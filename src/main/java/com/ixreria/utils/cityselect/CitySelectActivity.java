/*
 * Lets the user pick a city: it requests the city list, tags each city with a sort letter taken
 * from its pinyin, sorts by that letter and shows the result in a ListView. A side bar jumps to
 * the first city under a touched letter, and the filter box narrows the list on every text change.
 * The network callback fills SourceDateList and creates adapter; the filter and the side bar read
 * both and do nothing while either is missing. initData uses views found in initView, so the views
 * must be bound first. Tapping a row returns its CityInfo under RESULT_CODE_CITY_INFO with
 * RESULT_OK and closes the screen.
 */
package com.ixreria.utils.cityselect;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.ClearEditText;
import com.ixreria.widget.NoScrollGridView;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseActivity {

    /**
     * Intent extra key for the chosen CityInfo; HotCitiesAdapter returns its result under the same
     * key.
     */
    public static final String RESULT_CODE_CITY_INFO = "cityInfo";
    /**
     * Full, unfiltered list from the server; null until the list request succeeds, and the filter
     * restores this same reference when the search text is cleared.
     */
    List<CityInfo> SourceDateList;

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;
    private TextView locatedCity;
    private NoScrollGridView mGvHotCities;
    private HotCitiesAdapter hotCitiesAdapter;

    /**
     * 获取城市列表接口
     */
    private void CitiesOnService() {
        HashMap<String, String> params = new HashMap<>();
        String url = AMUrl.appendParams(this, AMUrl.CITIES_URL, params);
        Type token = new TypeToken<AMBasePlusDto<CityListDTO>>() {
        }.getType();
        AMHttpRequest request = AMHttpRequest.withNetErrorProcessor(this, url, token, new AMNetworkProcessor<AMBasePlusDto<CityListDTO>>() {
            @Override
            public void onPostProcess(AMBasePlusDto<CityListDTO> ret) {
                super.onPostProcess(ret);
                SourceDateList = new ArrayList<>();
                if (ret != null && ret.getData() != null && ret.getData().getCitys() != null) {
                    // 实体类转换为拼音分类
                    for (Map.Entry<String, List<CityInfo>> cityInfo : ret.getData().getCitys().entrySet()) {
                        for (int i = 0; i < cityInfo.getValue().size(); i++) {
                            // Same lettering rule as in CitiesOnService_V1; the cities are tagged
                            // in place inside the response map.
                            String pinyin = cityInfo.getValue().get(i).getPinyin().substring(0, 1).toUpperCase();
                            // 当城市名称为字母或特殊字符
                            if (pinyin.matches("[A-Z]")) {
                                cityInfo.getValue().get(i).setSortLetters(pinyin.toUpperCase());
                            } else {
                                cityInfo.getValue().get(i).setSortLetters("#");
                            }
                        }
                    }
                    adapter = new SortAdapter(CitySelectActivity.this, SourceDateList);
                    sortListView.setAdapter(adapter);
                }
            }
        }, getTag());
        addRequest(request);

    }

    private void CitiesOnService_V1() {
        HashMap<String, String> params = new HashMap<>();
        String url = AMUrl.appendParams(this, AMUrl.CITY_LIST, params);
        Type token = new TypeToken<AMBaseListviewDto<CityInfo>>() {
        }.getType();
        AMHttpRequest request = AMHttpRequest.withNetErrorProcessor(this, url, token, new AMNetworkProcessor<AMBaseListviewDto<CityInfo>>() {
            @Override
            public void onPostProcess(AMBaseListviewDto<CityInfo> ret) {
                super.onPostProcess(ret);
                if (ret != null && ret.getData() != null && ret.getData().getRegions() != null) {
                    // The response list itself becomes the source list, so the sort letters and
                    // the sort below change it in place.
                    SourceDateList = ret.getData().getRegions();
                    if (SourceDateList != null && SourceDateList.size() > 0) {
                        // 实体类转换为拼音分类
                        for (int i = 0; i < SourceDateList.size(); i++) {
                            // Takes the first pinyin character, uppercased: "shanghai" gives "S",
                            // and a pinyin starting with a digit ends up as "#". An empty pinyin
                            // makes substring throw, and a null one throws NullPointerException.
                            String pinyin = SourceDateList.get(i).getPinyin().substring(0, 1).toUpperCase();
                            // 当城市名称为字母或特殊字符
                            if (pinyin.matches("[A-Z]")) {
                                SourceDateList.get(i).setSortLetters(pinyin.toUpperCase());
                            } else {
                                SourceDateList.get(i).setSortLetters("#");
                            }
                        }
                        // 根据a-z进行排序源数据
                        Collections.sort(SourceDateList,
                                new PinyinComparator());
                        // Built only after the sort, which compares sortLetters alone; String
                        // order puts "#" (0x23) before "A" (0x41), so non-letter cities come
                        // first, and because Collections.sort is stable, cities with the same
                        // letter keep the server's order. An empty response sets no adapter, so
                        // filtering and the side bar stay inactive.
                        adapter = new SortAdapter(CitySelectActivity.this, SourceDateList);
                        sortListView.setAdapter(adapter);
                    }

                }
            }
        }, getTag());
        addRequest(request);

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<CityInfo> filterDateList = new ArrayList<>();

        // An empty query shows the full list again by handing back SourceDateList itself rather
        // than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            if (SourceDateList != null && SourceDateList.size() > 0) {
                for (CityInfo sortModel : SourceDateList) {
                    String name = sortModel.getName();
                    String pinyin = sortModel.getPinyin();
                    // A city matches when its name contains the text anywhere or its pinyin starts
                    // with it; both tests are case-sensitive, so "bei" matches the pinyin
                    // "beijing" but "Bei" does not.
                    if (name.contains(filterStr) || pinyin.startsWith(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // Before the list request completes there is no adapter, so typing has no visible effect.
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }

    @Override
    public int setContentViewResId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initData() {
        // Shows the city name stored in the user preferences, independent of the list request.
        locatedCity.setText(UserSP.getInstance().getCityName());
        // Runs asynchronously; sortListView must already be bound, since the callback sets its
        // adapter.
        CitiesOnService_V1();
    }

    @Override
    public void initView() {
        locatedCity = (TextView) findViewById(R.id.btn_city);
        mGvHotCities = (NoScrollGridView) findViewById(R.id.gv_hot_cities);

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (null != SourceDateList && null != adapter) {
                    // Uses the touched letter's first character as the section key; the code
                    // treats -1 as no city under that letter and leaves the list where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }
            }
        });
        // Bound after the side bar listener is registered; that works because the listener only
        // runs on later touches.
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 这里要利用adapter.getItem(position)来获取当前position所对应的对象
                Intent intent = new Intent();
                // The position counts the rows the adapter currently shows, so after filtering it
                // indexes the filtered list, not SourceDateList; the cast works because CityInfo
                // is Serializable.
                intent.putExtra(RESULT_CODE_CITY_INFO, (Serializable) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Orders by sortLetters only; every compared city must have it set, since a null value throws
     * NullPointerException.
     */
    private class PinyinComparator implements Comparator<CityInfo> {

        @Override
        public int compare(CityInfo lhs, CityInfo rhs) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }

    }
}
