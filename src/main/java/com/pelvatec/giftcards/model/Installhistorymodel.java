/*
 * Holds one install history entry as plain mutable fields, each with a getter and a setter.
 * Nothing is checked or converted, so every value comes back exactly as it was set. Unset fields
 * keep the Java defaults: 0, null or false.
 */
package com.pelvatec.giftcards.model;

/**
 * One installed offer app in the install history.
 */
public class Installhistorymodel {

    private int offerId;
    private String title;
    private String packageName;
    private String icon;
    private int price;
    /**
     * isCompleted is an int, not a boolean, so any number a caller sets is kept; no value is given
     * a meaning here.
     */
    private int isCompleted;
    /**
     * Kept as the raw string it was given; no parsing or format check happens in this class.
     */
    private String installDate;
    /**
     * other and verify read false until a setter runs.
     */
    private boolean other;
    private boolean verify;

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getpackageName() {
        return packageName;
    }

    public void setpackageName(String packageName) {
        this.packageName = packageName;
    }

    public String geticon() {
        return icon;
    }

    public void seticon(String icon) {
        this.icon = icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getinstallDate() {
        return installDate;
    }

    public void setinstallDate(String installDate) {
        this.installDate = installDate;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
