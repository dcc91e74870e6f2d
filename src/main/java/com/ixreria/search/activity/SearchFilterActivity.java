/*
 * Shows a side panel of filter categories in two grids, loads those categories from a REST
 * endpoint, and returns the chosen second-level category id to the caller. The initView method
 * binds the views. The initData method then sets up the adapters and listeners, uses the "type"
 * extra to choose which grid sections show, starts the request and sizes the panel. The response
 * fills the medical and life lists, which refreshView hands to the adapters. A tap on a
 * first-level item fills one shared popup with that item's second-level list. A tap in the popup
 * sets the result and closes the activity.
 */
package com.ixreria.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;
import com.ixreria.dto.AMBasePlusDto;
import com.ixreria.log.AMLog;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.search.adapter.SearchFilterMGVAdapter;
import com.ixreria.search.bean.SearchFilterBean;
import com.ixreria.search.widget.SearchFilterSecondView;
import com.ixreria.utils.AMToast;
import com.ixreria.window.AMWindowManager;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

public class SearchFilterActivity extends BaseActivity {

    /**
     * These fields are filled by the generated injector during initView and stay null until then.
     */
    @InjectView(R.id.tv_filter_confirm) TextView mTvFilterConfirm;
    @InjectView(R.id.gv_filter_medical) GridView mGvFilterMedical;
    @InjectView(R.id.ly_filter_medical) LinearLayout mLyFilterMedical;
    @InjectView(R.id.gv_filter_life) GridView mGvFilterLife;
    @InjectView(R.id.ly_filter_life) LinearLayout mLyFilterLife;

    private AMHttpRequest mRequest;
    private Context mContext;
    /**
     * These are null until a successful response arrives, so a grid tap before then finds an empty
     * adapter.
     */
    private List<SearchFilterBean.FilterItemBean> medicals;
    private List<SearchFilterBean.FilterItemBean> lives;
    /**
     * This holds the second-level list of the last tapped first-level item. The second-level
     * listeners index into it by position, so it must be the same list the popup shows.
     */
    private List<SearchFilterBean.SecondFilterItemBean> secondMedicals;
    private List<SearchFilterBean.SecondFilterItemBean> secondLives;
    private SearchFilterMGVAdapter medicalAdapter;
    private SearchFilterMGVAdapter lifeAdapter;
    /**
     * One popup is reused for both sections, and each first-level tap replaces its data and click
     * listener.
     */
    private SearchFilterSecondView secondpop;

