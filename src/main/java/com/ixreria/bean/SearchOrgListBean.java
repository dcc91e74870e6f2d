/*
 * Holds one page of OrgItemBean entries and its PageInfoDto, and each entry carries an
 * OrgCategoryBean array of id and name pairs. It has the same shape as the expert list. Each entry
 * adds cityName and points and has no professionalTitle. Every method stores or returns one field
 * without checks, so unset strings and arrays stay null and unset numbers stay zero.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class SearchOrgListBean {
    
    /**
     * The setter keeps the given array itself and the getter returns it, so both sides share one
     * array.
     */
    private OrgItemBean[] pagedata;
    
    private PageInfoDto pageinfo;
	
	
	public OrgItemBean[] getPagedata() {
        return pagedata;
    }
    
    public PageInfoDto getPageinfo() {
        return pageinfo;
    }
    
    public void setPagedata(OrgItemBean[] pagedata) {
        this.pagedata = pagedata;
    }
    
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }



    /**
     * This is a non-static inner class, so each instance holds a reference to the
     * SearchOrgListBean that created it. Outside code builds one with list.new OrgItemBean().
     */
    public class OrgItemBean {

        private int id;
        
        private String nickname;
        
        private String orgName;
        
        private String headPicS;
        
        /**
         * This is null when unset, so loops over it should check for null first.
         */
        private OrgCategoryBean[] categorys;
        
        private String cityName;
        
        private String signature;
        
        private int roleType;
        
        private String goodAtField;
        
        /**
         * points is a double, unlike the int canUsePoints of product entries, so a value such as
         * 4.5 is kept. An unset value reads as 0.0 and looks the same as a real zero.
         */
        private double points;

        
        public double getPoints() {
            return points;
        }

        
        public OrgCategoryBean[] getCategorys() {
            return categorys;
        }

        
        public String getCityName() {
            return cityName;
        }

        
        public String getGoodAtField() {
            return goodAtField;
        }

        
        public String getHeadPicS() {
            return headPicS;
        }


        public int getId() {
            return id;
        }

        
        public String getNickname() {
            return nickname;
        }

        
        public String getOrgName() {
            return orgName;
        }
        
        
        public int getRoleType() {
            return roleType;
        }

        
        public String getSignature() {
            return signature;
        }

        
        public void setCategorys(OrgCategoryBean[] categorys) {
            this.categorys = categorys;
        }

        
        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        
        public void setGoodAtField(String goodAtField) {
            this.goodAtField = goodAtField;
        }

        
        public void setHeadPicS(String headPicS) {
            this.headPicS = headPicS;
        }

        
        public void setId(int id) {
            this.id = id;
        }

        
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        
        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        
        public void setPoints(double points) {
            this.points = points;
        }

        
        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        
        public void setSignature(String signature) {
            this.signature = signature;
        }



        /**
         * This class is nested two levels deep as an inner class. An instance needs an
         * OrgItemBean, which in turn needs a SearchOrgListBean.
         */
        public class OrgCategoryBean {
            private int id;
            
            private String name;

            
            public int getId() {
                return id;
            }

            
            public String getName() {
                return name;
            }

            
            public void setId(int id) {
                this.id = id;
            }

            
            public void setName(String name) {
                this.name = name;
            }
            
            
        }
    }
}
