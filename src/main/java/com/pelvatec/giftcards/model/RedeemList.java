/*
 * Holds one redeem request as plain mutable fields, with a getter and a setter for each and no
 * validation. Status and type values are bare int codes, and the two dates are unparsed strings.
 */
package com.pelvatec.giftcards.model;

/**
 * One redeem request of the debit history.
 */
public class RedeemList {

    private int redeemType;
    /**
     * paytm_status is a code of its own, separate from status; the two are never combined here.
     */
    private int paytm_status;
    private int id;
    private int coins;
    private int amount;
    /**
     * currency is an int code, not an amount or a symbol.
     */
    private int currency;
    /**
     * If these strings are passed to DateTime.getDate, they must begin in the form
     * yyyy-MM-dd'T'HH:mm:ss, or a ParseException is thrown.
     */
    private String redeemDate;
    private String transactionDate;
    /**
     * Common.getStatus maps 1, 2 and 3 to labels, so an unset status of 0 shows as Pending.
     */
    private int status;

    public int getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(int redeemType) {
        this.redeemType = redeemType;
    }

    public int getPaytm_status() {
        return paytm_status;
    }

    public void setPaytm_status(int paytm_status) {
        this.paytm_status = paytm_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
