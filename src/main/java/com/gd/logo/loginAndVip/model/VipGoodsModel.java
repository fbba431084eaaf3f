/*
 * Mutable holder for one product entry: app name, two keys, product name, original price, current
 * price and a state, each a String with a plain getter and setter. The three constants are fixed
 * Chinese labels for the monthly, yearly and permanent membership tiers.
 */
package com.gd.logo.loginAndVip.model;

public class VipGoodsModel {

    /**
     * These are literal labels, so any code matching productName against them needs exactly the
     * same characters.
     */
    public static final String MONTH_VIP = "月度会员";
    public static final String YEAR_VIP = "年度会员";
    public static final String FOREVER_VIP = "永久会员";

    private String appName;
    private String key;
    private String productKey;
    private String productName;
    /**
     * Both prices stay as text, so any sum, discount or comparison has to parse them first.
     */
    private String productOriginalPrice;
    private String productPrice;
    private String productState;

    public String getAppName() {
        return appName;
    }

    public String getKey() {
        return key;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductState() {
        return productState;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }
}
