/*
 * Maps the saved user's VIP string to either a numeric level or a label, and both default to the
 * plain-user value.
 */
package com.minenix.book.util;

import com.minenix.book.entity.AppUser;

public class UserTypeUtils {
    public static int getVipState() {
        AppUser appUser = UserUtils.readAppUser();
        if (appUser != null) {
            // Null and empty vip are treated alike. No user, an empty string or an unknown string
            // gives 1; otherwise free_vip gives 2, book_vip 3, vip 4 and life_vip 5.
            String vip = appUser.getUserVip() == null ? "" : appUser.getUserVip();
            if (vip.isEmpty()) {
                return 1;
            } else if (vip.equals("free_vip")) {
                return 2;
            } else if (vip.equals("book_vip")) {
                return 3;
            } else if (vip.equals("vip")) {
                return 4;
            } else if (vip.equals("life_vip")) {
                return 5;
            } else {
                return 1;
            }
        }
        return 1;
    }

    public static String getVipState2() {
        String vipLevel = "Normal_User";
        AppUser appUser = UserUtils.readAppUser();
        if (appUser != null) {
            String vip = appUser.getUserVip() == null ? "" : appUser.getUserVip();
            if (vip.isEmpty()) {
                vipLevel = "Normal_User";
            } else if (vip.equals("free_vip")) {
                vipLevel = "Normal_User";
            } else if (vip.equals("book_vip")) {
                vipLevel = "VIP_Book";
            } else if (vip.equals("vip")) {
                vipLevel = "VIP_User";
            } else if (vip.equals("life_vip")) {
                vipLevel = "VIP_Life";
            }
        }
        return vipLevel;
    }
}
