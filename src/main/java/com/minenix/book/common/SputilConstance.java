/*
 * String keys gathered as public constants so every caller names a stored value the same way. Code
 * reads and writes the string value, not the constant name, and several differ: LESSON_TABLE_HOME
 * stores under less_table_home, and PERMISSION_TIME stores under permisson_time.
 */
package com.minenix.book.common;

public class SputilConstance {
    public static final String NOTIGY_STATE="notify_state";
    public static final String MESSAGE_LAST_TIME="message_last_time";
    public static final String AGREEMENT_STATE="agreement_state";
    public static final String OPEN_LIFE_VIP="open_life_vip";
    public static final String NOT_VIP_DAY="not_vip_day_tips";
    public static final String THREE_DAY_TIPS="three_day_tips";
    public static final String SEVEN_DAY_TIPS="seven_day_tips";
    public static final String LESSON_TABLE_HOME="less_table_home";
    public static final String PERMISSION_TIME="permisson_time";
    public static final String VIDEO_SPEED_CLICK="vedio_speed_click";
    public static final String VIDEO_SHARE_CLICK="vedio_share_click";
    public static final String VIDEO_DOWN_CLICK="vedio_down_click";
    public static final String BACK_PLAY="back_play";

}
