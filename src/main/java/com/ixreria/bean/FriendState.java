/*
 * Lists the four follow relations between users. Each constant carries a display label and an int
 * code equal to its declaration position, from 0 to 3.
 */
package com.ixreria.bean;

public enum FriendState {
    FOLLOWED("粉丝", 0), FOLLOWING("已关注", 1), CROSS_FOLLOWED("相互关注", 2), UNRELATED("未关注", 3);

    private String desc;
    private int descValue;

    private FriendState(String desc, int descValue) {
        this.desc = desc;
        this.descValue = descValue;
    }

    public String getDesc() {
        return desc;
    }

    public int getDescValue() {
        return descValue;
    }

    /**
     * The setters change the shared enum constant itself, so a new label or code is seen by every
     * use of that constant in the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescValue(int descValue) {
        this.descValue = descValue;
    }

}
