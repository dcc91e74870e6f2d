/*
 * Shows a two-level category browser: a list of top-level ClassifyBean entries and a grid of the
 * selected entry's second-level children. requestAllType loads the whole tree, and typeProcess
 * stores it in classifyList and calls refreshViews(0) to select the first top category. Tapping a
 * list row refills the grid. Tapping a grid cell opens a popup of its third-level children, or
 * opens SearchActivity with the cell's type and id when it has none. ExceptionView moves between
 * loading, content, no-data and failed states, and a tap in the failed state sends the request
 * again.
 */
package com.ixreria.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.activity.search.SearchActivity;
import com.ixreria.adapter.ProductSubTypeAdapter;
import com.ixreria.adapter.ProductTypeAdapter;
import com.ixreria.bean.AMBaseListviewDto;
import com.ixreria.bean.ClassifyBean;
import com.ixreria.bean.SecondClassifyBean;
import com.ixreria.bean.ThirdClassifyBean;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.dialog.IxreriaGridPopup;
import com.ixreria.dialog.PopupEventListener;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.utils.AMLog;
import com.ixreria.widget.ExceptionView;
import com.ixreria.widget.SplitLineGridView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllClassifyV20Activity extends BaseActivity {

	@ViewInject(R.id.ac_list)
	private ListView acList;
	@ViewInject(R.id.ac_grid)
	private SplitLineGridView acGrid;
	
	@ViewInject(R.id.ex_view)
	private ExceptionView exView;
	@ViewInject(R.id.collect_lay)
	private View collectLay;
	
	private ProductTypeAdapter acListAdapter;
	private ProductSubTypeAdapter acGridAdapter;

	/**
	 * Full category tree from the latest successful response; each successful response replaces it
	 * whole.
	 */
	private List<ClassifyBean> classifyList;
	/**
	 * Children of the selected top category, holding the same list the grid adapter shows, so grid
	 * click positions index straight into it.
	 */
	private List<SecondClassifyBean> secondClassifyList;
	/**
	 * List shown by the current third-level popup; the popup's click position is looked up here.
	 */
	private List<ThirdClassifyBean> thirdClassifyList;

	private String selectType2Id, selectType3Id;
	/**
	 * Index of the selected row in the top-level list.
	 */
	private int mTopClassify = 0;

	@Override
	public int setContentViewResId() {
		return R.layout.all_classify_layout;
	}

	@Override
	public void initData() {
		// Loading starts here; the result comes back through typeProcess.
		requestAllType();
	}

	@Override
	public void initView() {
		setTitle("分类");

		acListAdapter = new ProductTypeAdapter(mContext);
		acList.setAdapter(acListAdapter);
		acList.setOnItemClickListener(listItemClick);

		acGridAdapter = new ProductSubTypeAdapter(mContext);
		acGrid.setAdapter(acGridAdapter);
		acGrid.setOnItemClickListener(gridItemClick);


		// A tap on the failed-load view reissues the same request as initData.
		if (exView != null) {
			exView.addViewToList(collectLay);
			exView.setClickAction(new ExceptionView.ClickAction() {
				@Override
				public void doLoadFailedAction(View view) {
					requestAllType();
				}
			});
		}


	}

	private AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The index is stored before refreshing so later code can read which top row is
			// active.
			mTopClassify = position;
			refreshViews(position);

		}
	};

	private AdapterView.OnItemClickListener gridItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position maps into secondClassifyList because refreshViews gave the grid adapter
			// that same list.
			SecondClassifyBean bean = secondClassifyList.get(position);
			selectType2Id = bean.getId() + "";
			acGridAdapter.setSelectPos(position);
			// A cell with non-empty third-level children opens the popup; otherwise the search
			// page opens with this cell's own type and id.
			if (bean != null && bean.getSecond() != null && bean.getSecond().size() > 0) {
				showThirdClassifyPopup(view, bean.getSecond());
			} else {
				toSearchPage(bean.getType(), bean.getId());
			}
		}
	};
	private void generateVirtualData(){
		classifyList = new ArrayList<>();
		for (int i = 0;i<5;i++){
			ClassifyBean classifyBean = new ClassifyBean();
			classifyBean.setName("疯啦" + i);
			secondClassifyList = new ArrayList<>();
			for (int j = 0;j<20;j++){
				SecondClassifyBean secondClassifyBean = new SecondClassifyBean();
				secondClassifyBean.setName("真的疯啦"+i+j);
				secondClassifyList.add(secondClassifyBean);
				if (i==0){
					thirdClassifyList = new ArrayList<>();
					for (int k = 0;k<6;k++) {
						ThirdClassifyBean thirdClassifyBean = new ThirdClassifyBean();
						thirdClassifyBean.setName("不可能不疯"+i+j+k);
						thirdClassifyList.add(thirdClassifyBean);
					}
					secondClassifyBean.setSecond(thirdClassifyList);
				}

			}
			classifyBean.setSecond(secondClassifyList);
			classifyList.add(classifyBean);
		}
	}
	/**
	 * Marks row i and redraws the top list, then replaces the grid with category i's children and
	 * selects cell 0. If category i has no children, the grid and secondClassifyList keep the
	 * previous category's items. Example: tapping row 2 with an empty getSecond() leaves row 2
	 * highlighted while the grid still shows row 0's children. i must be a valid index into
	 * classifyList.
	 */
	private void refreshViews(int i) {
		acListAdapter.setSelectPos(i);
		acListAdapter.refreshItems(classifyList);
		
		List<SecondClassifyBean> second = classifyList.get(i).getSecond();
		
		if (second != null && second.size() > 0) {
			secondClassifyList = second;
			acGridAdapter.setSelectPos(0);
			acGridAdapter.refreshItems(secondClassifyList);
		}
	}

	private void requestAllType() {
		// No extra parameters are sent; appendParams builds the full URL from PRODUCT_TYPE_V2
		// alone.
		HashMap<String, String> paramsMap = new HashMap<>();
		String url = AMUrl.appendParams(mContext, AMUrl.PRODUCT_TYPE_V2, paramsMap);
		// The anonymous TypeToken subclass keeps the generic type AMBaseListviewDto<ClassifyBean>
		// so the response can be parsed into it.
		addRequest(AMHttpRequest.withErrorCodeProcessor(mContext, url, new TypeToken<AMBaseListviewDto<ClassifyBean>>() {
		}.getType(), typeProcess, getTag()));

		// The loading state is shown after the request is queued; typeProcess replaces it with
		// content, no-data or failed.
		exView.showExceptionView(ExceptionView.LOADING);
	}

	private void showThirdClassifyPopup(View v, List<ThirdClassifyBean> mList) {
		if (mList != null && mList.size() != 0) {
			// Kept in a field because the listener below resolves the clicked position against it.
			thirdClassifyList = mList;
			IxreriaGridPopup popup = new IxreriaGridPopup(mContext);
			popup.setList(mList);
			popup.setPopupEventListener(new PopupEventListener() {
				@Override
				public void dismiss() {
				}

				@Override
				public void onItemClick(int position, Object t) {
					ThirdClassifyBean bean = thirdClassifyList.get(position);
					selectType3Id = bean.getId() + "";
					toSearchPage(bean.getType(), bean.getId());
				}
			});
			popup.show(v);
		} else {
			toShowToast("没有下一级子类");
		}
	}

	private void toProductClassifyPage() {
		Intent intent = new Intent(mContext, ProductClassifyListV20Activity.class);
		intent.putExtra("topClassify", mTopClassify);
		intent.putExtra("type2", selectType2Id);
		intent.putExtra("type3", selectType3Id);
		startActivity(intent);
	}

	/**
	 * The type goes out as a String extra and categoryId as an int, together with the city name
	 * stored in UserSP.
	 */
	private void toSearchPage(int type, int categoryId) {
		AMLog.d("type : " + type + ", categoryId : " + categoryId);
		Intent intent = new Intent(mContext, SearchActivity.class);
		intent.putExtra("type", type + "");
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("cityName", UserSP.getInstance().getCityName());
		startActivity(intent);
	}

	private AMNetworkProcessor<AMBaseListviewDto<ClassifyBean>> typeProcess = new AMNetworkProcessor<AMBaseListviewDto<ClassifyBean>>(){

		@Override
		public void onPostProcess(AMBaseListviewDto<ClassifyBean> data) {
			// The base processor runs first. A null data value changes nothing, so the loading
			// view stays up.
			super.onPostProcess(data);

			if (data != null) {
				// Only a SUCCESS code reads the items; an empty or null list shows the no-data
				// state instead of calling refreshViews.
				if (data.getCode().equals(AMConstant.AMResponseType.SUCCESS)) {
					classifyList = data.getData().getItems();
					if (classifyList != null && classifyList.size() != 0) {
						exView.showExceptionView(ExceptionView.CONTENT);

						refreshViews(0);
					} else {
						exView.showExceptionView(ExceptionView.NO_DATA);
					}

				} else {
					// Any other code shows the server's message and switches to the failed view,
					// whose tap retries the request.
					toShowToast(data.getMsg());

					exView.showExceptionView(ExceptionView.LOAD_FAILED);
				}
			}
		}
	};

}
