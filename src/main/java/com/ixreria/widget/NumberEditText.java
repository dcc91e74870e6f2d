/*
 * A counter field: a RelativeLayout with a title, decrement and increment buttons, and an edit
 * text that starts at "1". Each button parses the current text, steps it within 1 to mMaxNumber,
 * writes it back with the cursor at the end and notifies INumberClickListener. The text watcher
 * puts "1" back when the field is emptied and forwards every non-empty text to
 * ITextChangeListener.
 */
package com.ixreria.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreria.client.R;

/**
 * 带加减按钮的数字输入框
 */
public class NumberEditText extends RelativeLayout
{
	private Context mContext;

	private TextView mTvTitle;
	private ImageView mIvDec;
	private ImageView mIvInc;
	private EditText mEtNumber;
	/**
	 * Written only by setNumber; the buttons read the value from the edit text instead.
	 */
	private int mNumber;
	private String defaultText;
	/**
	 * Upper bound for increment; the default means no bound below the int range.
	 */
	private int mMaxNumber = Integer.MAX_VALUE;

	public static interface INumberClickListener
	{
		public void onInc(View v);

		public void onDec(View v);
	}

	public static interface ITextChangeListener
	{
		public void textChanged(CharSequence text);
	}

	private ITextChangeListener mTextChangedListener;
	private INumberClickListener mListener;
	private static final int DEFAULT_VALUE = 1;

	public NumberEditText(Context context)
	{
		super(context);

		mContext = context;

		init();
	}

	public NumberEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		mContext = context;

		init();
	}

	public void init()
	{
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_number_textview, this);

		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
		mIvDec = (ImageView) view.findViewById(R.id.iv_dec);
		mIvInc = (ImageView) view.findViewById(R.id.iv_inc);

		mEtNumber = (EditText) view.findViewById(R.id.et_number);
		defaultText = Integer.toString(DEFAULT_VALUE);
		mEtNumber.setText(defaultText);
		mEtNumber.setSelection(defaultText.length());

		mIvDec.setOnClickListener(decClickListener);
		mIvInc.setOnClickListener(incClickListener);

		mEtNumber.addTextChangedListener(mTextWatcher);
	}

	/**
	 * Only the three controls are switched; super is not called, so the layout's own enabled state
	 * stays as it was.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		mIvDec.setEnabled(enabled);
		mIvInc.setEnabled(enabled);
		mEtNumber.setEnabled(enabled);
	}

	public void setListener(INumberClickListener listener)
	{
		mListener = listener;
	}

	public void setMaxNumber(int maxNumber)
	{
		this.mMaxNumber = maxNumber;
	}

	/**
	 * No bound check is made here, and setText fires the text watcher, so ITextChangeListener
	 * hears the new value.
	 */
	public void setNumber(int number)
	{
		this.mNumber = number;
		mEtNumber.setText(Integer.toString(mNumber));
	}

	public void setTextChangedListener(ITextChangeListener textListener)
	{
		mTextChangedListener = textListener;
	}

	private View.OnClickListener decClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			int number = Integer.parseInt(mEtNumber.getText().toString());

			// Decrementing stops at 1, where no onDec callback is made.
			if (number > 1)
			{
				// E.g. "3" becomes "2" and onDec fires; at "1" nothing changes.
				mEtNumber.setText(Integer.toString(--number));
				mEtNumber.setSelection(mEtNumber.getText().length());
				if (mListener != null)
				{
					mListener.onDec(v);
				}
			}
		};
	};

	private View.OnClickListener incClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{

			int number = Integer.parseInt(mEtNumber.getText().toString());

			// E.g. with a maximum of 5, "5" stays as is and onInc is not called.
			if (number < mMaxNumber)
			{
				mEtNumber.setText(Integer.toString(++number));
				mEtNumber.setSelection(mEtNumber.getText().length());
				if (mListener != null)
				{
					mListener.onInc(v);
				}
			}
		};
	};

	private TextWatcher mTextWatcher = new TextWatcher()
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Deleting the last digit puts "1" back; this setText re-enters the watcher with
			// non-empty text.
			if (TextUtils.isEmpty(s))
			{
				mEtNumber.setText(defaultText);
				mEtNumber.setSelection(defaultText.length());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Empty text is never forwarded to the listener.
			if (!TextUtils.isEmpty(s.toString()) && mTextChangedListener != null)
				mTextChangedListener.textChanged(s.toString());
		}
	};

}
