/*
 * Holds the home menu response: ResultBean's code and msg, plus a result object whose list gives
 * each menu entry's name, picture, url and linkType. The nesting mirrors the JSON. A bean-mapping
 * parser such as the fastjson used in OkHttpUtils fills result and then its list by matching
 * property names, so field and accessor names must match the JSON keys.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 首页菜单配置
 */
public class MenuResult extends ResultBean {

    private MenuResultBean result;

    public MenuResultBean getResult() {
        return result;
    }

    public void setResult(MenuResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer MenuResult instance, which bean-mapping
     * parsers need.
     */
    public static class MenuResultBean {

        private List<MenuBean> list;

        public List<MenuBean> getList() {
            return list;
        }

        public void setList(List<MenuBean> list) {
            this.list = list;
        }

        /**
         * One menu entry. Every field is a string and stays null when its key is absent from the
         * JSON.
         */
        public static class MenuBean {

            private String name;
            private String picture;
            private String url;
            private String linkType;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }
        }
    }
}
