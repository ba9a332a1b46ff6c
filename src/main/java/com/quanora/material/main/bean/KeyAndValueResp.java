/*
 * Pairs a String key with an int value and adds a checked flag, which starts false because the
 * constructor sets only key and value.
 */
package com.quanora.material.main.bean;

/**
 * 状态码加状态名称
 */
public class KeyAndValueResp {

    /**
     * The fields are capitalised, but the accessors are getKey and getValue.
     */
    private String Key;
    private int Value;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public KeyAndValueResp(String key, int value) {
        Key = key;
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

}
