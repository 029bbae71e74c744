/*
 * Null and emptiness checks, plus string cleanup for display. isEmpty counts null, zero-length
 * text and empty collections or maps as empty. Any other object, arrays included, counts as
 * non-empty.
 */
package com.norsalia.users.tools;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * null显示为空字符串
     */
    public static String filterNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 去掉HTML标签，最多保留len个字符，如 "<p>你好</p>" → "你好"
     */
    public static String filterHtmlFlag(String html, int len) {
        if (html == null) return "";
        // Tags are removed first, then &nbsp; becomes a space, then the result is trimmed, so "<p>
        // a&nbsp;</p>" gives "a".
        String text = html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        return text.length() > len ? text.substring(0, len) : text;
    }
}
