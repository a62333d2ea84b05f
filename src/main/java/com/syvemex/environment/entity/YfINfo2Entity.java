/*
 * Chart data: each inner list is one series of float values.
 */
package com.syvemex.environment.entity;

import java.util.List;

/**
 * 年度产生处置统计：每条 series 是一组按月的数值。
 */
public class YfINfo2Entity {
    public List<List<Float>> series;
}
