/*
 * Carries three int flags, described in the comment below, on top of whatever AMBaseDto holds. The
 * snake_case field and accessor names match the keys shown in that comment.
 */
package com.ixreria.bean;

public class StatusBean extends AMBaseDto {
    /*
     * "authenticated_flag":1, 是否实名制认证 "add_bank_card_flag":0, 是否添加银行卡
     * "transaction_password_setting_flag":1//是否设置提现密码
     */
    private int authenticated_flag;
    /**
     * An unset flag reads as 0, the same value as an explicit 0 such as add_bank_card_flag in the
     * comment's example.
     */
    private int add_bank_card_flag;
    private int transaction_password_setting_flag;
    public int getAdd_bank_card_flag() {
        return add_bank_card_flag;
    }
    public int getAuthenticated_flag() {
        return authenticated_flag;
    }
    public int getTransaction_password_setting_flag() {
        return transaction_password_setting_flag;
    }
    public void setAdd_bank_card_flag(int add_bank_card_flag) {
        this.add_bank_card_flag = add_bank_card_flag;
    }
    public void setAuthenticated_flag(int authenticated_flag) {
        this.authenticated_flag = authenticated_flag;
    }
    public void setTransaction_password_setting_flag(
            int transaction_password_setting_flag) {
        this.transaction_password_setting_flag = transaction_password_setting_flag;
    }
    @Override
    public String toString() {
        // Prints only the three flags. Nothing from AMBaseDto appears, because super.toString() is
        // not called.
        return "StatusBean [authenticated_flag=" + authenticated_flag
                + ", add_bank_card_flag=" + add_bank_card_flag
                + ", transaction_password_setting_flag="
                + transaction_password_setting_flag + "]";
    }
    

}
