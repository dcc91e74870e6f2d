/*
 * Lets a fragment report its own title through getFragmentTitle.
 */
package com.ixreria.activity.homepages;

public interface TitleFragment {
    String getFragmentTitle();
}
