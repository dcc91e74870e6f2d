/*
 * Carries a currentTime value and an array of FreeCatchItemBean entries. Its paging fields are
 * inherited from PageBaseDto rather than held in a PageInfoDto field as in FreeCatchBean.
 */
package com.ixreria.marketing.bean;

import com.ixreria.bean.PageBaseDto;

public class TextFreeCatchBean extends PageBaseDto{
  
    private long currentTime;
    /**
     * The field is named freeBuyList, unlike its accessors, so name-based mappers key it as
     * freeBuyList.
     */
    private FreeCatchItemBean[] freeBuyList;
    public long getCurrentTime() {
        return currentTime;
    }
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
    public FreeCatchItemBean[] getFreeCatchItemBeans() {
        return freeBuyList;
    }
    public void setFreeCatchItemBeans(FreeCatchItemBean[] freeCatchItemBeans) {
        this.freeBuyList = freeCatchItemBeans;
    }
    
}
