/*
 * The first screen of the picture picker. It queries the media store for every image path, groups
 * the paths by the name of their parent folder, and lists the folders with a count and a cover
 * thumbnail. Tapping a folder sends that folder's paths and the caller's multiSelect flag to
 * ShowImageActivity. A RESULT_OK from there is handed back unchanged and this screen closes.
 * initData fills mGroups and mFolders together, and both the click listener and the adapter read
 * them, so the two must stay in step.
 */
package com.ixreria.utils.album;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 相册: lists the folders holding pictures (newest first); a folder opens ShowImageActivity, and the
 * pictures picked there come back to the caller under "selectedList" with RESULT_OK.
 */
public class AMAlbumActivity extends BaseActivity {

    /**
     * The request code matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SHOW_IMAGE = 1;

    private ListView mLvAlbum;
    private TextView mTvEmpty;
    /** Folder name -> picture paths in it. */
    private final LinkedHashMap<String, ArrayList<String>> mGroups = new LinkedHashMap<String, ArrayList<String>>();
    /**
     * Folder names in the order they were first seen. They give the adapter and the click listener
     * index access to mGroups' keys.
     */
    private final ArrayList<String> mFolders = new ArrayList<String>();

    @Override
    public int setContentViewResId() {
        return R.layout.activity_am_album;
    }

    @Override
    public void initView() {
        setTitle(R.string.album_title);
        mLvAlbum = (ListView) findViewById(R.id.lv_album);
        mTvEmpty = (TextView) findViewById(R.id.tv_album_empty);
        mLvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShowImageActivity.class);
                // List positions map to mFolders, so the list sent on is that folder's own path
                // list, newest first.
                intent.putStringArrayListExtra("data", mGroups.get(mFolders.get(position)));
                // multiSelect defaults to true when the caller sets nothing.
                intent.putExtra("multiSelect", getIntent().getBooleanExtra("multiSelect", true));
                startActivityForResult(intent, REQUEST_CODE_SHOW_IMAGE);
            }
        });
    }

    @Override
    public void initData() {
        // Sorted by modification time, newest first. Folders therefore appear in order of their
        // newest picture, and each folder's paths stay newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose path has no parent, are skipped.
                if (path == null || new File(path).getParentFile() == null) {
                    continue;
                }
                String folder = new File(path).getParentFile().getName();
                // A folder name enters mFolders only with its first picture, so the names stay
                // unique.
                if (!mGroups.containsKey(folder)) {
                    mGroups.put(folder, new ArrayList<String>());
                    mFolders.add(folder);
                }
                mGroups.get(folder).add(path);
            }
            cursor.close();
        }
        // The empty text shows when no usable row came back, including when the cursor was null.
        mTvEmpty.setVisibility(mFolders.isEmpty() ? View.VISIBLE : View.GONE);
        mLvAlbum.setAdapter(new FolderAdapter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick closes this screen. Backing out of ShowImageActivity returns to
        // the folder list.
        if (requestCode == REQUEST_CODE_SHOW_IMAGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private class FolderAdapter extends BaseAdapter {
        /**
         * Decode size for folder covers, in pixels.
         */
        private final Point thumbSize = new Point(120, 120);

        @Override
        public int getCount() {
            return mFolders.size();
        }

        @Override
        public Object getItem(int position) {
            return mFolders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_am_album_folder, parent, false);
            }
            String folder = mFolders.get(position);
            ArrayList<String> paths = mGroups.get(folder);
            ((TextView) convertView.findViewById(R.id.tv_album_name)).setText(folder);
            ((TextView) convertView.findViewById(R.id.tv_album_count)).setText(getString(R.string.album_count, paths.size()));
            ImageView cover = (ImageView) convertView.findViewById(R.id.iv_album_cover);
            // Every folder list gets a path as soon as it is created, so index 0 always exists. It
            // holds the folder's newest picture.
            NativeImageLoader.getInstance(mContext).loadNativeImage(cover, paths.get(0), thumbSize);
            return convertView;
        }
    }
}
