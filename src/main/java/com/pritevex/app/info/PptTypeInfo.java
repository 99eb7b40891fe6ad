/*
 * Category list reply; each Data entry pairs a typeId with its typeName and a group name in
 * typeDesc.
 */
package com.pritevex.app.info;

import java.util.List;

/**
 * PPT 分类列表（缓存在 SP.mTypeList）。
 */
public class PptTypeInfo {
    public boolean success;
    public int code;
    public List<Data> data;

    public static class Data {
        public String typeId;
        public String typeName;
        /** 分组：企业职场、学校教育、医学医疗、行业分类、节日分类、其他分类 */
        public String typeDesc;
    }
}
