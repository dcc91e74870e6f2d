/*
 * Switches one area of the screen between four states: no data, load failed, loading, and the
 * caller's content. init inflates the state panels and records them in a list. initAttrs fills
 * their texts from XML attributes or built-in defaults. showExceptionView hides every listed view
 * and then shows the one for the given flag. The caller's content joins the list through
 * addViewToList, and taps on the retry button go to the ClickAction set with setClickAction.
 */
package com.ixreria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixreria.client.R;
import com.ixreria.utils.AMLog;

import java.util.ArrayList;

public class ExceptionView extends FrameLayout implements View.OnClickListener {

    /**
     * Receives the tapped retry button view.
     */
    public interface ClickAction {
        public void doLoadFailedAction(View view);
    }

    private Context mContext;

    private View noDataView; // 无数据
    private TextView noDataTextView; // 无数据提示信息
    private ImageView noDataImageView; // 图标

    private View loadFailedView; // 加载错误
    private Button loadFailedBtnView; // 加载错误重试按钮
    private TextView loadFailedTextView; // 加载错误提示信息

    private View loadingView; // 正在加载
    private ProgressBar loadingBarView;
    private TextView loadingTextView;

    private View content;

    private ClickAction mAction = null;

    /**
     * showOnlyView hides every view in this list. The three state panels are added in init, and
     * content views are added through addViewToList.
     */
    protected ArrayList<View> views = new ArrayList<View>();

    /**
     * Flag values for showExceptionView; any other value changes nothing.
     */
    public static final int CONTENT = 0;
    public static final int NO_DATA = 1;
    public static final int LOAD_FAILED = 2;
    public static final int LOADING = 3;

    public ExceptionView(Context context) {
        this(context, null);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Inflates without a parent, so the root's own layout_ attributes are dropped; the result is
     * then added as a child of this FrameLayout.
     */
    @SuppressLint("InflateParams")
    private void init() {
        mContext = getContext();
        View layout = LayoutInflater.from(mContext).inflate(R.layout.exception_view, null);

        noDataView = layout.findViewById(R.id.v_nodata);
        noDataTextView = (TextView) layout.findViewById(R.id.v_nodata_txt);
        noDataImageView = (ImageView) layout.findViewById(R.id.v_nodata_img);
        loadFailedView = layout.findViewById(R.id.v_load_failed);
        loadFailedBtnView = (Button) layout.findViewById(R.id.v_load_failed_btn);
        loadFailedTextView = (TextView) layout.findViewById(R.id.v_load_failed_txt);
        // This view is the button's listener, so taps go through onClick below.
        loadFailedBtnView.setOnClickListener(this);
        loadingView = layout.findViewById(R.id.v_loading);
        loadingBarView = (ProgressBar) layout.findViewById(R.id.v_loading_pb);
        loadingTextView = (TextView) layout.findViewById(R.id.v_loading_txt);
        views.add(noDataView);
        views.add(loadFailedView);
        views.add(loadingView);
        addView(layout);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ExceptionView);
        // Attributes are read by index: 0 is the no-data text, 1 the no-data image resource, 2 the
        // load-failed text and 3 the loading text. When no image is given, -1 keeps the image from
        // the layout.
        int source = typedArray.getResourceId(1, -1);
        String noDataInfo = typedArray.getString(0);
        String loadingInfo = typedArray.getString(3);
        String loadFailedInfo = typedArray.getString(2);
        // The array must be recycled only after every value has been read from it.
        typedArray.recycle();
        // Missing or empty attributes fall back to fixed built-in messages.
        if (TextUtils.isEmpty(noDataInfo)) {
            noDataInfo = "暂无数据";
        }
        if (TextUtils.isEmpty(loadingInfo)) {
            loadingInfo = "正在加载...";
        }
        if (TextUtils.isEmpty(loadFailedInfo)) {
            loadFailedInfo = "加载失败，请重试!";
        }
        if (source != -1) {
            noDataImageView.setImageResource(source);
        }
        noDataTextView.setText(noDataInfo);
        loadFailedTextView.setText(loadFailedInfo);
        loadingTextView.setText(loadingInfo);
    }

    /**
     * Hides every registered view first, so after any switch exactly the requested view from the
     * list is visible.
     */
    private void showOnlyView(View view) {
        for (View view2 : views) {
            view2.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * A null argument is ignored. Each non-null call adds to the list and changes which view
     * CONTENT shows, while earlier content views stay in the list and are hidden on every switch.
     */
    public void addViewToList(View _content) {
        if (_content != null) {
            content = _content;
            views.add(content);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_load_failed_btn:
                // When no action is set, tapping retry does nothing.
                if (mAction != null)
                    mAction.doLoadFailedAction(v);
                break;

            default:
                break;
        }
    }

    public void setClickAction(ClickAction action) {
        mAction = action;
    }

    /**
     * For example, LOADING hides the no-data panel, the load-failed panel and any added content,
     * then shows the loading panel.
     */
    public void showExceptionView(int flag) {
        AMLog.d("showExceptionView flag : " + flag);
        switch (flag) {
            case CONTENT:
                showOnlyView(content);
                break;
            case NO_DATA:
                showOnlyView(noDataView);
                break;
            case LOAD_FAILED:
                showOnlyView(loadFailedView);
                break;
            case LOADING:
                showOnlyView(loadingView);
                break;

            default:
                break;
        }
    }

}
