package com.ixreria.bean.v2;

/**
 * 首页专题区块: 图片 blockIconUrl, 点击按 type/target/ptype/url 跳转
 */
public class ThemeBean {

    private int id;
    private String blockName;
    private String blockIconUrl;
    private int type;
    private int target;
    private int ptype;
    private String url;

    public int getId() {
        return id;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBlockIconUrl() {
        return blockIconUrl;
    }

    public int getType() {
        return type;
    }

    public int getTarget() {
        return target;
    }

    public int getPtype() {
        return ptype;
    }

    public String getUrl() {
        return url;
    }

}
