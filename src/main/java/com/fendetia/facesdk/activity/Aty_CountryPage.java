/*
 * Shows the country list from GetCountryData in a ListView, with an alphabet side bar whose
 * current letter appears in a dialog TextView. Item clicks and letter touches go to separate
 * listener classes, each given this activity. The activity keeps itself in a static instance field
 * and keeps the request code it was started with.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.view.SideBar;
import com.fendetia.facesdk.viewmodel.CountryAdapter;
import com.fendetia.facesdk.viewmodel.GetCountryData;

import java.util.ArrayList;

public class Aty_CountryPage extends Aty_BaseActivity {
	/**
	 * Assigned in onCreate and not cleared anywhere in this class.
	 */
	public static Aty_CountryPage instance = null;
	private SideBar sideBar;
	private TextView dialogText;
	ListView listView;
	CountryAdapter adapter;
	ArrayList<String[]> countries;
	int requestCode;

	public void btn_back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.
				getIdByName(getApplication(), "layout", "superid_activity_countrypage"));
		instance = this;

		sideBar = (SideBar) findViewById(MResource.
				getIdByName(getApplication(), "id", "sidebar"));
		dialogText = (TextView) findViewById(MResource.
				getIdByName(getApplication(), "id", "dialog"));
		// The side bar writes the letter being touched into this TextView.
		sideBar.setTextView(dialogText);

		TextView barTitle = (TextView) findViewById(MResource.
				getIdByName(getApplication(), "id", "bar_title"));
		barTitle.setText(MResource.
				getIdByName(getApplication(), "string","superid_title_country"));

		listView = (ListView) findViewById(MResource.
				getIdByName(getApplication(), "id", "list_country"));

		// getExtras() must not be null here; a missing "requestcode" reads as 0.
		requestCode = getIntent().getExtras().getInt("requestcode");
		countries = GetCountryData.getCountryData(this);
		adapter = new CountryAdapter(this, countries);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CountryItemClickListener(this));

		sideBar.setOnTouchingLetterChangedListener(new CountrySideBarListener(
				this));
	}

}
