/*
 * Plain mutable bean for an account record: every field has one getter and one setter that read or
 * write it with no checks or conversion. Almost every value is kept as a String, dates and
 * verification flags included, so callers must parse them themselves; only isVip is an int and
 * openVipFaild a boolean. LoginActivity and ChangePasswordActivity take an instance from the
 * server reply, overwrite password with the encrypted value they sent, and hand it to UserManager
 * to save.
 */
package com.gd.logo.loginAndVip.model;

public class User {
    private String appid;
    private String createDate;
    private String email;
    private String emailVerified;
    private String fromType;
    private String isOldUser;
    /**
     * The activities treat 0 as no membership: after a login started from a purchase,
     * LoginActivity opens the membership screen only when this is 0.
     */
    private int isVip;
    private String loginType;
    private String mobilePhoneNumber;
    private String mobilePhoneNumberVerified;
    private String nickName;
    /**
     * As a boolean it starts as false on a new instance, unlike the String fields, which start as
     * null.
     */
    private boolean openVipFaild;//开通vip失败
    private String orderNo;
    /**
     * After a login or a password change this holds the output of EncryptUtils.encrypt rather than
     * the typed text, so the record UserManager saves carries the encrypted form.
     */
    private String password;
    private String remark;
    private String state;
    private String updateDate;
    private String username;
    private String vipDay;
    /**
     * Kept as the raw text from the reply with no parsing, like createDate and updateDate, so any
     * comparison with the current time needs parsing first.
     */
    private String vipDeadline;
    private String vipType;

    public String getAppid() {
        return appid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getFromType() {
        return fromType;
    }

    public String getIsOldUser() {
        return isOldUser;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhoneNumberVerified() {
        return mobilePhoneNumberVerified;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public String getVipType() {
        return vipType;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setIsOldUser(String isOldUser) {
        this.isOldUser = isOldUser;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(String mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenVipFaild(boolean openVipFaild) {
        this.openVipFaild = openVipFaild;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Both activities call this right after a reply with code 200, replacing whatever the server
     * sent with the encrypted password they posted.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
