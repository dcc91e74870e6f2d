/*
 * Lets a fragment report its title as a plain string.
 */
package com.ixreria.activity.homepages.activities;

public interface TitleFragment {
    public String getFragmentTitle();
}
