/*
 * Supplies one CaseItemLayout row per Case in the given list, filling its title, patient name, age
 * and job fields and a list of small picture URLs from the Case at that position.
 */
package com.ixreria.activity.homepages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.homepages.bean.Case;
import com.ixreria.activity.homepages.bean.Pic;
import com.ixreria.activity.homepages.ui.CaseItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CaseAdapter extends BaseAdapter {

    private Context mContext;

    private List<Case> mData;

    public CaseAdapter(Context mContext, List<Case> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CaseItemLayout mCaseItemLayout;
        // A recycled row is cast back to CaseItemLayout, so reuse relies on the list widget
        // returning only views this adapter created.
        if (convertView == null) {
            mCaseItemLayout = new CaseItemLayout(mContext);
        } else {
            mCaseItemLayout = (CaseItemLayout) convertView;
        }

        Case c = mData.get(position);
        mCaseItemLayout.setCaseProjectName(c.getTitle());
        mCaseItemLayout.setCaseName(c.getPatientName());
        // Appending to an empty string turns the numeric age into text, so 42 becomes "42".
        mCaseItemLayout.setCaseAge(c.getPatientAge() + "");
        mCaseItemLayout.setCaseRank(c.getPatientJob());
        List<Pic> images = c.getPics();
        List<String> pic = new ArrayList<String>();
        // A Case with a null picture list yields an empty URL list instead of failing.
        if (images != null) {
            for (Pic p : images) {
                pic.add(p.getPicUrlSmall());
            }
        }
        // Every row calls setImages, even with an empty list, so a recycled row is always given
        // this row's picture list.
        if (pic.size() > 0) {
            mCaseItemLayout.setImages(pic);
        } else {
            mCaseItemLayout.setImages(new ArrayList<String>());
        }
        return mCaseItemLayout;
    }
}
