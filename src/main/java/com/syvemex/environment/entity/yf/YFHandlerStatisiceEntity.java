/*
 * Holds accepted, handled, stored, produced and general solid waste figures plus disposal
 * capacity, all as doubles with no unit stated here.
 */
package com.syvemex.environment.entity.yf;

public class YFHandlerStatisiceEntity {

    /**
     * Accepted amounts pair a monthly and a yearly figure, as do the handle, produce and general
     * solid waste groups below.
     */
    public double acceptHwByMonth;
    public double acceptHwByYear;

    public double handleHwByMonth; // 月利用处置量
    public double handleHwByYear; // 年利用处置量

    public double handleStorageHw;
    public double annualDisposalCapacityHw; // 可处置能力
    public double annualDisposalCapacityHwByMonth; // 月处置危险废物月可接受量
    public double handleStorageHwByMonth; // 月验收暂存量



    public double producteHwByMonth; // 月产废量
    public double producteHwByYear; // 年产废量

    public double producteStorageHw; // 年度暂存量
    public double producteStorageHwByMonth; // 月度暂存量

    public double generalSolidWasteByMonth; // 一般固废月趋势
    public double generalSolidWasteByYear; // 一般固废年趋势

}
