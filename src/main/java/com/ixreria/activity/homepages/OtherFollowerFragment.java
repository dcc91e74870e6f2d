/*
 * Reuses FollowerFragment as is, changing only the title getFragmentTitle returns.
 */
package com.ixreria.activity.homepages;

public class OtherFollowerFragment extends FollowerFragment {
    @Override
    public String getFragmentTitle() {
        return "Ta的粉丝";
    }
}
