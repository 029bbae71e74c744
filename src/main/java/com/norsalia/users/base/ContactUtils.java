package com.norsalia.users.base;

/**
 * 全局常量
 */
public class ContactUtils {
    /**
     * 登录用户的key，空或"0"表示未登录
     */
    public static String USERKEY = "";
}
