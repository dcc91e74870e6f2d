/*
 * Gathers seven independent lists of item beans (activities, adverts, brands, categories,
 * communities, themes and topics) for one response; it has no toString and no state beyond the
 * list references.
 */
package com.ixreria.bean.v2;

import java.util.List;

public class HomeBeanList {

    /**
     * ActivityBean, CategoryBean, CommunityBean, ThemeBean and TopicBean are used without imports,
     * so they live in this same package.
     */
    private List<ActivityBean> activities;
    private List<AdvertBean> adverts;
    private List<BrandBean> brands;
    private List<CategoryBean> categories;
    private List<CommunityBean> communities;
    private List<ThemeBean> themes;
    private List<TopicBean> topics;

    public List<ActivityBean> getActivities() {
        return activities;
    }

    public List<AdvertBean> getAdverts() {
        return adverts;
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public List<CategoryBean> getCategories() {
        return categories;
    }

    public List<CommunityBean> getCommunities() {
        return communities;
    }

    public List<ThemeBean> getThemes() {
        return themes;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    /**
     * Each setter stores the given reference, so later changes to the caller's list show through
     * the getter; an absent list stays null, not empty.
     */
    public void setActivities(List<ActivityBean> activities) {
        this.activities = activities;
    }

    public void setAdverts(List<AdvertBean> adverts) {
        this.adverts = adverts;
    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }

    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
    }

    public void setCommunities(List<CommunityBean> communities) {
        this.communities = communities;
    }

    public void setThemes(List<ThemeBean> themes) {
        this.themes = themes;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

}
