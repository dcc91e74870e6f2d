/*
 * Lists the branches of one organisation, whose id arrives as a string extra under ORGID.
 * requestData sends that id with the user's saved longitude and latitude, and the processor puts
 * the returned branch list into a new adapter. An ExceptionView shows the loading, empty, failed
 * or content state.
 */
package com.ixreria.activity.product;

import android.content.Intent;
import android.widget.ListView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.adapter.MoreOrgAdapter;
import com.ixreria.bean.AMBasePlusDto;
import com.ixreria.bean.ProductOrgBean;
import com.ixreria.bean.v2.MoreOrgBeanList;
import com.ixreria.client.R;
import com.ixreria.client.UserSP;
import com.ixreria.constant.AMConstant;
import com.ixreria.network.AMHttpRequest;
import com.ixreria.network.AMNetworkProcessor;
import com.ixreria.network.AMUrl;
import com.ixreria.widget.ExceptionView;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreOrg extends BaseActivity{
	
	/**
	 * Intent extra key that callers must fill with the organisation id as a String, since initData
	 * reads it with getStringExtra.
	 */
	public final static String ORGID="org_id";
	AMHttpRequest mRequest;
	private String orgId;
	@ViewInject(R.id.ex_view)
	ExceptionView exView;
	@ViewInject(R.id.mororg_list)
	ListView mListView;
	private List<ProductOrgBean> mList;
	private MoreOrgAdapter mOrgAdapter;

	@Override
	public int setContentViewResId() {
		return R.layout.activity_moreorg;
	}

	@Override
	public void initData() {
		Intent i=getIntent();
		orgId=i.getStringExtra(ORGID);
		requestData();
	}

	@Override
	public void initView() {
		setTitle("更多分店");
		// Registers the list with the exception view so that the state changes below can switch
		// between the list and the loading, empty or failed display.
		exView.addViewToList(mListView);

	}
	
	private AMNetworkProcessor<AMBasePlusDto<MoreOrgBeanList>> processor = new AMNetworkProcessor<AMBasePlusDto<MoreOrgBeanList>>() {
		
		public void onPostProcess(AMBasePlusDto<MoreOrgBeanList> dto) {
			super.onPostProcess(dto);
			if (dto != null) {
				String code = dto.getCode();
				// Each successful response builds a fresh adapter rather than refreshing the old
				// one; a null or empty branch list shows NO_DATA, any other code shows
				// LOAD_FAILED, and a null dto leaves the current state unchanged.
				if (code.equals(AMConstant.AMResponseType.SUCCESS)) {
					MoreOrgBeanList data = dto.getData();
					mList=data.getBranch();
					mOrgAdapter=new MoreOrgAdapter(mContext);
					mOrgAdapter.refreshItems(mList);
					mListView.setAdapter(mOrgAdapter);
					if (mList == null || mList.isEmpty()) {
						// 没有分店
						exView.showExceptionView(ExceptionView.NO_DATA);
					} else {
						exView.showExceptionView(ExceptionView.CONTENT);
					}
				}else {
					// 请求失败
					exView.showExceptionView(ExceptionView.LOAD_FAILED);
				}
			}
		}

	};
	

	private void requestData(){
		// 加载中
		exView.showExceptionView(ExceptionView.LOADING);

		String url = AMUrl.MOREORG;
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("orgId", orgId);
		paramsMap.put("longitude", UserSP.getInstance().getLongitude());
		paramsMap.put("latitude", UserSP.getInstance().getLatitude());
		url = AMUrl.appendParams(mContext, url, paramsMap);

		Type type = new TypeToken<AMBasePlusDto<MoreOrgBeanList>>() {}.getType();
		mRequest = AMHttpRequest.withProgressProcessor(mContext, url, type, processor, getTag());
		addRequest(mRequest);

	}

}
