/*
 * Two-column category popup: the left list shows the second-level entries of one ClassifyBean, and
 * the right list shows the third-level entries of the chosen second-level entry. setData picks the
 * lists and selected rows from ids, and taps run doLevel2Action or doLevel3Action. After each
 * change, refreshListViews hides any column with nothing to show. classifyList, secondClassifyList
 * and thirdClassifyList are shared state filled top-down, and choices and dismissal go to the
 * IxreriaTypeAction listener.
 */
package com.ixreria.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixreria.adapter.Type2Adapter;
import com.ixreria.adapter.Type3Adapter;
import com.ixreria.bean.ClassifyBean;
import com.ixreria.bean.SecondClassifyBean;
import com.ixreria.bean.ThirdClassifyBean;
import com.ixreria.client.R;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 分类
 */
public class IxreriaTypePopup extends BasePopupWindow implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.list_level_2)
    private ListView level2List;
    @ViewInject(R.id.list_level_3)
    private ListView level3List;

    private Type2Adapter level2Adapter;
    private Type3Adapter level3Adapter;

    private List<ClassifyBean> classifyList;
    private List<SecondClassifyBean> secondClassifyList;
    private List<ThirdClassifyBean> thirdClassifyList;

    /**
     * Optional; each call site checks it for null.
     */
    private IxreriaTypeAction actionListener;

    /**
     * Callbacks for the choice made at each level, plus dismiss, which fires when mPopup is
     * dismissed.
     */
    public interface IxreriaTypeAction {
        void item1Action(int pos, ClassifyBean classify);
        void item2Action(int pos, SecondClassifyBean secondClassify, boolean go);
        void item3Action(int pos, ThirdClassifyBean thirdClassify);
        void dismiss();
    }

    public IxreriaTypePopup(Context context) {
        super(context);
    }

    /**
     * 第一列item处理
     */
    private void doLevel1Action(int position) {

        secondClassifyList = classifyList.get(position).getSecond();
        level2Adapter.refreshItems(secondClassifyList);

        // 自动选择第二列表的第一项
        if (secondClassifyList != null && secondClassifyList.size() > 0) {
            thirdClassifyList = secondClassifyList.get(0).getSecond();
        } else {
            thirdClassifyList = null;
        }
        level3Adapter.refreshItems(thirdClassifyList);

        if (actionListener != null) {
            actionListener.item1Action(position, classifyList.get(position));
        }

        refreshListViews();
    }

    /**
     * 第二列item处理
     */
    private void doLevel2Action(int position) {
        // A second-level entry with no children is a final choice, so it is reported with go false
        // and the popup closes. Otherwise it becomes selected, its children fill the right column,
        // and it is reported with go true while the popup stays open.
        thirdClassifyList = secondClassifyList.get(position).getSecond();
        if (thirdClassifyList == null || thirdClassifyList.size() == 0) {
            if (actionListener != null) {
                actionListener.item2Action(position, secondClassifyList.get(position), false);
            }
            dismiss();
        } else {
            level2Adapter.setSelectPos(position);
            level3Adapter.refreshItems(thirdClassifyList);
            refreshListViews();
            if (actionListener != null) {
                actionListener.item2Action(position, secondClassifyList.get(position), true);
            }
        }
    }

    /**
     * 第三列item处理
     */
    private void doLevel3Action(int position) {
        // A third-level tap is always final, so the popup closes after reporting it.
        if (actionListener != null) {
            actionListener.item3Action(position, thirdClassifyList.get(position));
        }
        dismiss();
    }

    /**
     * 刷新ListView状态
     */
    private void refreshListViews() {
        // Visibility cascades from the top: no first or second level hides both columns, and no
        // third level hides only the right one. For example, three second-level rows with an empty
        // third list show the left column alone.
        if (classifyList == null || classifyList.size() == 0) {
            level2List.setVisibility(View.GONE);
            level3List.setVisibility(View.GONE);
            return;
        }

        if (secondClassifyList == null || secondClassifyList.size() == 0) {
            level2List.setVisibility(View.GONE);
            level3List.setVisibility(View.GONE);
            return;
        }

        level2List.setVisibility(View.VISIBLE);

        if (thirdClassifyList == null || thirdClassifyList.size() == 0) {
            level3List.setVisibility(View.GONE);
            return;
        }

        level3List.setVisibility(View.VISIBLE);
    }

    public void setActionListener(IxreriaTypeAction actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getLayout() {
        return R.layout.ixreria_type_layout;
    }

    @Override
    public void initView(View rootView) {

        level2Adapter  = new Type2Adapter(mContext);
        level3Adapter = new Type3Adapter(mContext);

        // setData relies on these adapters, so it runs after initView, and the lists may still be
        // null here.
        level2Adapter.initItems(secondClassifyList);
        level3Adapter.initItems(thirdClassifyList);

        level2List.setAdapter(level2Adapter);
        level2List.setOnItemClickListener(this);

        level3List.setAdapter(level3Adapter);
        level3List.setOnItemClickListener(this);

        // Passes dismissal of mPopup to the listener, whatever caused it.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (actionListener != null) {
                    actionListener.dismiss();
                }
            }
        });
        refreshListViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only the two list ids are handled; clicks from any other parent id are ignored.
        switch (parent.getId()) {
            case R.id.list_level_2:
                doLevel2Action(position);
                break;
            case R.id.list_level_3:
                doLevel3Action(position);
                break;
        }
    }

    /**
     * 传入数据
     */
    public void setData(List<ClassifyBean> classifyList, int level1Id, String level2Id, String level3Id) {

        // Picks the second level of the entry whose id equals level1Id. It then picks the third
        // level of the second-level entry whose id, as a string, equals level2Id, and marks the
        // matching rows as selected. It calls both adapters, so initView must run first.
        this.classifyList = classifyList;

        if (null != this.classifyList && this.classifyList.size() > 0) {

            int size = this.classifyList.size();

            // 初始化二级类别
            for (int i = 0; i < size; i++) {
                if (level1Id == this.classifyList.get(i).getId()) {
                    secondClassifyList = this.classifyList.get(i).getSecond();
                    break;
                }
            }

            // 初始化三级类别
            if (null != secondClassifyList && secondClassifyList.size() > 0) {

                size = secondClassifyList.size();
                for (int i = 0; i < size; i++) {
                    // getId() + "" gives the id as a decimal string, e.g. 12 becomes "12";
                    // TextUtils.equals treats a null level2Id as matching nothing.
                    if (TextUtils.equals(level2Id, secondClassifyList.get(i).getId() + "")) {
                        thirdClassifyList = secondClassifyList.get(i).getSecond();
                        level2Adapter.setSelectPos(i);
                        break;
                    }
                }
                level2Adapter.refreshItems(secondClassifyList);

                if (null != thirdClassifyList && thirdClassifyList.size() > 0) {
                    size = thirdClassifyList.size();
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.equals(level3Id, thirdClassifyList.get(i).getId() + "")) {
                            level3Adapter.setSelectPos(i);
                            break;
                        }
                    }
                }
                level3Adapter.refreshItems(thirdClassifyList);
            }
        }
        // Also runs for a null or empty classifyList, which hides both columns.
        refreshListViews();
    }
}
