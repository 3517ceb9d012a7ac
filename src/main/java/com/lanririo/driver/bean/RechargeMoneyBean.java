package com.lanririo.driver.bean;

/**
 * One preset recharge amount on the recharge screen and whether it is the selected one.
 */
public class RechargeMoneyBean {
    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
