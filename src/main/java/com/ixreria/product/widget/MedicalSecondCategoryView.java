/*
 * Shows second-level medical category names as a three-column grid inside a popup anchored to a
 * view, with a small arrow pointing at the anchor. The constructor inflates the layout and
 * attaches the adapter, addSecondGridView supplies the list, setLayoutParams gives the popup's
 * left edge, and show measures the root, places the popup above or below the anchor and positions
 * the arrow. The popup window, root view and window manager come from the SearchPopupWindow base
 * class.
 */
package com.ixreria.product.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.log.AMLog;
import com.ixreria.product.bean.MedicalCategoryBean.MedicalSecondCategoryBean;
import com.ixreria.search.widget.SearchPopupWindow;
import com.ixreria.window.AMWindowManager;

import java.util.ArrayList;
import java.util.List;

public class MedicalSecondCategoryView  extends SearchPopupWindow {

	private List<MedicalSecondCategoryBean> mSeconds = new ArrayList<MedicalSecondCategoryBean>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

	private GridView mGvSecond;
	private ImageView mArrowUp;
    private ImageView mArrowDown;
    private LinearLayout mLayoutRoot;

    private SecondAdapter mGvAdapter;
    private AdapterView.OnItemClickListener secondClick;

    public MedicalSecondCategoryView(Context context) {
        super(context);

        mContext = context;
		mLayoutInflater = LayoutInflater.from(context);

		// Must run before the adapter is attached, because this call is what assigns mGvSecond;
		// otherwise the next line would dereference a null grid.
		setRootViewId(R.layout.layout_search_filter_second_item);

		//添加二级菜单数据
 		mGvAdapter = new SecondAdapter(mContext);
		mGvSecond.setAdapter(mGvAdapter);
	}
	
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		secondClick = listener;
		mGvSecond.setOnItemClickListener(secondClick);
	}

    /**
     * Screen x at which show places the popup, and also the origin used to turn the anchor's
     * centre into an arrow offset inside the popup; set it through setLayoutParams before calling
     * show.
     */
    private int left;
    private int width;

    public void setLayoutParams(int left, int width) {
    	this.left = left;
    	this.width = width;
    }

    private void setRootViewId(int id) {
        mRootView = (ViewGroup) mLayoutInflater.inflate(id, null);
        mGvSecond = (GridView) mRootView.findViewById(R.id.gv_search_filter_second);
        mGvSecond.setNumColumns(3);
        mArrowUp = (ImageView) mRootView.findViewById(R.id.arrow_up);       
        mArrowDown = (ImageView) mRootView.findViewById(R.id.arrow_down);
        
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContextView(mRootView);
    }

	/**
	 * The list is stored, not copied, so the adapter reads the caller's own list; a null list
	 * would fail on the grid's next getCount.
	 */
	public void addSecondGridView(List<MedicalSecondCategoryBean>  list) {
		mSeconds = list;		
		mGvAdapter.setData(mSeconds);
		mGvAdapter.notifyDataSetChanged();
	}
    
    public void show(View anchor) {
        prepareShow();
		
		AMWindowManager wm = AMWindowManager.getInstance(mContext);
		AMLog.sysLog(wm.toString());
		
        int[] location      = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], 
								   location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        mRootView.measure(LinearLayout.LayoutParams.WRAP_CONTENT, 
                          LinearLayout.LayoutParams.WRAP_CONTENT);
        int rootWidth       = mRootView.getMeasuredWidth();
        int rootHeight      = mRootView.getMeasuredHeight();
        int screenWidth     = mWindowManager.getDefaultDisplay().getWidth();

        int xPos            = (screenWidth - rootWidth) / 2;
        xPos = left;
        // Default placement puts the popup's bottom edge on the anchor's top; an anchor at screen
        // y 800 with a popup 400 tall gives y 400.
        int yPos            = anchorRect.top - rootHeight;

        boolean isOnTop     = true;
        // When the popup is taller than the anchor's top offset within its parent, it goes below
        // the anchor instead: top 300 with height 400 switches y to anchorRect.bottom and selects
        // the upward arrow.
        if (rootHeight > anchor.getTop()) {
            yPos            = anchorRect.bottom;
            isOnTop         = false;
        }

        // Above the anchor the lower arrow points down at it, below it the upper arrow points up.
        // Subtracting left converts the screen x of the anchor's centre into a position inside a
        // popup that starts at left; centre 540 with left 0 gives 540.
        showArrow(((isOnTop ? R.id.arrow_down : R.id.arrow_up)), anchorRect.centerX() - left);
        
		//该弹出框的长度与屏幕长度相等
		mPopupWindow.setWidth(screenWidth);
		
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

	  /**
	   * Centres the chosen arrow on requestedX by setting its left margin to requestedX minus half
	   * the arrow width. The width is read from the up arrow for either arrow, and it only has a
	   * value after the root has been measured in show.
	   */
	  private void showArrow(int whichArrow, int requestedX) {
		ImageView showArrow = (whichArrow == R.id.arrow_up ? mArrowUp : mArrowDown);
        ImageView hideArrow = (whichArrow == R.id.arrow_up ? mArrowDown : mArrowUp);

        final int arrowWidth = mArrowUp.getMeasuredWidth();

        showArrow.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();

        param.leftMargin = requestedX - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
	  } 
	
	private class SecondAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater inflater;
		private List<MedicalSecondCategoryBean> ls = new ArrayList<MedicalSecondCategoryBean>();
		
		public SecondAdapter(Context context){
			this.mContext = context;
			inflater = LayoutInflater.from(context);
		}
		
		public void setData(List<MedicalSecondCategoryBean> ls){
			this.ls = ls;
		}
		
		@Override
		public int getCount() {
			return ls.size();
		}
		
		@Override
		public Object getItem(int position) {
			return ls.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so click callbacks index straight into the list.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// New cells are set up once: selector background, image hidden, text 160 pixels tall
			// and centred; the holder kept in the tag lets recycled cells skip findViewById and
			// only get their text replaced.
			if (convertView == null) {
				
				convertView = mLayoutInflater.inflate(R.layout.view_medical_category_item, parent, false);

				convertView.setBackgroundResource(R.drawable.gridview_item_selector);
				viewHolder = new ViewHolder();
				viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
				viewHolder.iv.setVisibility(View.GONE);
				viewHolder.tv = (TextView) convertView.findViewById(R.id.textView1);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.tv.getLayoutParams();
				lp.height = 160;
				viewHolder.tv.setLayoutParams(lp);
				viewHolder.tv.setGravity(Gravity.CENTER);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			MedicalSecondCategoryBean item = ls.get(position);

			viewHolder.tv.setText( item.getName() );
			return convertView;
		}		
		
		private class ViewHolder {
			ImageView iv;
			TextView tv;
		}		
	}

}
