/*
 * Holds one page of ExpertItemBean entries together with its PageInfoDto. Each entry holds in turn
 * an array of ExpertCategoryBean id and name pairs. The three types nest as inner classes, so an
 * entry exists only inside a list instance, and a category exists only inside an entry. Every
 * method only stores or returns one field.
 */
package com.ixreria.bean;

import com.ixreria.activity.account.PageInfoDto;

public class SearchExpertListBean {
    
    /**
     * This is null until setPagedata runs. The stored array is the caller's own, not a copy, so
     * code that iterates it should check for null first and should not change it.
     */
    private ExpertItemBean[] pagedata;
    
    private PageInfoDto pageinfo;
	
	
	public ExpertItemBean[] getPagedata() {
        return pagedata;
    }
    
    public PageInfoDto getPageinfo() {
        return pageinfo;
    }
    
    public void setPagedata(ExpertItemBean[] pagedata) {
        this.pagedata = pagedata;
    }
    
    public void setPageinfo(PageInfoDto pageinfo) {
        this.pageinfo = pageinfo;
    }



    public class ExpertItemBean {

        private int id;
        
        private String nickname;
        
        private String orgName;
        
        private String headPicS;
        
        /**
         * This is null when unset. getCategorys returns this same array, so a caller that edits an
         * element edits this entry.
         */
        private ExpertCategoryBean[] categorys;
        
        private String professionalTitle;
        
        private String signature;
        
        /**
         * An unset roleType reads as 0, so it cannot be told apart from an explicit 0.
         */
        private int roleType;
        
        private String goodAtField;
        
        public ExpertCategoryBean[] getCategorys() {
            return categorys;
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
        
        
        public String getProfessionalTitle() {
            return professionalTitle;
        }
        public int getRoleType() {
            return roleType;
        }

        
        public String getSignature() {
            return signature;
        }

        
        public void setCategorys(ExpertCategoryBean[] categorys) {
            this.categorys = categorys;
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

        
        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }


        
        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        
        public void setSignature(String signature) {
            this.signature = signature;
        }



        /**
         * This class is inner to ExpertItemBean, which is itself inner to SearchExpertListBean.
         * Creating one by hand takes list.new ExpertItemBean() and then item.new
         * ExpertCategoryBean().
         */
        public class ExpertCategoryBean {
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
