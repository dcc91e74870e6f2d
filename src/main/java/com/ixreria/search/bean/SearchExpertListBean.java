/*
 * Holds one page of expert search results: an array of ExpertItemBean entries in pagedata plus
 * paging details in pageinfo. Each entry carries an expert's profile fields and an array of
 * ExpertCategoryBean categories, each made of an id and a name. The bean only stores values;
 * SearchExpertListAdapter shows the nickname, organisation, title, picture and category names of
 * each entry.
 */
package com.ixreria.search.bean;

import com.ixreria.account.PageInfoDto;

/**
 * 搜索指定专家列表Bean
 */
public class SearchExpertListBean {
    /**
     * Null until setPagedata is called.
     */
    private ExpertItemBean[] pagedata;
    private PageInfoDto pageinfo;

    public ExpertItemBean[] getPagedata() {
        return pagedata;
    }

    public void setPagedata(ExpertItemBean[] pagedata) {
        this.pagedata = pagedata;
    }

    public PageInfoDto getPageinfo() {
        return pageinfo;
    }

    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }


    /**
     * A non-static inner class, so an instance exists only together with an enclosing
     * SearchExpertListBean and is created as outer.new ExpertItemBean().
     */
    public class ExpertItemBean {
        private int id;
        private String nickname;
        private int roleType;
        private String orgName;
        private String goodAtField;
        private String signature;
        /**
         * Picture URL that the adapter loads into the row's circular image through VolleyTool's
         * image loader.
         */
        private String headPicS;
        /**
         * The adapter hides the title view when this is null or empty.
         */
        private String professionalTitle;
        /**
         * The adapter turns this into a list on each bind, and only the first four names are
         * shown.
         */
        private ExpertCategoryBean[] categorys;

        public String getProfessionalTitle() {
            return professionalTitle;
        }

        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ExpertCategoryBean[] getCategorys() {
            return categorys;
        }

        public void setCategorys(ExpertCategoryBean[] categorys) {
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


        /**
         * Inner class of ExpertItemBean, so each category needs an enclosing expert item instance;
         * the adapter reads only its name.
         */
        public class ExpertCategoryBean {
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
