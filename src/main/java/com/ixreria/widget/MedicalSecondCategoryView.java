/*
 * Shows a popup grid of second-level medical categories, three per row, anchored to a view with an
 * arrow pointing at it. The constructor inflates the root layout and attaches a private adapter.
 * Callers then pass categories through addSecondGridView, set the horizontal offset with
 * setLayoutParams, set the click handler, and call show with the anchor. show measures the content
 * and places it above the anchor, or below it when there is no room. It then moves the matching
 * arrow to the anchor's centre.
 */
package com.ixreria.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreria.bean.MedicalCategoryBean.MedicalSecondCategoryBean;
import com.ixreria.client.R;
import com.ixreria.utils.AMLog;
import com.ixreria.utils.AMWindowManager;

import java.util.ArrayList;
import java.util.List;

public class MedicalSecondCategoryView extends SearchPopupWindow {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private GridView mGvSecond;

    private ImageView mArrowUp, mArrowDown;

    private LinearLayout mLayoutRoot;

    private List<MedicalSecondCategoryBean> mSeconds = new ArrayList<MedicalSecondCategoryBean>();

    private int left;

    private int width;

    private OnItemClickListener secondClick;

    private SecondAdapter mGvAdapter;

    /**
     * setRootViewId has to run before the adapter is set because it is what creates mGvSecond;
     * reversing the two would dereference null.
     */
    public MedicalSecondCategoryView(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        setRootViewId(R.layout.layout_search_filter_second_item);

        mGvAdapter = new SecondAdapter(mContext);
        mGvSecond.setAdapter(mGvAdapter);
    }

    /**
     * Inflates the layout without a parent, finds the grid and both arrows, fixes the grid at
     * three columns and hands the root to the inherited setContextView.
     */
    private void setRootViewId(int id) {
        mRootView = (ViewGroup) mLayoutInflater.inflate(id, null);
        mGvSecond = (GridView) mRootView.findViewById(R.id.gv_search_filter_second);
        mGvSecond.setNumColumns(3);
        mArrowUp = (ImageView) mRootView.findViewById(R.id.arrow_up);
        mArrowDown = (ImageView) mRootView.findViewById(R.id.arrow_down);
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        setContextView(mRootView);
    }

    /**
     * Makes one arrow visible and the other invisible, so the hidden one still takes space. It
     * then shifts the visible arrow so its centre sits at requestedX, measured from the popup's
     * left edge. The width is read from the up arrow for both, so the two images are taken to be
     * equally wide: requestedX 250 with a 40 px arrow gives a left margin of 230. Measured widths
     * are used, so this runs only after the root has been measured.
     */
    private void showArrow(int whichArrow, int requestedX) {
        final View showArrow = (whichArrow == R.id.arrow_up) ? mArrowUp : mArrowDown;
        final View hideArrow = (whichArrow == R.id.arrow_up) ? mArrowDown : mArrowUp;
        final int arrowWidth = mArrowUp.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
                .getLayoutParams();
        param.leftMargin = requestedX - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    public void addSecondGridView(List<MedicalSecondCategoryBean> categories) {
        // The adapter keeps this same list reference rather than a copy, and notifyDataSetChanged
        // makes the grid redraw from it now.
        mSeconds = categories;
        mGvAdapter.setData(mSeconds);
        mGvAdapter.notifyDataSetChanged();
    }

    /**
     * left becomes the popup's x position in show and the origin for the arrow offset.
     */
    public void setLayoutParams(int left, int width) {
        this.left = left;
        this.width = width;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        secondClick = listener;
        mGvSecond.setOnItemClickListener(secondClick);
    }

    public void show(View parent) {
        prepareShow();

        AMLog.e(AMWindowManager.getInstance(mContext).toString());

        // calculate position
        int[] location = new int[2];
        // The anchor's bounds in screen coordinates; an anchor at (200, 500) sized 200 by 80 gives
        // the rect 200..400 by 500..580.
        parent.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + parent.getWidth(),
                location[1] + parent.getHeight());

        mRootView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int rootWidth = mRootView.getMeasuredWidth();
        int rootHeight = mRootView.getMeasuredHeight();
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();

        int xPos = (screenWidth - rootWidth) / 2;
        xPos = left;

        // Prefers placing the popup directly above the anchor. If the popup is taller than the
        // anchor's top (600 px tall with the anchor at y 500), it would start off screen, so it
        // goes below the anchor's bottom instead.
        int yPos = anchorRect.top - rootHeight;
        boolean onTop = true;
        // if top is off screen, try positioning below
        if (rootHeight > anchorRect.top) {
            yPos = anchorRect.bottom;
            onTop = false;
        }

        // Above the anchor the down arrow points at it, and below it the up arrow does.
        // Subtracting left turns the anchor's centre into a popup-relative x: centre 300 with left
        // 50 puts the arrow at 250.
        showArrow(((onTop) ? R.id.arrow_down : R.id.arrow_up), anchorRect.centerX() - left);

        // The window spans the full screen width while its x position is left.
        mPopupWindow.setWidth(screenWidth);
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * Binds each category's name to a text-only grid cell.
     */
    private class SecondAdapter extends BaseAdapter {

        private Context mContext;

        private LayoutInflater inflater;

        private List<MedicalSecondCategoryBean> ls = new ArrayList<MedicalSecondCategoryBean>();

        public SecondAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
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
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells are inflated once and tagged with a holder, so recycled cells skip the
            // lookups. The image is hidden, and the text is forced to 160 px high and centred.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.view_medical_category_item, parent, false);
                convertView.setBackgroundResource(R.drawable.gridview_item_selector);
                holder = new ViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.iv.setVisibility(View.GONE);
                holder.tv = (TextView) convertView.findViewById(R.id.textView1);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tv.getLayoutParams();
                params.height = 160;
                holder.tv.setLayoutParams(params);
                holder.tv.setGravity(Gravity.CENTER);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MedicalSecondCategoryBean category = ls.get(position);
            holder.tv.setText(category.getName());
            return convertView;
        }

        /**
         * Swaps the list without notifying the grid; addSecondGridView calls notifyDataSetChanged
         * right after this.
         */
        public void setData(List<MedicalSecondCategoryBean> categorys) {
            this.ls = categorys;
        }

        private class ViewHolder {
            ImageView iv;

            TextView tv;
        }
    }
}
