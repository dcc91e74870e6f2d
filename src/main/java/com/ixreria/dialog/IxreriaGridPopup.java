/*
 * Popup grid of ThirdClassifyBean entries with an arrow pointing at the view it was opened from.
 * setList passes the entries to the adapter, and a grid tap reports the position and bean to
 * popupEventListener, then dismisses the popup. show(anchor) measures the content and places the
 * popup above or below the anchor. It then calls showArrow to line the arrow up with the anchor's
 * centre. The popup starts one sixth of the screen width from the left and spans the other five
 * sixths.
 */
package com.ixreria.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixreria.adapter.ProductThirdTypeAdapter;
import com.ixreria.bean.ThirdClassifyBean;
import com.ixreria.client.R;
import com.ixreria.utils.AMWindowManager;
import com.ixreria.utils.AndroidUtils;
import com.ixreria.widget.SplitLineGridView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 搜索分类
 */
public class IxreriaGridPopup extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.gv_search_filter_second)
    private SplitLineGridView mGvSecond;

    private ProductThirdTypeAdapter mGvAdapter;

    private List<ThirdClassifyBean> classifyList;
    @ViewInject(R.id.arrow_up)
    private ImageView mArrowUp;
    @ViewInject(R.id.arrow_down)
    private ImageView mArrowDown;

    public IxreriaGridPopup(Context context) {
        super(context);
    }

    /**
     * Shows the arrow for dirRes and hides the other one. It then sets a left margin that centres
     * the shown arrow on location, measured from the popup's left edge; e.g. location 360 with a
     * 40 px arrow gives a margin of 340. Both arrows are taken to have mArrowUp's measured width.
     */
    private void showArrow(int dirRes, int location) {
        ImageView arrowShow = dirRes == R.id.arrow_up ? mArrowUp : mArrowDown;
        ImageView arrowHide = dirRes == R.id.arrow_down ? mArrowUp : mArrowDown;

        int arrowWidth = mArrowUp.getMeasuredWidth();
        arrowShow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrowShow
                .getLayoutParams();
        param.leftMargin = location - arrowWidth / 2;
        arrowHide.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.ixreria_grid_popup_layout;
    }

    @Override
    public void initView(View rootView) {
        mGvAdapter = new ProductThirdTypeAdapter(mContext);
        mGvAdapter.initItems(classifyList);
        mGvSecond.setAdapter(mGvAdapter);
        mGvSecond.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThirdClassifyBean classifySort = mGvAdapter.getItem(position);
        if (popupEventListener != null)
            popupEventListener.onItemClick(position, classifySort);
        dismiss();
    }

    /**
     * Calls mGvAdapter, so initView must already have run; classifyList is also kept for any later
     * initView.
     */
    public void setList(List<ThirdClassifyBean> classifyList) {
        this.classifyList = classifyList;
        mGvAdapter.refreshItems(classifyList);
    }

    public void show(View anchor) {

        int[] location = new int[2];
        boolean arrowDown = true;

        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());

        // 测量rootView大小
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The content is measured before showing so that its height can decide whether the popup
        // fits above the anchor.
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootWidth = rootView.getMeasuredWidth();
        // rootHeight is compared with the anchor's screen top below to choose above or below.
        int rootHeight = rootView.getMeasuredHeight();

        float screenWidth = AMWindowManager.getInstance(mContext).getWidth();

        // popup居中时的x轴坐标
        float layoutGravityLeft = (screenWidth - rootWidth) / 2;

        // 设置popup窗口的x轴坐标为屏幕的六分之一
        float layoutGravityLeftNew = screenWidth - screenWidth / 6 * 5;

        // 显示在筛选控件的上方
        int layoutGravityTop = anchorRect.top - rootHeight + AndroidUtils.dip2px(mContext, 25);

        // If the popup is taller than the anchor's screen top, it goes below the anchor with the
        // arrow pointing up. Either way it overlaps the anchor by 25dp.
        if (rootHeight > anchorRect.top) {
            // 显示在与筛选控件的底部
            layoutGravityTop = anchorRect.bottom - AndroidUtils.dip2px(mContext, 25);
            arrowDown = false;
        }

        // The arrow position is the anchor's centre relative to the popup's left edge, e.g. an
        // anchor centre of 540 on a 1080 px screen gives 540 - 180 = 360.
        showArrow(arrowDown ? R.id.arrow_down : R.id.arrow_up, (int)(anchorRect.centerX() - layoutGravityLeftNew));

        // Five sixths of the screen, e.g. 900 of 1080 px; together with the one-sixth offset, the
        // popup reaches the right edge.
        mPopup.setWidth((int)(screenWidth / 6 * 5));
        mPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, (int)layoutGravityLeftNew, layoutGravityTop);
    }
}
