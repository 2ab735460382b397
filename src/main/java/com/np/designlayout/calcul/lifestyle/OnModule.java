/*
 * Holds the four display strings for one lifestyle cashback row. Each starts empty, so getters
 * return an empty string rather than null until set. Setters store whatever they are given,
 * including null.
 */
package com.np.designlayout.calcul.lifestyle;

public class OnModule {

    String name="",cashback="",monthlySpend="",cashbackEarning="";

    public void setName(String name) {
        this.name = name;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public void setMonthlySpend(String monthlySpend) {
        this.monthlySpend = monthlySpend;
    }

    public void setCashbackEarning(String cashbackEarning) {
        this.cashbackEarning = cashbackEarning;
    }

    public String getName() {
        return name;
    }

    public String getCashback() {
        return cashback;
    }

    public String getMonthlySpend() {
        return monthlySpend;
    }

    public String getCashbackEarning() {
        return cashbackEarning;
    }



}
