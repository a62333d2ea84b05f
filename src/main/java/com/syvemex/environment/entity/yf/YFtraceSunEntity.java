/*
 * Ticket totals: an integer count and a double total weight.
 */
package com.syvemex.environment.entity.yf;

public class YFtraceSunEntity
{
    public int sumNum; // 联单数量
    public double sumWeight; // 联单总重量
}
