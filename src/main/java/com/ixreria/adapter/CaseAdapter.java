/*
 * Fills one CaseItemLayout per Case with the project title, patient name, age and job, plus the
 * small picture URLs. A recycled layout is reused when the list view offers one.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.bean.Case;
import com.ixreria.bean.Pic;
import com.ixreria.widget.CaseItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CaseAdapter extends BaseAdapter {

    private Context mContext;
    private List<Case> mData;

    public CaseAdapter(Context context, List<Case> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CaseItemLayout layout;
        if (view == null) {
            layout = new CaseItemLayout(mContext);
        } else {
            // The cast relies on the list view only recycling rows that this adapter built.
            layout = (CaseItemLayout) view;
        }

        Case aCase = mData.get(i);
        layout.setCaseProjectName(aCase.getTitle());
        layout.setCaseName(aCase.getPatientName());
        // The age is turned into text by concatenation, so 35 shows as "35".
        layout.setCaseAge(aCase.getPatientAge() + "");
        layout.setCaseRank(aCase.getPatientJob());

        // Uses the small picture of each Pic in order; a case without a picture list has none.
        List<Pic> pics = aCase.getPics();
        List<String> images = new ArrayList<String>();
        if (pics != null) {
            for (Pic pic : pics) {
                images.add(pic.getPicUrlSmall());
            }
        }
        // A case without pictures clears the images of a recycled row.
        if (images.size() > 0) {
            layout.setImages(images);
        } else {
            layout.setImages(new ArrayList<String>());
        }
        return layout;
    }
}
