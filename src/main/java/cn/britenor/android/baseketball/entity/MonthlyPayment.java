/*
 * Records one installment row: its period number and two float amounts, stored and returned
 * unchanged.
 */
package cn.britenor.android.baseketball.entity;

public class MonthlyPayment {

    private int periods;  //第几期
    /**
     * Both amounts are binary floats, so a decimal such as 0.1 is stored approximately and sums
     * over many periods can differ from the decimal total in the last digits.
     */
    private float synthesisPrice; //总价款
    private float principalPrice; //本金

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public float getPrincipalPrice() {
        return principalPrice;
    }

    public void setPrincipalPrice(float principalPrice) {
        this.principalPrice = principalPrice;
    }


    public float getSynthesisPrice() {
        return synthesisPrice;
    }

    public void setSynthesisPrice(float synthesisPrice) {
        this.synthesisPrice = synthesisPrice;
    }
}
