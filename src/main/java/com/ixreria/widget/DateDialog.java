/*
 * Date picker built from three wheels. The year wheel runs from yearsBefore years back to
 * yearsAfter years ahead, so item i is mStartYear + i. Months run from 1 to 12. updateDays
 * rebuilds the day wheel's adapter whenever the year or month changes, so its length fits the
 * month. Confirm passes the chosen date to the listener as zero-padded yyyy-MM-dd and dismisses
 * the dialog, and cancel calls onCancel and dismisses it.
 */
package com.ixreria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixreria.client.R;
import com.ixreria.widget.wheel.ArrayWheelAdapter;
import com.ixreria.widget.wheel.OnWheelChangedListener;
import com.ixreria.widget.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部的年月日选择框; 确定时回传 yyyy-MM-dd
 */
public class DateDialog extends Dialog {

	private WheelView mWvYear;
	private WheelView mWvMonth;
	private WheelView mWvDay;
	/**
	 * The year at wheel index 0. Adding the year wheel's index to it gives the chosen year.
	 */
	private int mStartYear;

	/**
	 * @param yearsBefore 可选的最早年份距今的年数
	 * @param yearsAfter  可选的最晚年份距今的年数
	 */
	public DateDialog(Context context, int yearsBefore, int yearsAfter, final OnWheelViewConfirmListener listener) {
		super(context, R.style.CustomDialogStyle);
		setContentView(R.layout.dialog_date);
		mWvYear = (WheelView) findViewById(R.id.wv_date_year);
		mWvMonth = (WheelView) findViewById(R.id.wv_date_month);
		mWvDay = (WheelView) findViewById(R.id.wv_date_day);

		Calendar now = Calendar.getInstance();
		mStartYear = now.get(Calendar.YEAR) - yearsBefore;
		String[] years = new String[yearsBefore + yearsAfter + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(mStartYear + i);
		}
		String[] months = new String[12];
		for (int i = 0; i < 12; i++) {
			months[i] = String.valueOf(i + 1);
		}
		mWvYear.setAdapter(new ArrayWheelAdapter<String>(years));
		mWvMonth.setAdapter(new ArrayWheelAdapter<String>(months));
		OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		mWvYear.addChangingListener(monthChanged);
		mWvMonth.addChangingListener(monthChanged);
		// Gives the day wheel an adapter before its current item is set below.
		updateDays();
		// Index yearsBefore is the current year. Calendar months are zero-based, which matches the
		// month wheel's index.
		mWvYear.setCurrentItem(yearsBefore);
		mWvMonth.setCurrentItem(now.get(Calendar.MONTH));
		mWvDay.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);

		findViewById(R.id.btn_date_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancel(DateDialog.this);
				}
				dismiss();
			}
		});
		findViewById(R.id.btn_date_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Turns indexes back into values, so month index 0 prints as "01" and day
					// index 8 as "09". Locale.US keeps the digits ASCII.
					listener.onConfirm(DateDialog.this, String.format(Locale.US, "%d-%02d-%02d",
							mStartYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem() + 1,
							mWvDay.getCurrentItem() + 1));
				}
				dismiss();
			}
		});
	}

	/** 按所选年月重排日 */
	private void updateDays() {
		Calendar c = Calendar.getInstance();
		// clear() drops the time fields, so only the given year, the month and day 1 define the
		// date.
		c.clear();
		c.set(mStartYear + mWvYear.getCurrentItem(), mWvMonth.getCurrentItem(), 1);
		int count = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Keeps the chosen day inside the new month. Moving from a 31-day month to a leap-year
		// February turns index 30 into 28, which is the 29th.
		int day = Math.min(mWvDay.getCurrentItem(), count - 1);
		String[] days = new String[count];
		for (int i = 0; i < count; i++) {
			days[i] = String.valueOf(i + 1);
		}
		mWvDay.setAdapter(new ArrayWheelAdapter<String>(days));
		mWvDay.setCurrentItem(day);
	}
}
