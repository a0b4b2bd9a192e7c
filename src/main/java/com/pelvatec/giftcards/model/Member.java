package com.pelvatec.giftcards.model;

/**
 * One row of the team member list: a member ("member") or the load-more placeholder ("load").
 */
public class Member {

    /**
     * type is public and set only in the constructor. It decides whether the row is a member or
     * the load-more placeholder; a placeholder leaves the other fields unset.
     */
    public String type;
    private String name;
    private int coins;
    private String phoneNumber;

    public Member(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
