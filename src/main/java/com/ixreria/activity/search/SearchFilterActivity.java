/*
 * Shows a filter panel with two grids of first-level categories, medical and life, both filled
 * from a single network request. Tapping a first-level item opens the shared
 * SearchFilterSecondView popup with that item's second-level entries. Tapping one of those entries
 * puts its id into the launching intent as "categoryId", sets RESULT_OK and closes the screen. The
 * intent extra "type" picks which grids are shown. initWindow reads layoutFilter, which initView
 * assigns, and sizes the panel to the right four fifths of the window; a touch left of the panel
 * closes the screen.
 */
package com.ixreria.activity.search;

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

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.SearchFilterMGVAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.SearchFilterBean;
import com.ixreria.client.R;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMToast;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.widget.SearchFilterSecondView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索筛选的Activity
 */
public class SearchFilterActivity extends BaseActivity {
	private Context mContext;

	@ViewInject(R.id.gv_filter_life)
	GridView mGvFilterLife;
	@ViewInject(R.id.tv_filter_confirm)
	TextView mTvFilterConfirm;
	@ViewInject(R.id.gv_filter_medical)
	GridView mGvFilterMedical;
	@ViewInject(R.id.ly_filter_medical)
	LinearLayout mLyFilterMedical;
	@ViewInject(R.id.ly_filter_life)
	LinearLayout mLyFilterLife;
	private RelativeLayout layoutFilter;
	private FrameLayout.LayoutParams layoutParams;
	private SearchFilterSecondView secondpop;
	
	private SearchFilterMGVAdapter lifeAdapter;
	private SearchFilterMGVAdapter medicalAdapter;
	private AMHttpRequest                                         mRequest;
	
	private List<SearchFilterBean.FilterItemBean> medicals;
	private List<SearchFilterBean.FilterItemBean> lives;
	private List<SearchFilterBean.SecondFilterItemBean> secondMedicals;
	private List<SearchFilterBean.SecondFilterItemBean> secondLives;
	/**
	 * Handles the filter response. On the success code it turns both category arrays into lists
	 * and refreshes the grids; on any other code it shows the server message and closes the
	 * screen. A null dto, data or category leaves everything unchanged.
	 */
	private AMNetworkProcessor<AMBasePlusDto<SearchFilterBean>> processor = new AMNetworkProcessor<AMBasePlusDto<SearchFilterBean>>() {
		@Override
		public void onPostProcess(AMBasePlusDto<SearchFilterBean> dto) {
			super.onPostProcess(dto);
			if (dto != null) {
				if (dto.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					SearchFilterBean filters = dto.getData();
					if(filters != null){
						SearchFilterBean.FilterBean categorys = filters.getCategory();
						if(categorys != null){
							// Arrays.asList wraps each array in a fixed-size list. The item click
							// listeners index these same lists by grid position, so positions line
							// up with what refreshView passed to the adapters.
							medicals = Arrays.asList(categorys.getMedical());
							lives = Arrays.asList(categorys.getLife());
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

	@Override
	public int setContentViewResId() {
		return R.layout.activity_search_filter;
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
		
		mTvFilterConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		secondpop = new SearchFilterSecondView(this);
		// A missing extra reads as 0. So 0 or no extra shows only medical, 1 shows only life, and
		// any other value shows both.
		int category = getIntent().getIntExtra("type", 0);
		if(category == 0){
			mLyFilterMedical.setVisibility(View.VISIBLE);
			mLyFilterLife.setVisibility(View.GONE);
		}else if(category == 1){
			mLyFilterMedical.setVisibility(View.GONE);
			mLyFilterLife.setVisibility(View.VISIBLE);
		}else{
			mLyFilterMedical.setVisibility(View.VISIBLE);
			mLyFilterLife.setVisibility(View.VISIBLE);
		}
		requestFilters();
		initWindow();
	}
	
	/**
	 * Looks up the tapped first-level item and keeps its second-level list in secondMedicals so
	 * the second-level listener can resolve positions against it. It then fills and shows the
	 * popup anchored at the tapped cell.
	 */
	private AdapterView.OnItemClickListener medicalItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			SearchFilterBean.FilterItemBean bean = medicals.get(pos);
			secondMedicals = Arrays.asList(bean.getSecond());
			secondpop.addSecondGridView(secondMedicals);
			// layoutParams holds the panel's margin and width set by initWindow, so the popup
			// lines up with the panel.
			secondpop.setLayoutParams(layoutParams.leftMargin, layoutParams.width);
			// The one popup serves both grids, so its listener is set again on each open to match
			// the list it was just filled with.
			secondpop.setOnItemClickListener(medicalSecondItemClickListener);
			secondpop.show(view);
		}

	};
	
	private AdapterView.OnItemClickListener lifeItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			SearchFilterBean.FilterItemBean bean = lives.get(pos);
			secondLives = Arrays.asList(bean.getSecond());
			secondpop.addSecondGridView(secondLives);
			secondpop.setLayoutParams(layoutParams.leftMargin, layoutParams.width);
			secondpop.setOnItemClickListener(lifeSecondItemClickListener);
			secondpop.show(view);
		}

	};
	
	/**
	 * Resolves the tapped second-level entry in the list the popup was filled with, closes the
	 * popup and returns the entry's id to the caller.
	 */
	private AdapterView.OnItemClickListener medicalSecondItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			SearchFilterBean.SecondFilterItemBean bean = secondMedicals.get(pos);
			secondpop.dismiss();
			// This reuses the intent that started the screen, so the result also carries the
			// caller's original "type" extra.
			Intent intent = getIntent();
	        intent.putExtra("categoryId", bean.getId());
	        setResult(RESULT_OK, intent);
			finish();
		}

	};
	
