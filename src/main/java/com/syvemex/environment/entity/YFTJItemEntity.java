package com.syvemex.environment.entity;

/**
 * 统计明细的一行。
 */
public class YFTJItemEntity {
    public String date; // 日期
    public int hwTypeCount; // 危废种类数
    public int hwCount; // 危废数量
    public double inStorage; // 在库量(吨)
}
