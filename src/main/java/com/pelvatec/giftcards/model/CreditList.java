package com.pelvatec.giftcards.model;

/**
 * One credit (coins earned) entry of the earnings history.
 */
public class CreditList {

    private int actionType;
    private String transactionDate;
    private int coins;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
