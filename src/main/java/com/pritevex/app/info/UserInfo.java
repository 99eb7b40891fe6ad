/*
 * User info reply; data carries the user id, the member flag, the member expiry as a millisecond
 * string, and a nested nickname and head image holder.
 */
package com.pritevex.app.info;

/**
 * 用户信息（缓存在 SP.mUserInfo）。
 */
public class UserInfo {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String userId;
        /** "1" 为会员 */
        public String isMember;
        /** 会员到期时间（毫秒） */
        public String memberTimes;
        public UserInfoVO userInfoVO;
    }

    public static class UserInfoVO {
        public String userNickname;
        public String userHeadimg;
    }
}
