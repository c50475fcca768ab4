/*
 * The outer class has no members of its own and only scopes ListBean, an id and avatar pair set
 * through its constructor.
 */
package com.minenix.book.entity;

public class ShareDataVo {

    public static class ListBean {
        private int id;
        private String avatar;

        public ListBean(int id, String avatar) {
            this.id = id;
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
