/*
 * Holds one page of organisation search results: OrgItemBean entries in pagedata plus paging
 * details in pageinfo. Each entry has profile fields, a points value, a city name and
 * OrgCategoryBean categories, each made of an id and a name. The bean only stores values.
 * SearchOrgListAdapter reads the picture, organisation name, points and category names of each
 * entry.
 */
package com.ixreria.search.bean;

import com.ixreria.account.PageInfoDto;

/**
 * 搜索机构列表Bean
 */
public class SearchOrgListBean {
    /**
     * Null until setPagedata is called.
     */
    private OrgItemBean[] pagedata;
    private PageInfoDto pageinfo;

    public OrgItemBean[] getPagedata() {
        return pagedata;
    }

    public void setPagedata(OrgItemBean[] pagedata) {
        this.pagedata = pagedata;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }


    /**
     * A non-static inner class, so each instance is bound to an enclosing SearchOrgListBean and is
     * created as outer.new OrgItemBean().
     */
    public class OrgItemBean {
        private int id;
        /**
         * Kept as a double; the adapter narrows it to float and uses it as the rating of a bar
         * whose max is set to 5.
         */
        private double points;
        private String nickname;
        private int roleType;
        private String orgName;
        private String goodAtField;
        private String signature;
        /**
         * Picture URL that the adapter loads through VolleyTool's image loader.
         */
        private String headPicS;
        private String cityName;
        /**
         * Only the first four category names become labels in a row.
         */
        private OrgCategoryBean[] categorys;

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public OrgCategoryBean[] getCategorys() {
            return categorys;
        }

        public void setCategorys(OrgCategoryBean[] categorys) {
            this.categorys = categorys;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getGoodAtField() {
            return goodAtField;
        }

        public void setGoodAtField(String goodAtField) {
            this.goodAtField = goodAtField;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHeadPicS() {
            return headPicS;
        }

        public void setHeadPicS(String headPicS) {
            this.headPicS = headPicS;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * Inner class of OrgItemBean, so it needs an enclosing item instance; the adapter uses
         * only its name.
         */
        public class OrgCategoryBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
