/*
 * Carries a mobile string and two int fields, read and written through plain accessors with no
 * checks.
 */
package cn.britenor.android.baseketball.entity;

public class Verify {

    private int is_user;
    private String mobile;
    /**
     * Held as an int, so an unset code reads 0 and leading zeros of a code are not kept.
     */
    private int validatecode;


    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getValidatecode() {
        return validatecode;
    }

    public void setValidatecode(int validatecode) {
        this.validatecode = validatecode;
    }
}
