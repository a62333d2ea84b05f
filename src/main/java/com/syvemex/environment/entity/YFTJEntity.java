package com.syvemex.environment.entity;

import java.util.List;

/**
 * 饼图数据：legend 和 series 按下标一一对应。
 */
public class YFTJEntity {
    public List<String> legend; // 名称
    public List<Double> series; // 数值
}