    private RelativeLayout layoutFilter;
    /**
     * Captured in initWindow and read by both first-level listeners to place the popup over the
     * panel.
     */
    private FrameLayout.LayoutParams layoutParams;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_search_filter;
    }

    @Override
    public void initView() {
        // Must run before initData, which uses every injected field.
        ButterKnife.inject(this);
        layoutFilter = (RelativeLayout) findViewById(R.id.ly_search_filter);
    }

    @Override
    public void initData() {
        mContext = this;
        medicalAdapter = new SearchFilterMGVAdapter(mContext);
        mGvFilterMedical.setAdapter(medicalAdapter);
        mGvFilterMedical.setOnItemClickListener(medicalItemClickListener);

        lifeAdapter = new SearchFilterMGVAdapter(mContext);
        mGvFilterLife.setAdapter(lifeAdapter);
        mGvFilterLife.setOnItemClickListener(lifeItemClickListener);

        // Closes the activity without calling setResult, so the caller receives the default
        // canceled result.
        mTvFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        secondpop = new SearchFilterSecondView(this);
        // Type 0 shows only the medical section, and 1 shows only the life section. Any other
        // value shows both. A missing extra counts as 0, so it shows only the medical section.
        int type = getIntent().getIntExtra("type", 0);
        if(type == 0) {
            mLyFilterMedical.setVisibility(View.VISIBLE);
            mLyFilterLife.setVisibility(View.GONE);
        } else if(type == 1) {
            mLyFilterMedical.setVisibility(View.GONE);
            mLyFilterLife.setVisibility(View.VISIBLE);
        } else {
            mLyFilterMedical.setVisibility(View.VISIBLE);
            mLyFilterLife.setVisibility(View.VISIBLE);
        }
        // The request runs asynchronously, so the grids stay empty until the processor calls
        // refreshView.
        requestFilters();

        initWindow();
    }

    // The filter panel takes the right four fifths of the screen.
    private void initWindow() {
        AMWindowManager wm = AMWindowManager.getInstance(mContext);
        AMLog.sysLog(wm.toString());
        // The cast assumes the panel's parent is a FrameLayout.
        layoutParams = (FrameLayout.LayoutParams) layoutFilter.getLayoutParams();
        AMLog.sysLog(Integer.toString(layoutParams.leftMargin) + "," + Integer.toString(layoutParams.width));
        // Integer division can lose a pixel. A width of 1080 gives 864 and 216, which fill the
        // screen. A width of 1082 gives 865 and 216, which totals 1081.
        layoutParams.width = wm.getWidth() * 4 / 5;
        layoutParams.leftMargin = wm.getWidth() / 5;
        layoutFilter.setLayoutParams(layoutParams);
    }

    /**
     * Each adapter is updated only when its list is non-null, so a grid with no data keeps its
     * previous contents.
     */
    private void refreshView() {
        if(null != medicals) {
            medicalAdapter.setData(medicals);
            medicalAdapter.notifyDataSetChanged();
        }
        if(null != lives) {
            lifeAdapter.setData(lives);
            lifeAdapter.notifyDataSetChanged();
        }
    }

    private void requestFilters() {
        String url = "http://api.shop-backend.example/ixreria/rest/amc/search/category/allAndType";
        mRequest = new AMHttpRequest<AMBasePlusDto<SearchFilterBean>>(mContext, url,
                new TypeToken<AMBasePlusDto<SearchFilterBean>>() {}.getType(),
                processor, getTag());
        addRequest(mRequest);
    }

    /**
     * A null dto is ignored. A code of "0" with data and a category fills both lists. Missing data
     * or a missing category leaves the grids untouched. Any other code shows the server message
     * and closes the activity.
     */
    private AMNetworkProcessor<AMBasePlusDto<SearchFilterBean>> processor = new AMNetworkProcessor<AMBasePlusDto<SearchFilterBean>>() {
        @Override
        public void onPostProcess(AMBasePlusDto<SearchFilterBean> dto) {
            super.onPostProcess(dto);

            if(null != dto) {
                if(dto.getCode().equals("0")) {
                    SearchFilterBean data = dto.getData();
                    if(null != data) {
                        SearchFilterBean.FilterBean filterBean = data.getCategory();
                        if(null != filterBean) {
                            // Arrays.asList gives fixed-size lists backed by the response arrays,
                            // and the adapters and click listeners index into them by position.
                            medicals = Arrays.asList(filterBean.getMedical());
                            lives = Arrays.asList(filterBean.getLife());
                            refreshView();
                        }
                    }
                } else {
                    AMToast.show(mContext, dto.getMsg(), Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }
    };

    private AdapterView.OnItemClickListener medicalItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position indexes straight into medicals, because medicalAdapter was given
            // this same list.
            SearchFilterBean.FilterItemBean filterItemBean = medicals.get(position);

            SearchFilterBean.SecondFilterItemBean[] second = filterItemBean.getSecond();
            // Kept in a field so medicalSecondItemClickListener resolves its position against the
            // list the popup is showing.
            secondMedicals = Arrays.asList(second);
            secondpop.addSecondGridView(secondMedicals);
            // Uses the panel's margin and width so the popup lines up with the panel.
            secondpop.setLayoutParams(layoutParams.leftMargin, layoutParams.width);
            secondpop.setOnItemClickListener(medicalSecondItemClickListener);
            secondpop.show(view);
        }
    };

    private AdapterView.OnItemClickListener lifeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SearchFilterBean.FilterItemBean filterItemBean = lives.get(position);

            SearchFilterBean.SecondFilterItemBean[] second = filterItemBean.getSecond();
            secondLives = Arrays.asList(second);
            secondpop.addSecondGridView(secondLives);
            secondpop.setLayoutParams(layoutParams.leftMargin, layoutParams.width);
            secondpop.setOnItemClickListener(lifeSecondItemClickListener);
            secondpop.show(view);
        }
    };

    private AdapterView.OnItemClickListener medicalSecondItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes into the list stored by the last medical first-level tap.
            SearchFilterBean.SecondFilterItemBean secondItemBean = secondMedicals.get(position);

            secondpop.dismiss();

            // The launching intent is reused, so its extras, including "type", go back to the
            // caller together with categoryId.
            Intent intent = getIntent();
            intent.putExtra("categoryId", secondItemBean.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private AdapterView.OnItemClickListener lifeSecondItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same as the medical case, but indexes into the list stored by the last life
            // first-level tap.
            SearchFilterBean.SecondFilterItemBean secondItemBean = secondLives.get(position);

            secondpop.dismiss();

            Intent intent = getIntent();
            intent.putExtra("categoryId", secondItemBean.getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    // A touch left of the filter panel closes the activity.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The location array receives the panel's screen position, and location[0] is its left
        // edge. On a 1080-wide screen the edge is at 216, so a touch at x 100 finishes the
        // activity. Any other touch goes to the superclass.
        int[] location = new int[2];
        layoutFilter.getLocationOnScreen(location);
        if(event.getX() < location[0]) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
