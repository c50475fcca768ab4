/*
 * Result of a share action. It holds an int error_code and an error_message that is an object, not
 * text, carrying coin and num ints and share data, all read-only.
 */
package com.minenix.book.entity;

public class LuckDrawShareVo {
    private int error_code;
    private ErrorMessageBean error_message;

    public int getError_code() {
        return error_code;
    }

    public ErrorMessageBean getError_message() {
        return error_message;
    }

    public static class ErrorMessageBean {
        private int coin;
        private int num;
        private ShareBean share;

        public int getCoin() {
            return coin;
        }

        public int getNum() {
            return num;
        }

        public ShareBean getShare() {
            return share;
        }

        /**
         * 与 SignVo.ShareBean 相同：share_info、share_token
         */
        public static class ShareBean extends SignVo.ShareBean {
        }
    }
}
