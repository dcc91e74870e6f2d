/*
 * Search filter drawer: one layout holding an icon grid of filter classes, a list of sort options
 * and a confirm text view. init inflates the layout, attaches an adapter to the grid and the list,
 * loads both string arrays, and wires confirm to the registered listener. Each adapter keeps its
 * own single selection by remembering the last checked box. The next click clears that box and
 * reports the new position through onCheckFilter or onCheckSort. Confirm only calls onConfirm, so
 * the listener has to keep the chosen positions itself.
 */
package com.ixreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索侧拉框
 */
public class SearchFilterDrawerView extends LinearLayout {
    /**
     * Filter labels, indexed by grid position in parallel with ids; the array must hold at least
     * as many entries as ids, or getView indexes past its end.
     */
    private String[] mFilter;
    private String[] mSort;

    private Context mContext;

    private TextView                             mTvConfirm;
    private GridView                             mGvFilter;
    private ListView                             mLvSort;
    private FilterClassificationAdapter          mFilterAdapter;
    private SortClassificationAdapter            mSortAdapter;
    private ISearchFilterClassificationClickListener mClassificationListener;

    /**
     * Checkbox button drawables, one per filter cell; the array's length, six, is what
     * FilterClassificationAdapter.getCount reports.
     */
    private int[] ids = new int[] {
            R.drawable.slctr_search_filter_all, R.drawable.slctr_search_filter_medical,
            R.drawable.slctr_search_filter_oral,
            R.drawable.slctr_search_filter_cosmetology, R.drawable.slctr_search_filter_salon,
            R.drawable.slctr_search_filter_manicure
    };

    public SearchFilterDrawerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SearchFilterDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The adapters are attached before the arrays load, which works because getView runs only at
     * layout time, after init returns. Arrays.asList gives the sort adapter a fixed-size list
     * backed by mSort.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_search_filter_drawer, this);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mGvFilter = (GridView) findViewById(R.id.gv_filter_classification);
        mLvSort = (ListView) findViewById(R.id.lv_sort_classification);
        mFilterAdapter = new FilterClassificationAdapter();
        mSortAdapter = new SortClassificationAdapter();
        mGvFilter.setAdapter(mFilterAdapter);
        mLvSort.setAdapter(mSortAdapter);
        mFilter = getResources().getStringArray(R.array.search_filter_classification);
        mSort = getResources().getStringArray(R.array.search_sort_classification);
        mSortAdapter.setData(Arrays.asList(mSort));
        // onConfirm is already set at this point, because field initializers run before the
        // constructor body that calls init, even though the field is declared below.
        mTvConfirm.setOnClickListener(onConfirm);
    }

    private OnClickListener onConfirm = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mClassificationListener != null) {
                mClassificationListener.onConfirm();
            }
        }
    };

    /**
     * Sets the grid to GONE, so it stops taking space in the layout.
     */
    public void hideFilterClassification() {
        mGvFilter.setVisibility(View.GONE);
    }

    public void setClassificationClickListener(ISearchFilterClassificationClickListener listener) {
        mClassificationListener = listener;
    }

    /**
     * Positions match the adapters' item positions: 0 to ids.length - 1 for filters, and 0 to the
     * sort array's length - 1 for sorts.
     */
    public static interface ISearchFilterClassificationClickListener {
        void onConfirm();

        void onCheckFilter(int position);

        void onCheckSort(int position);
    }

    /**
     * List adapter over the sort labels, with one row per string and a single selection across
     * rows.
     */
    public class SortClassificationAdapter extends BaseAdapter {
        /**
         * The box checked by the most recent click, null until the first click; the next click
         * unchecks it.
         */
        private CheckBox lastCheckBox;
        private List<String> mList = new ArrayList<String>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_search_sort_drawer_item,
                        parent, false);
                holder = new ViewHolder();
                holder.tv = (TextView) convertView.findViewById(R.id.textView1);
                holder.iv = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.cb = (CheckBox) convertView.findViewById(R.id.checkBox1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv.setText(mList.get(position));
            // A fresh listener is set on every bind so that the captured position matches the row
            // currently shown.
            holder.cb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-tapping the checked box: the CheckBox first toggles itself off, this line
                    // unchecks it again, and the lines below check it, so a selection can't be
                    // cleared by tapping.
                    if (lastCheckBox != null) {
                        lastCheckBox.setChecked(false);
                    }
                    if (mClassificationListener != null) {
                        mClassificationListener.onCheckSort(position);
                    }
                    lastCheckBox = (CheckBox) v;
                    lastCheckBox.setChecked(true);

                    ((CheckBox) v).setChecked(true);
                }
            });

            return convertView;
        }

        /**
         * Replaces the list that getCount, getItem and getView read; init passes in the sort
         * array.
         */
        public void setData(List<String> list) {
            mList = list;
        }

        private class ViewHolder {

            public TextView tv;
            public CheckBox cb;
            public ImageView iv;
        }
    }

    /**
     * Grid adapter sized by ids; each cell takes its drawable from ids and its label from mFilter,
     * while getItem and getItemId return the fixed values null and 0.
     */
    public class FilterClassificationAdapter extends BaseAdapter {
        private CheckBox lastCheckBox;

        @Override
        public int getCount() {
            return ids.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_search_filter_drawer_item,
                        parent, false);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.textView1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every bind resets the drawable, the label and the listener, because a recycled cell
            // may still hold another position's values.
            viewHolder.checkBox.setButtonDrawable(ids[position]);
            viewHolder.checkBox.setText(mFilter[position]);
            viewHolder.checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection here also switches the text colour: the previous box goes back to
                    // dark black and the clicked one turns dark red. Re-tapping behaves the same
                    // as in the sort list.
                    if (lastCheckBox != null) {
                        lastCheckBox.setChecked(false);
                        lastCheckBox.setTextColor(getResources().getColor(R.color.ixreria_color_dark_black));
                    }
                    if (mClassificationListener != null) {
                        mClassificationListener.onCheckFilter(position);
                    }
                    lastCheckBox = (CheckBox) v;
                    lastCheckBox.setChecked(true);
                    lastCheckBox.setTextColor(getResources().getColor(R.color.ixreria_color_dark_red));

                    ((CheckBox) v).setChecked(true);
                    ((CheckBox) v).setTextColor(getResources().getColor(R.color.ixreria_color_dark_red));
                }
            });

            return convertView;
        }

        private class ViewHolder {
            public CheckBox checkBox;
            public TextView textView;
        }
    }
}
