package com.pritevex.app.data

import com.pritevex.app.info.PptTypeInfo

/** 分类即 PptTypeInfo.Data */
typealias PptCategoryBean = PptTypeInfo.Data
