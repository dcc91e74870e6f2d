/*
 * Shows a bottom dialog with three linked wheels for province, city and district, filled from
 * AreaDBUtil, and reports the picked names joined into one string. chooseaddress loads every
 * province, the first province's cities and that city's districts, then adds listeners. Moving the
 * province wheel reloads both lower wheels, finishing a scroll on the city wheel reloads
 * districts, and changing the district wheel updates its name. Every listener rewrites the shared
 * name, id and result fields, so result reflects the last change. Cancel and submit notify the
 * listener, submit with result, before dismissing.
 */
package com.ixreria.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixreria.amieepublic.R;
import com.ixreria.bean.City;
import com.ixreria.bean.Country;
import com.ixreria.bean.Province;
import com.ixreria.utils.AreaDBUtil;
import com.ixreria.widget.wheel.ArrayWheelAdapter;
import com.ixreria.widget.wheel.OnWheelChangedListener;
import com.ixreria.widget.wheel.OnWheelScrollListener;
import com.ixreria.widget.wheel.WheelView;

import java.util.List;

public class AreaDialog extends Dialog {
	/**
	 * Names of the current picks joined with no separator, e.g. "A" + "B" + "C" gives "ABC"; null
	 * until chooseaddress runs, and it is what onConfirm receives.
	 */
	private String result = null;
	public View getLin_white() {
		return lin_white;
	}

	public void setLin_white(View lin_white) {
		this.lin_white = lin_white;
	}
	public WheelView getCountry() {
		return country;
	}

	public void setCountry(WheelView country) {
		this.country = country;
	}

	public WheelView getCity() {
		return city;
	}

	public void setCity(WheelView city) {
		this.city = city;
	}

	public WheelView getArea() {
		return area;
	}

	public void setArea(WheelView area) {
		this.area = area;
	}
	public Button getBtn_canceladdress() {
		return btn_canceladdress;
	}

	public void setBtn_canceladdress(Button btn_canceladdress) {
		this.btn_canceladdress = btn_canceladdress;
	}

	public Button getBtn_submitaddress() {
		return btn_submitaddress;
	}

	public void setBtn_submitaddress(Button btn_submitaddress) {
		this.btn_submitaddress = btn_submitaddress;
	}


	private Button btn_canceladdress;
	private Button btn_submitaddress;
	/**
	 * The wheel named country holds provinces, city holds cities, and area holds the entries of
	 * the list named countries.
	 */
	private WheelView country;
	private WheelView city;
	private WheelView area;
	private View lin_white;
	/**
	 * 国家名称
	 */
	private String countryname;
	/**
	 * 城市名称
	 */
	private String cityname;
	/**
	 * 地区名称
	 */
	private String areaname;
	/**
	 *国家id
	 */
	private String countryid;
	/**
	 * 城市id
	 */
	private String cityid;
	/**
	 * 地区id
	 */
	private String areaid;

