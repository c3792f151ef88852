/*
 * A player's match record, kept as three counts: wins, draws and total games.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 个人战绩; losses are sum - win - pin
 */
public class PersonResult {
    private int win;    //胜
    private int pin;    //平
    /**
     * For example, with sum 10, win 6 and pin 1, the loss count works out to 3.
     */
    private int sum;    //总场数

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
