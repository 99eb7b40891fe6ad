/*
 * Membership type list; each entry gives an id, a name, a length in days and an int price.
 */
package com.pritevex.app.info;

import java.util.List;

/**
 * 会员类型列表。
 */
public class TypeVipInfo {
    public int code;
    public List<Data> data;

    public static class Data {
        public int memberId;
        public String memberName;
        /** 会员天数 */
        public int memberTime;
        public int memberPrice;
    }
}
