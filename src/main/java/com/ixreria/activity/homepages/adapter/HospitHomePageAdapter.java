/*
 * Lists surgery products on a hospital homepage, each row a SurgeryItemLayout showing picture,
 * name, organisation name, online price and original price. Rows are recycled, and every field is
 * rewritten on each bind, so no value carries over from a previous product.
 */
package com.ixreria.activity.homepages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixreria.activity.homepages.bean.Product;
import com.ixreria.activity.homepages.ui.SurgeryItemLayout;

import java.util.List;

public class HospitHomePageAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private List<Product> mData;

    public HospitHomePageAdapter(Context mContext, List<Product> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        SurgeryItemLayout itemLayout;
        if (convertView == null) {
            itemLayout = new SurgeryItemLayout(mContext);
        } else {
            // The cast assumes recycled views were created by this adapter.
            itemLayout = (SurgeryItemLayout) convertView;
        }

        Product p = mData.get(position);
        itemLayout.setHeaderImage(p.getPic());
        itemLayout.setTitle(p.getName());
        itemLayout.setDesc(p.getOrgName());
        // Each price is shown as the value's default string form plus a space and the unit suffix,
        // e.g. 3999 gives "3999 元"; the exact digits therefore depend on the getter's type.
        itemLayout.setPrice(p.getPriceOnline() + " 元");
        itemLayout.setOriginalPrice(p.getPriceOriginal() + " 元");

        return itemLayout;
    }
}
