/*
 * Shows an array of city names as Buttons in a grid. Tapping a button builds a CityInfo carrying
 * only that name, sets it as the RESULT_OK result under CitySelectActivity's extra key and
 * finishes the hosting activity, so the context passed in must be an Activity.
 */
package com.ixreria.utils.cityselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class HotCitiesAdapter extends BaseAdapter {

    private Context context;
    private String[] tempCities;

    public HotCitiesAdapter(Context c, String[] tempCities) {
        this.context = c;
        this.tempCities = tempCities;
    }

    @Override
    public int getCount() {
        return tempCities.length;
    }

    @Override
    public Object getItem(int position) {
        return tempCities[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Concatenating "" turns a null entry into the text "null" instead of passing null to
        // setText.
        final String cityName = tempCities[position] + "";
        ViewHolder holder = null;
        // Reuses the recycled Button through its ViewHolder tag and creates one only when the grid
        // has none to recycle.
        if (convertView == null) {
            convertView = new Button(context);
            holder = new ViewHolder();
            holder.setButton((Button) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.getButton().setText(cityName);
        // The listener is replaced on every bind, so a recycled button returns the city it now
        // shows rather than its earlier one.
        holder.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is filled; id and isForeign stay 0, and pinyin and sortLetters
                // stay null.
                CityInfo cityInfo = new CityInfo();
                cityInfo.setName(cityName);
                Intent data = new Intent();
                data.putExtra(CitySelectActivity.RESULT_CODE_CITY_INFO,cityInfo);
                ((Activity)context).setResult(Activity.RESULT_OK,data);
                ((Activity)context).finish();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private Button button;

        public Button getButton() {
            return button;
        }

        public void setButton(Button button) {
            this.button = button;
        }
    }

}
