/*
 * Reads the saved app user through UserUtils and, when one exists, takes its user id.
 */
package com.minenix.book.util;

import com.minenix.book.entity.AppUser;

public class UmengPushUtils {

    public static void addUmengPushAlias() {
        AppUser appUser = UserUtils.readAppUser();
        Integer userId = null;
        if (appUser != null) {
            userId = appUser.getUserId();
        }
    }
}
