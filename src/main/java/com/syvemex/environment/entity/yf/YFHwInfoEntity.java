/*
 * Basic hazardous waste record: name, category and code ids as strings, plus packing type, form,
 * weight change factor and source type, each a StatusEntity pair.
 */
package com.syvemex.environment.entity.yf;

import com.syvemex.environment.entity.type.StatusEntity;

/**
 * 危废基础数据
 */
public class YFHwInfoEntity {

    public String id;
    public String name;
    public String hazardousWasteCategoryId;
    public String hazardousWasteCodeId;
    public StatusEntity packingType;
    public StatusEntity form;
    public StatusEntity weightChangeFactor;
    public StatusEntity hazardousWasteSourceType;
}
