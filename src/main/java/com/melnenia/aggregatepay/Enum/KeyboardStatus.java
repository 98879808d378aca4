/*
 * Three keypad actions, add, delete and reset, each with a numeric key and a label.
 */
package com.melnenia.aggregatepay.Enum;

/**
 * 键盘状态
 */
public enum KeyboardStatus {

    ADD(1, "增加"),//输入
    DELETE(2, "删减"),//删除
    RESET(3, "清空");//重置


    public int key;
    public String values;

    KeyboardStatus(int key, String values) {
        this.key = key;
        this.values = values;
    }
}
