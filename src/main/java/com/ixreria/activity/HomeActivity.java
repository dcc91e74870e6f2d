package com.ixreria.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.ixreria.activity.settings.MySettingFragment;
import com.ixreria.client.R;
import com.ixreria.fragment.EbusinessFragment2;
import com.ixreria.fragment.SNSFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 主页面: 底部标签切换首页、社区、我的, 并在"我的"上显示未读消息数
 */
public class HomeActivity extends BaseActivity {

	/**
	 * 新消息数量变化的监听
	 */
	public interface MessageReceiveListener {
		void onReceiveNewMessage(int count);
	}

	private static final int[] TAB_IDS = { R.id.rb_tab_home, R.id.rb_tab_sns, R.id.rb_tab_me };

	@ViewInject(R.id.rg_home_tabs)
	private RadioGroup mTabs;
	@ViewInject(R.id.tv_home_unread)
	private TextView mTvUnread;

	private Fragment[] mFragments = new Fragment[TAB_IDS.length];
	private int mCurrentTab = -1;
	private MessageReceiveListener mMessageReceiveListener;

	private BroadcastReceiver mNewMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateUnreadLabel();
		}
	};

	@Override
	public int setContentViewResId() {
		return R.layout.activity_home;
	}

	@Override
	public void initView() {
		mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < TAB_IDS.length; i++) {
					if (TAB_IDS[i] == checkedId) {
						showTab(i);
					}
				}
			}
		});
		registerReceiver(mNewMessageReceiver,
				new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
	}

	@Override
	public void initData() {
		// 所有标签页一开始就加入并隐藏: 显示时由 onHiddenChanged 通知页面(例如"我的"在此时加载数据)
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < TAB_IDS.length; i++) {
			mFragments[i] = createTab(i);
			if (mFragments[i] != null) {
				transaction.add(R.id.fl_home_content, mFragments[i], "tab" + i).hide(mFragments[i]);
			}
		}
		transaction.commitAllowingStateLoss();
		mTabs.check(TAB_IDS[0]);
		updateUnreadLabel();
	}

	/**
	 * 标签对应的页面
	 */
	protected Fragment createTab(int index) {
		switch (index) {
		case 0:
			return new EbusinessFragment2();
		case 1:
			return new SNSFragment();
		case 2:
			return new MySettingFragment();
		default:
			return null;
		}
	}

	private void showTab(int index) {
		if (index == mCurrentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mCurrentTab >= 0 && mFragments[mCurrentTab] != null) {
			transaction.hide(mFragments[mCurrentTab]);
		}
		// initData added every tab's page already
		if (mFragments[index] != null) {
			transaction.show(mFragments[index]);
		}
		transaction.commitAllowingStateLoss();
		mCurrentTab = index;
	}

	public void setMessageReceiveListener(MessageReceiveListener listener) {
		mMessageReceiveListener = listener;
	}

	/**
	 * 刷新"我的"标签上的未读消息数
	 */
	public void updateUnreadLabel() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count > 0) {
			mTvUnread.setText(String.valueOf(count));
			mTvUnread.setVisibility(View.VISIBLE);
		} else {
			mTvUnread.setVisibility(View.INVISIBLE);
		}
		if (mMessageReceiveListener != null) {
			mMessageReceiveListener.onReceiveNewMessage(count);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 看过的会话不再算未读
		updateUnreadLabel();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mNewMessageReceiver);
		super.onDestroy();
	}
}
