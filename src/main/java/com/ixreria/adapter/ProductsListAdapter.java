/*
 * Fills one SurgeryItemLayout per Product with picture, name, organisation, prices and score.
 */
package com.ixreria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixreria.bean.Product;
import com.ixreria.widget.SurgeryItemLayout;

import java.util.List;

/**
 * 机构的项目列表: 每行一个 SurgeryItemLayout(图片、名称、机构、价格、原价、评分)
 */
public class ProductsListAdapter extends AFBaseAdapter<Product> {

    public ProductsListAdapter(Context context, List<Product> list) {
        super(context);
        initItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is already a SurgeryItemLayout; otherwise a new one
        // is built in code, with no XML inflation.
        SurgeryItemLayout item = convertView instanceof SurgeryItemLayout ? (SurgeryItemLayout) convertView
                : new SurgeryItemLayout(mContext);
        Product product = items.get(position);
        item.setHeaderImage(product.getPic());
        // A null name shows as empty text; the other fields are passed as they are.
        item.setTitle(product.getName() == null ? "" : product.getName());
        item.setDesc(product.getOrgName());
        // Concatenating with an empty string turns the numeric price into text with no formatting
        // applied.
        item.setPrice(product.getPriceOnline() + "");
        item.setOriginalPrice(product.getPriceOriginal() + "");
        item.setRating((float) product.getScore());
        return item;
    }
}
