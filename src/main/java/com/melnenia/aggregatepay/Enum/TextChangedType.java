package com.melnenia.aggregatepay.Enum;

/**
 * 输入框改变类型
 */
public enum TextChangedType {
    /**
     * Kinds of input field a text-change handler tells apart. These constants carry no key values.
     */
    NAME_PHONE,//姓名和手机号
    PASSWORD,//用户密码
    VALUES,
    IDCARD//身份证号
}
