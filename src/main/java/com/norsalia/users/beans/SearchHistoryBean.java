/*
 * A search history entry whose identity is its keyword alone, so sets and list lookups treat
 * entries with the same keyword as one.
 */
package com.norsalia.users.beans;

/**
 * 搜索历史，关键词相同即为同一条
 */
public class SearchHistoryBean {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null keyword into "null". Two null keywords are therefore equal,
        // and a null keyword also equals the keyword "null".
        return o instanceof SearchHistoryBean && String.valueOf(keyword).equals(String.valueOf(((SearchHistoryBean) o).keyword));
    }

    @Override
    public int hashCode() {
        // Uses the same String.valueOf conversion as equals, so equal entries always have equal
        // hashes.
        return String.valueOf(keyword).hashCode();
    }
}
