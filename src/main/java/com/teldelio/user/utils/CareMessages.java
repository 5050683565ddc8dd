package com.teldelio.user.utils;

/**
 * The built-in quick phrases the robot can say, offered until the user saves phrases of their own.
 */
public class CareMessages {
    public static String[] careMessages = new String[]{
            "宝贝，该吃饭了",
            "宝贝，该睡觉了",
            "宝贝，早上好",
            "记得多喝水哦",
            "爸爸妈妈想你了"
    };
}