	private AreaDBUtil areaDBUtil;
	/**
	 * Each list backs one wheel's current adapter, and wheel positions index straight into it, so
	 * a list and its adapter are always replaced together.
	 */
	private List<Province> provinces;
	private List<City> cities;
	private List<Country> countries;
	/**
	 * Display size at construction time, kept as decimal strings.
	 */
	public String screenheight;
	public String screenwidth;
	public AreaDialog(Context context, final OnWheelViewConfirmListener onWheelViewConfirmListener) {
		super(context, R.style.CustomDialogStyle);
		setContentView(R.layout.bottom_dialog_content);
		areaDBUtil = new AreaDBUtil(context);
		Window dialogWindow = getWindow();
		WindowManager m = dialogWindow.getWindowManager();
		Display d = m.getDefaultDisplay(); //获取屏幕宽、高
		screenheight = d.getHeight()+"";
		screenwidth = d.getWidth()+"";
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// The factor cancels out, so the width equals the display width, e.g. 1080 px stays 1080.
		p.width = (int) (480.0*(d.getWidth()/480.0)); //宽度设置为全屏
		dialogWindow.setAttributes(p);

		WheelView country = (WheelView) findViewById(R.id.country);
		setCountry((WheelView) findViewById(R.id.country));
		setCity((WheelView) findViewById(R.id.city));
		setArea((WheelView) findViewById(R.id.area));

		this.onWheelViewConfirmListener = onWheelViewConfirmListener;


		// Must run after the three setters above, because it reaches the wheels only through the
		// getters.
		chooseaddress();
		findViewById(R.id.btn_canceladdress).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null listener is allowed; the dialog still dismisses.
				if (onWheelViewConfirmListener != null)
					onWheelViewConfirmListener.onCancel(AreaDialog.this);
				AreaDialog.this.dismiss();
			}
		});
		findViewById(R.id.btn_submitaddress).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends result as the last wheel change left it.
				if (onWheelViewConfirmListener != null)
					onWheelViewConfirmListener.onConfirm(AreaDialog.this, result);
				AreaDialog.this.dismiss();
			}
		});
	}

	/**
	 * 选择地址
	 */
	public void chooseaddress() {
		// Needs at least one province, and at least one city under the first province, since
		// get(0) is used on both lists without a check; only the district list may be empty.
		provinces = areaDBUtil.selectAllProvince();
		String provincesName[] = new String[provinces.size()];
		for (int i = 0; i < provinces.size(); i++) {
			provincesName[i] = provinces.get(i).getProvinceName();
		}
	getCountry().setVisibleItems(5);
		getCity().setVisibleItems(5);
		getArea().setVisibleItems(5);
		getCountry().setAdapter(new ArrayWheelAdapter<String>(provincesName));
		// Initial state is the first province, its first city and that city's first district, each
		// wheel at position 0.
		cities = areaDBUtil.selectAllCity(provinces.get(0).getProvinceId());
		String CitiesName[] = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			CitiesName[i] = cities.get(i).getCityName();
		}
		getCity().setAdapter(new ArrayWheelAdapter<String>(CitiesName));
		getCity().setCurrentItem(0);
		countries = areaDBUtil.selectAllCountry(cities.get(0).getCityId());
		String CountriesName[] = new String[countries.size()];
		for (int i = 0; i < countries.size(); i++) {
			CountriesName[i] = countries.get(i).getCountryName();
		}
		getArea().setAdapter(new ArrayWheelAdapter<String>(CountriesName));
		getArea().setCurrentItem(0);
		countryname = provinces.get(0).getProvinceName();
		cityname = cities .get(0).getCityName();
		countryid = provinces.get(0).getProvinceId();
		cityid = cities.get(0).getCityId();
		// 城市下没有地区时只显示省市
		if (countries.size() == 0) {
			// With no districts, result is province plus city only; areaname and areaid keep
			// earlier values, which result leaves out.
			result = countryname + cityname;
		} else {
			areaname = countries.get(0).getCountryName();
			areaid = countries.get(0).getCountryId();
			result = countryname + cityname + areaname;
		}
		getCountry().addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A new province resets city and district to the first entries of the freshly
				// loaded lists, so the name and id fields are taken from index 0 as well.
				cities = areaDBUtil.selectAllCity(provinces.get(newValue)
						.getProvinceId());
				String CitiesName[] = new String[cities.size()];
				for (int i = 0; i < cities.size(); i++) {
					CitiesName[i] = cities.get(i).getCityName();
				}
				getCity().setAdapter(new ArrayWheelAdapter<String>(CitiesName));
				getCity().setCurrentItem(0);
				countries = areaDBUtil.selectAllCountry(cities.get(0)
						.getCityId());
				String CountriesName[] = new String[countries.size()];
				for (int i = 0; i < countries.size(); i++) {
					CountriesName[i] = countries.get(i).getCountryName();
				}
				getArea().setAdapter(new ArrayWheelAdapter<String>(CountriesName));
				getArea().setCurrentItem(0);
				if (countries.size() == 0) {
					countryname = provinces.get(newValue).getProvinceName();
					countryid = provinces.get(newValue).getProvinceId();
					cityname = cities.get(0).getCityName();
					cityid = cities.get(0).getCityId();
					result = countryname + cityname;
				}else {
					countryname = provinces.get(newValue).getProvinceName();
					countryid = provinces.get(newValue).getProvinceId();
					cityname = cities.get(0).getCityName();
					areaname = countries.get(0).getCountryName();
					cityid = cities.get(0).getCityId();
					areaid = countries.get(0).getCountryId();
					result = countryname + cityname+areaname;
				}
			}
		});
		getCountry().setCurrentItem(0);
		getCity().addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Runs when a city-wheel scroll ends, so districts are queried once per gesture;
				// the province name stays as the last province change left it.
				countries = areaDBUtil.selectAllCountry(cities.get(wheel.getCurrentItem()).getCityId());
				String CountriesName[] = new String[countries.size()];
				for (int i = 0; i < countries.size(); i++) {
					CountriesName[i] = countries.get(i).getCountryName();
				}
				getArea().setAdapter(new ArrayWheelAdapter<String>(CountriesName));
				getArea().setCurrentItem(0);
				if (countries.size() == 0) {
					cityname = cities.get(wheel.getCurrentItem()).getCityName();
					cityid = cities.get(wheel.getCurrentItem()).getCityId();
					result = countryname + cityname;
				}else {
					cityname = cities.get(wheel.getCurrentItem()).getCityName();
					areaname = countries.get(0).getCountryName();
					cityid = cities.get(wheel.getCurrentItem()).getCityId();
					areaid = countries.get(0).getCountryId();
					result = countryname + cityname+areaname;
				}

			}
		});
	  getCity().setCurrentItem(0);
		getArea().addChangingListener(new OnWheelChangedListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue indexes the list loaded along with the current district adapter, which
				// is why countries is replaced together with that adapter elsewhere.
				areaname = countries.get(newValue).getCountryName();
				areaid = countries.get(newValue).getCountryId();
				result = countryname + cityname+areaname;
			}
		});
		getArea().setCurrentItem(0);

	}

	//添加接口对象
	private OnWheelViewConfirmListener onWheelViewConfirmListener;



}
