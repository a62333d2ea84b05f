/*
 * An area; LocationUtils matches saved areas by id and clears isSelect.
 */
package com.syvemex.environment.entity;

/**
 * 地区（省、市、区县）。isSelect 只在本地标记选中，服务器不返回。
 */
public class ArearEntity {
    public String id;
    public String name;
    public boolean isSelect;
}
