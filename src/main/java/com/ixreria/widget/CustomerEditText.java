/*
 * An input row of icon, optional prefix text, text field, optional code button and bottom divider,
 * configured from the CustomerEditText styleable attributes. The two shorter constructors pass
 * down to the three-argument one. That constructor inflates the row, applies the attributes to its
 * views and then adds the row as a child. Callers reach the field and the button through the two
 * getters to read input and attach listeners.
 */
package com.ixreria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreria.client.R;

/**
 * The Custom EditText.
 */
@SuppressLint("NewApi")
public class CustomerEditText extends FrameLayout {
    private ImageView editIcon;
    private TextView editSam;
    private EditText editText;
    private View bottomDivider;
    private Button editCode;

    public CustomerEditText(Context context) {
        this(context, null);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * inflate layout
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        //inflate the layout
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customer_edit_text_layout, null);
        // Inflating with no parent drops the layout_ attributes of the XML root, and addView then
        // gives it FrameLayout's default params.
        editIcon = (ImageView) view.findViewById(R.id.edit_icon);
        editSam = (TextView) view.findViewById(R.id.edit_sam);
        editText = (EditText) view.findViewById(R.id.edit_text);
        bottomDivider = view.findViewById(R.id.edit_bottom_divider);
        editCode = (Button)view.findViewById(R.id.edit_code);

        //init attrs
        initAttrs(attrs);
        addView(view);
    }

    //init attrs
    private void initAttrs(AttributeSet attrs) {
        // Attributes are read by position in the styleable: icon, divider, input type, code
        // button, hint, max length and prefix text visibility. Missing ones fall back to icon id
        // 0, divider shown, input type -1, button hidden, no hint, 100 characters and prefix
        // hidden.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomerEditText);
        int iconId = typedArray.getResourceId(0, 0);
        boolean isShowBottomDivider = typedArray.getBoolean(1, true);
        int inputType = typedArray.getInteger(2, -1);
        boolean isShowCode = typedArray.getBoolean(3,false);
        String hintText = typedArray.getString(4);
        int maxLength = typedArray.getInteger(5,100);

        boolean isShowSam = typedArray.getBoolean(6,false);

        editCode.setVisibility(isShowCode ? View.VISIBLE : View.GONE);
        editIcon.setImageResource(iconId);
        bottomDivider.setVisibility(isShowBottomDivider ? View.VISIBLE : View.GONE);
        editText.setHint(hintText);
        editSam.setVisibility(isShowSam ? View.VISIBLE : View.GONE);

        // Replaces any filters set in the layout with a single length limit, which is 100
        // characters by default.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        // 1 is plain text, 2 phone, 3 hidden password text and 4 digits. -1 and any other value
        // fall back to plain text.
        switch (inputType) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

        typedArray.recycle();
    }

    public Button getButton(){
        return editCode;
    }

    public EditText getEditText(){
        return editText;
    }
}
