/*
 * Holds one entry's display texts, an icon URL, a link URL and three int codes as plain mutable
 * fields, with getters and setters only and no toString.
 */
package com.ixreria.bean.v2;

public class BrandBean {

    private String blockDescription;
    private String blockIconUrl;
    private String blockName;
    /**
     * Shares the id, ptype, target, type and url names with AdvertBean, but the two classes are
     * unrelated types, so values must be copied field by field to move between them.
     */
    private int id;
    private int ptype;
    private String subtitle;
    private int target;
    private String title;
    /**
     * type, ptype and target are raw ints with no range check; an unset one reads as 0.
     */
    private int type;
    private String url;

    public String getBlockDescription() {
        return blockDescription;
    }

    public String getBlockIconUrl() {
        return blockIconUrl;
    }

    public String getBlockName() {
        return blockName;
    }

    public int getId() {
        return id;
    }

    public int getPtype() {
        return ptype;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBlockDescription(String blockDescription) {
        this.blockDescription = blockDescription;
    }

    public void setBlockIconUrl(String blockIconUrl) {
        this.blockIconUrl = blockIconUrl;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
