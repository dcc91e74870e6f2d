/*
 * Shows a three-wheel picker filled from AreaDBUtil: the wheels list provinces, the cities of the
 * chosen province, and the Country entries of the chosen city. The constructor sizes the window,
 * binds the three WheelViews and then calls chooseaddress. chooseaddress loads the first entry of
 * each level and registers listeners that reload the lower wheels and rebuild the shared name, id
 * and result fields. The submit button passes result to the OnWheelViewConfirmListener, cancel
 * calls onCancel instead, and both buttons then dismiss the dialog.
 */
package com.ixreria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixreria.bean.City;
import com.ixreria.bean.Country;
import com.ixreria.bean.Province;
import com.ixreria.client.R;
import com.ixreria.utils.AreaDBUtil;
import com.ixreria.widget.OnWheelViewConfirmListener;
import com.ixreria.widget.wheel.ArrayWheelAdapter;
import com.ixreria.widget.wheel.OnWheelChangedListener;
import com.ixreria.widget.wheel.OnWheelScrollListener;
import com.ixreria.widget.wheel.WheelView;

import java.util.List;

public class AreaDialog extends Dialog {


	/**
	 * Concatenated names of the current selection, e.g. province "P", city "C" and entry "D" give
	 * "PCD". The last name is left out when the chosen city has no Country entries, and the submit
	 * button reads this value.
	 */
	private String result = null;
	/**
	 * This wheel lists province names, city lists the chosen province's cities, and area lists
	 * Country names for the chosen city.
	 */
	private WheelView country;
	private WheelView city;
	private WheelView area;
	private View lin_white;
	private Button btn_canceladdress;
	private Button btn_submitaddress;
	private AreaDBUtil areaDBUtil;
	private List<Province> provinces;
	private List<City> cities;
	private List<Country> countries;
	/**
	 * Names and ids of the current selection at each level, where country* holds the province and
	 * area* the Country entry; the listeners overwrite them before rebuilding result.
	 */
	private String countryname;
	private String cityname;
	private String areaname;
	private String countryid;
	private String cityid;
	private String areaid;
	private OnWheelViewConfirmListener onWheelViewConfirmListener;
	/**
	 * Display height and width in pixels, kept as decimal strings.
	 */
	public String screenheight, screenwidth;

