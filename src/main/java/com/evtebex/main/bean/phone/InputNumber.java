/*
 * Pairs a typed number string with a state code, which is meant to be one of the three constants:
 * waiting for input, input in progress or input finished.
 */
package com.evtebex.main.bean.phone;

public class InputNumber {
    //等待输入
    public static final int STATE_WAIT_INPUT = 0;
    public static final int STATE_INPUT_NOW = 1;
    public static final int STATE_INPUT_FINISH = 2;

    private String inputNumber;

    private int state;

    /**
     * Leaves state at 0, which equals STATE_WAIT_INPUT, and inputNumber at null.
     */
    public InputNumber() {
    }

    public InputNumber(int state) {
        this.state = state;
    }

    public String getInputNumber() {
        return inputNumber;
    }

    public void setInputNumber(String inputNumber) {
        this.inputNumber = inputNumber;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted; nothing here checks it against the three constants.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "InputNumber{" +
                "inputNumber='" + inputNumber + '\'' +
                ", state=" + state +
                '}';
    }
}
