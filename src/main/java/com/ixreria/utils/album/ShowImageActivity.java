/*
 * Lets the user pick images from a grid of image strings passed in the "data" extra, then returns
 * the picks to the caller. initView reads the extras and sets up a ChildAdapter, whose
 * onSelectedItemsChanged callback stores the list and selection map and refreshes the count
 * button. It also wires that button to imageSelectComplete, which turns the selection map into a
 * list of chosen strings and finishes with RESULT_OK.
 */
package com.ixreria.utils.album;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowImageActivity extends BaseActivity {

    private GridView mGridView;
    private List<String> list;
    private Button mSelectedCount;
    /**
     * Maps grid positions to selected flags and is supplied by the adapter callback; only entries
     * whose value is true count as chosen.
     */
    private HashMap<Integer, Boolean> selectMap;
    private ChildAdapter adapter;
    private Boolean multiSelect;

    /**
     * For example, with list [a, b, c] and map {0:true, 2:false}, the "selectedList" extra holds
     * [a].
     */
    private void imageSelectComplete() {
        ArrayList<String> mSelectedImage = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : selectMap.entrySet()) {
            if (entry.getValue()) {
                mSelectedImage.add(list.get(entry.getKey()));
            }
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectedList", mSelectedImage);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(R.string.album_images);
        mGridView = (GridView) findViewById(R.id.child_grid);
        mSelectedCount = (Button) findViewById(R.id.btn_selected_count);

        list = getIntent().getStringArrayListExtra("data");
        // Multi-select is the default when the caller omits the flag.
        multiSelect = getIntent().getBooleanExtra("multiSelect", true);
        // The label starts at zero out of list.size(), before the adapter has reported any
        // selection.
        mSelectedCount.setText(getString(R.string.album_images_selected, 0, list.size()));

        adapter = new ChildAdapter(this, list) {
            @Override
            public void onSelectedItemsChanged(List<String> list, HashMap<Integer, Boolean> selectMap) {
                ShowImageActivity.this.list = list;
                ShowImageActivity.this.selectMap = selectMap;
                mSelectedCount.setText(getString(R.string.album_images_selected, selectMap.size(), list.size()));
                // The button is enabled only while the map holds at least one entry.
                if (selectMap.size() > 0) {
                    mSelectedCount.setEnabled(true);
                } else {
                    mSelectedCount.setEnabled(false);
                }
            }
        };

        adapter.setMultiSelect(multiSelect);
        mGridView.setAdapter(adapter);

        mSelectedCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelectComplete();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true shows the menu but adds no items to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button closes the screen without calling setResult, so the caller receives
        // the default canceled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int setContentViewResId() {
        return R.layout.show_image_activity;
    }
}
