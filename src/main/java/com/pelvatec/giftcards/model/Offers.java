/*
 * Holds one offer row as plain mutable fields. Values are stored exactly as passed and nothing is
 * cross-checked, so a caller can combine flags freely, for example isInstall false with isComplete
 * 1. Only some fields have getters, and the setter names follow the field names, such as
 * setIsActive storing isActive.
 */
package com.pelvatec.giftcards.model;

/**
 * One row of the offer list: an install offer (type 1), the visit row (type 2) or an open-other-app offer (type 3).
 */
public class Offers {

    private int offerId;
    private int indexId;
    private String title;
    private String packageName;
    private String icon;
    /**
     * price is a plain int; any unit or limit is up to the callers.
     */
    private int price;
    private int groupId;
    private boolean isActive;
    private boolean isAdDisplay;
    private int minVersion;
    private boolean isInstall;
    private boolean isOpen;
    /**
     * isComplete is an int, while isInstall and isOpen are booleans, so completion can hold more
     * than two values.
     */
    private int isComplete;
    /**
     * An unset type stays 0, which matches none of the three kinds listed in the class comment, so
     * every row builder has to call setType.
     */
    private int type;
    private int curretVersion;
    /**
     * date is stored as text with no parsing; an unset date is null.
     */
    private String date;
    private int indexcheck;

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsAdDisplay(boolean isAdDisplay) {
        this.isAdDisplay = isAdDisplay;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCurretVersion(int curretVersion) {
        this.curretVersion = curretVersion;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIndexcheck() {
        return indexcheck;
    }

    public void setIndexcheck(int indexcheck) {
        this.indexcheck = indexcheck;
    }
}
