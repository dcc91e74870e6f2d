/*
 * Compound field that pairs a label with an editable text box, inflated from its own layout into
 * this RelativeLayout. init reads XML attributes by index: 0 is the label, 1 selects the input
 * type and 2 is the hint. A view built in code skips this step. Callers read and write the text
 * through getValue and setValue.
 */
package com.ixreria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;

public class MultiEditText extends RelativeLayout {

    private Context mContext;

    private TextView mTvKey;

    private EditText mEtValue;

    private ImageView mIvArrow;

    public MultiEditText(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.view_multi_edittext, this);

        mTvKey = (TextView) view.findViewById(R.id.tv_key);
        mEtValue = (EditText) view.findViewById(R.id.et_value);

        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.MultiEditText);
            String tvKey = a.getString(0);
            if (!TextUtils.isEmpty(tvKey)) {
                setKey(tvKey);
            }

            // Only 1 switches the box to numbers; any other value keeps the input type from the
            // layout.
            int type = a.getInt(1, 0);
            if (type == 1) {
                mEtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            String hint = a.getString(2);
            if (!TextUtils.isEmpty(hint)) {
                mEtValue.setHint(hint);
            }
        }
    }

    public String getValue() {
        return mEtValue.getText().toString();
    }

    /**
     * Focusability is forwarded to the inner EditText only; super is not called, so this layout's
     * own flag stays as it was.
     */
    @Override
    public void setFocusable(boolean flag) {
        mEtValue.setFocusable(flag);
    }

    public void setKey(CharSequence keyStr) {
        mTvKey.setText(keyStr);
    }

    /**
     * Places the cursor after the new text; valueStr must not be null because its length is read.
     */
    public void setValue(CharSequence valueStr) {
        mEtValue.setText(valueStr);
        mEtValue.setSelection(valueStr.length());
    }

}