	public AreaDialog(Context context,OnWheelViewConfirmListener onWheelViewConfirmListener) {
		super(context, R.style.CustomDialogStyle);
		setContentView(R.layout.bottom_dialog_content);
		areaDBUtil = new AreaDBUtil(context);
		Window dialogWindow = getWindow();
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
		screenheight = "" + d.getHeight();
		screenwidth = "" + d.getWidth();
		WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Dividing and multiplying by 480.0 cancels out, so the width equals the display width,
		// e.g. 1080 / 480.0 * 480.0 = 1080 px.
		lp.width = (int)(d.getWidth()/480.0 * 480.0); //设置宽度
		dialogWindow.setAttributes(lp);
		WheelView addresspicker = (WheelView) findViewById(R.id.country);
		setCountry((WheelView) findViewById(R.id.country));
		setCity((WheelView) findViewById(R.id.city));
		setArea((WheelView) findViewById(R.id.area));
		this.onWheelViewConfirmListener = onWheelViewConfirmListener;

		// The wheels must be bound before this call, because chooseaddress reaches them through
		// the getters.
		chooseaddress();
		
		findViewById(R.id.btn_canceladdress).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional; with null, both buttons only dismiss the dialog.
				if(onWheelViewConfirmListener != null)
					onWheelViewConfirmListener.onCancel(AreaDialog.this);
				dismiss();
			}
		});

		findViewById(R.id.btn_submitaddress).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(onWheelViewConfirmListener != null)
					onWheelViewConfirmListener.onConfirm(AreaDialog.this,result);

				dismiss();
			}
		});
	}

	/**
	 * Fills the wheels with the first province, its first city and that city's first Country
	 * entry, sets the initial names, ids and result, then attaches the listeners. It needs a
	 * non-empty province list, a first province with a city, and a first city with a Country
	 * entry; otherwise a get(0) throws IndexOutOfBoundsException.
	 */
	public void chooseaddress() {

		provinces = areaDBUtil.selectAllProvince();
		String[] province = new String[provinces.size()];

		for (int i = 0; i < provinces.size(); i++) {
			province[i] = provinces.get(i).getProvinceName();
		}

		// Each wheel shows five rows at once.
		getCountry().setVisibleItems(5);
		getCity().setVisibleItems(5);
		getArea().setVisibleItems(5);
		getCountry().setAdapter(new ArrayWheelAdapter<String>(province));
		cities = areaDBUtil.selectAllCity(provinces.get(0).getProvinceId());
		String[] city = new String[cities.size()];

		for (int i = 0; i < cities.size(); i++) {
			city[i] = cities.get(i).getCityName();
		}

		getCity().setAdapter(new ArrayWheelAdapter<String>(city));
		getCity().setCurrentItem(0);
		countries = areaDBUtil.selectAllCountry(cities.get(0).getCityId());
		String[] area = new String[countries.size()];

		for (int i = 0; i < countries.size(); i++) {
			area[i] = countries.get(i).getCountryName();
		}

		getArea().setAdapter(new ArrayWheelAdapter<String>(area));
		getArea().setCurrentItem(0);
		countryname = provinces.get(0).getProvinceName();
		cityname = cities.get(0).getCityName();
		areaname = countries.get(0).getCountryName();

		countryid = provinces.get(0).getProvinceId();
		cityid = cities.get(0).getCityId();
		areaid = countries.get(0).getCountryId();

		result = countryname +cityname+areaname;

		/*
		 * 省改变功能
		 */
		getCountry().addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A new province reloads its cities and the Country entries of its first city, and
				// resets both lower wheels to row 0. Every province needs at least one city, or
				// cities.get(0) throws.
				cities = areaDBUtil.selectAllCity(provinces.get(newValue).getProvinceId());

				String[] city = new String[cities.size()];

				for (int i = 0; i < cities.size(); i++) {
					city[i] = cities.get(i).getCityName();
				}

				getCity().setAdapter(new ArrayWheelAdapter<String>(city));
				getCity().setCurrentItem(0);
				countries = areaDBUtil.selectAllCountry(cities.get(0).getCityId());

				String[] area = new String[countries.size()];

				for (int i = 0; i < countries.size(); i++) {
					area[i] = countries.get(i).getCountryName();
				}

				getArea().setAdapter(new ArrayWheelAdapter<String>(area));
				getArea().setCurrentItem(0);

				// 如果第一个城市下没有区县，则结果只含省和市
				if(countries.size()==0)
				{
					countryname=provinces.get(newValue).getProvinceName();
					countryid=provinces.get(newValue).getProvinceId();
					cityname=cities.get(0).getCityName();
					cityid=cities.get(0).getCityId();
					result=countryname+cityname;
				}
				else
				{
					countryname=provinces.get(newValue).getProvinceName();
					countryid=provinces.get(newValue).getProvinceId();
					cityname=cities.get(0).getCityName();
					areaname=countries.get(0).getCountryName();

					cityid=cities.get(0).getCityId();
					areaid=countries.get(0).getCountryId();
					result = countryname + cityname + areaname;
				}
			}
		});

		getCountry().setCurrentItem(0);

		/*
		 * 市改变功能
		 */
		getCity().addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// The city choice is applied only when scrolling finishes, not on each item
				// change. The Country list is then loaded for the city under the wheel, and the
				// province name in countryname is reused.
				countries = areaDBUtil.selectAllCountry(cities.get(wheel.getCurrentItem()).getCityId());
				String[] area = new String[countries.size()];

				for (int i = 0; i < countries.size(); i++) {
					area[i] = countries.get(i).getCountryName();
				}
				getArea().setAdapter(new ArrayWheelAdapter<String>(area));
				getArea().setCurrentItem(0);
				// 如果该市下没有区县，则结果只含省和市
				if(countries.size()==0)
				{
					cityname=cities.get(wheel.getCurrentItem()).getCityName();

					cityid=cities.get(wheel.getCurrentItem()).getCityId();
					result = countryname+cityname;
				}
				else
				{
					cityname=cities.get(wheel.getCurrentItem()).getCityName();
					areaname=countries.get(0).getCountryName();

					cityid=cities.get(wheel.getCurrentItem()).getCityId();
					areaid=countries.get(0).getCountryId();
					result = countryname + cityname + areaname;
				}
			}
		});

		getCity().setCurrentItem(0);

		/*区改变功能*/
		getArea().addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				// Only the third level changes here, so the upper names are reused; newValue
				// indexes the countries list loaded for the current city.
				areaname = countries.get(newValue).getCountryName();
				areaid = countries.get(newValue).getCountryId();
				result = countryname + cityname + areaname;

			}
		});

		getArea().setCurrentItem(0);
	}

	public WheelView getArea() {
		return area;
	}

	public Button getBtn_canceladdress() {
		return btn_canceladdress;
	}

	public Button getBtn_submitaddress() {
		return btn_submitaddress;
	}

	public WheelView getCity() {
		return city;
	}

	public WheelView getCountry() {
		return country;
	}

	public View getLin_white() {
		return lin_white;
	}

	public void setArea(WheelView area) {
		this.area = area;
	}

	public void setBtn_canceladdress(Button btn_canceladdress) {
		this.btn_canceladdress = btn_canceladdress;
	}

	public void setBtn_submitaddress(Button btn_submitaddress) {
		this.btn_submitaddress = btn_submitaddress;
	}

	public void setCity(WheelView city) {
		this.city = city;
	}

	public void setCountry(WheelView country) {
		this.country = country;
	}

	public void setLin_white(View lin_white) {
		this.lin_white = lin_white;
	}
}