	private AdapterView.OnItemClickListener lifeSecondItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			SearchFilterBean.SecondFilterItemBean bean = secondLives.get(pos);
			secondpop.dismiss();
			Intent intent = getIntent();
	        intent.putExtra("categoryId", bean.getId());
	        setResult(RESULT_OK, intent);
			finish();
		}

	};
	
	/**
	 * Resizes the panel against the window width. For example, a width of 1080 gives a panel width
	 * of 864 and a leftMargin of 216, so the panel reaches the right edge. The cast requires the
	 * panel's layout params to be FrameLayout.LayoutParams.
	 */
	private void initWindow(){
		AMWindowManager windowsManager = AMWindowManager.getInstance(mContext);
		AMLog.e(windowsManager.toString());
		layoutParams = (FrameLayout.LayoutParams) layoutFilter
				.getLayoutParams();
		AMLog.e(Integer.toString(layoutParams.leftMargin) + ","
				+ Integer.toString(layoutParams.width));
		layoutParams.width = windowsManager.getWidth() * 4 / 5;
		layoutParams.leftMargin = windowsManager.getWidth() / 5;
		layoutFilter.setLayoutParams(layoutParams);
	}

	/**
	 * 根据获得的数据刷新gridView
	 */
	private void refreshView() {
		if(medicals != null){
			medicalAdapter.setData(medicals);
			medicalAdapter.notifyDataSetChanged();
		}
		if(lives != null){
			lifeAdapter.setData(lives);
			lifeAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 请求筛选数据
	 */
	private void requestFilters(){
		// The response is parsed into AMBasePlusDto<SearchFilterBean> through the TypeToken and
		// handed to processor. getTag() ties the request to this screen.
		String requestUrl = AMUrl.SEARCH_ALL;
		mRequest = new AMHttpRequest(
				mContext, 
				requestUrl,
				new TypeToken<AMBasePlusDto<SearchFilterBean>>(){}.getType(),
				processor, 
				getTag());
		addRequest(mRequest);
	}

	@Override
	public void initView() {
		layoutFilter = (RelativeLayout) findViewById(R.id.ly_search_filter);
	}
	
	/**
	 * An Activity gets only the touches that no view consumed. If the touch x lies left of the
	 * panel's on-screen left edge, the screen closes. With a leftMargin of 216, a touch at x 100
	 * closes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		int[] location = new int[2];
		layoutFilter.getLocationOnScreen(location);
		// 点击筛选面板左侧的空白区域时关闭
		if(event.getX() < location[0]){
			finish();
			result = true;
		}else{
			result = super.onTouchEvent(event);
		}
		return result;
	}
	

}
