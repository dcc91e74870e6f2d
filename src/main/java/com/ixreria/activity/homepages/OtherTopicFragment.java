/*
 * Reuses MyTopicFragment's loading and taps, changing only the returned title.
 */
package com.ixreria.activity.homepages;

public class OtherTopicFragment extends MyTopicFragment {
    @Override
    public String getFragmentTitle() {
        return "Ta的发帖";
    }
}
