/*
 * Holds one page of ShopShowBean entries and its PageInfoDto. Each entry pairs display text and
 * two picture strings with several org-prefixed values. All methods only store or return a field.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class ShopShowListBean {
    
    /**
     * The same array is stored and returned, and it is null until set.
     */
    private ShopShowBean[] pagedata;
    
    private PageInfoDto pageinfo;
	
	
	public ShopShowBean[] getPagedata() {
        return pagedata;
    }
    
    public PageInfoDto getPageinfo() {
        return pageinfo;
    }
    
    public void setPagedata(ShopShowBean[] pagedata) {
        this.pagedata = pagedata;
    }
    
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }



    /**
     * This is a non-static inner class, so outside code creates one with list.new ShopShowBean().
     * Each instance keeps a hidden reference to that list.
     */
    public class ShopShowBean {

        private String description;
        
        /**
         * orgId and orgRoleType are ints, so an unset value reads as 0 and cannot be told apart
         * from a real 0.
         */
        private int orgId;
        
        private String orgIdHeadPicS;
        
        private String orgName;
        
        private int orgRoleType;
        
        private String picS;
        
        /**
         * pic and picS are independent strings with no link between them in code. Each is null
         * until its own setter runs.
         */
        private String pic;
        
        private String title;

        
        public String getDescription() {
            return description;
        }

        
        public int getOrgId() {
            return orgId;
        }

        
        public String getOrgIdHeadPicS() {
            return orgIdHeadPicS;
        }

        
        public String getOrgName() {
            return orgName;
        }

        
        public int getOrgRoleType() {
            return orgRoleType;
        }

        
        public String getPic() {
            return pic;
        }

        
        public String getPicS() {
            return picS;
        }

        
        public String getTitle() {
            return title;
        }

        
        public void setDescription(String description) {
            this.description = description;
        }

        
        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        
        public void setOrgIdHeadPicS(String orgIdHeadPicS) {
            this.orgIdHeadPicS = orgIdHeadPicS;
        }

        
        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        
        public void setOrgRoleType(int orgRoleType) {
            this.orgRoleType = orgRoleType;
        }

        
        public void setPic(String pic) {
            this.pic = pic;
        }

        
        public void setPicS(String picS) {
            this.picS = picS;
        }

        
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
