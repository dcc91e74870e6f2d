// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.utils.touchgallery.activity.GalleryUrlActivity, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.utils.touchgallery.activity;

public class GalleryUrlActivity extends android.app.Activity {
}
