/*
 * Plays one video whose path or URI string and title come from the intent extras. A
 * MediaController subclass anchored to the video view supplies the playback controls, and its show
 * and hide overrides keep the title's visibility in step with them. ButterKnife.inject in initView
 * fills mTvTitle and mVv, and initData uses both, so the injection must already have happened when
 * initData runs.
 */
package com.ixreria.activity.account;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixreria.activity.BaseActivity;
import com.ixreria.client.R;

public class VideoPlayerActivity extends BaseActivity {

    public static final String VIDEO_TITLE = "videoTitle";
    public static final String VIDEO_PATH = "videoPath";
    private MediaController mMc;
    private String videoTitle;
    private String videoPath;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.vv)
    VideoView mVv;

    @Override
    public int setContentViewResId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

        // the title is shown and hidden together with the playback controls
        mMc = new MediaController(this) {
            @Override
            public void show(int timeout) {
                super.show(timeout);
                // Raises the title above its siblings so the video surface does not draw over it.
                mTvTitle.bringToFront();
                mTvTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                super.hide();
                // INVISIBLE rather than GONE keeps the title's space in the layout, so nothing
                // shifts when it hides.
                mTvTitle.setVisibility(View.INVISIBLE);
            }
        };

        mVv.setMediaController(mMc);
        mMc.setAnchorView(mVv);

    }

    @Override
    public void initData() {
        videoTitle = getIntent().getStringExtra(VIDEO_TITLE);
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        mTvTitle.setText(videoTitle);

        Uri uri = Uri.parse(videoPath);
        mVv.setVideoURI(uri);
    }
}
