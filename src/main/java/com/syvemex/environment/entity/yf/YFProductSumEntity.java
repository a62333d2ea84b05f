/*
 * Holds monthly and yearly waste totals and comparison ratios as doubles for one hazardous waste
 * category, identified by a string id.
 */
package com.syvemex.environment.entity.yf;

public class YFProductSumEntity {

    public double yearTb;
    public double monthHb; //月产废环比(同比上月产废量)
    public double monthTb; //月产废同比(同比去年同期产废量)
    public double sumMonth; //月产废量
    public double sumYear; //年产废量
    public String hazardousWasteCategoryId;
}
