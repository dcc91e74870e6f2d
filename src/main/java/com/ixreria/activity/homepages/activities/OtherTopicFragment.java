/*
 * Another user's posts, identical to MyTopicFragment except for the tab title.
 */
package com.ixreria.activity.homepages.activities;

public class OtherTopicFragment extends MyTopicFragment {

    @Override
    public String getFragmentTitle() {
        return "Ta的发帖";
    }
}
