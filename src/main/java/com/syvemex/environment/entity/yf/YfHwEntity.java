/*
 * Groups waste statistics into self-use, transfer and disposal, and production sections that share
 * InfoEntity, plus a storage summary.
 */
package com.syvemex.environment.entity.yf;

public class YfHwEntity {


    /**
     * 企业自产自用
     */
    public InfoEntity privateUse;

    /**
     * 危险废物转移处置
     */
    public InfoEntity transferHandle;

    /**
     * 危险废物产生
     */
    public InfoEntity produce;

    /**
     * 暂存情况
     */
    public StorageCapacity storageCapacity;

    /**
     * Monthly and yearly amounts with percent comparisons, all doubles; dataSelectShow is a
     * free-form string.
     */
    public static class InfoEntity {

        public String dataSelectShow;
        /**
         * 本月环比（%）
         */
        public double monthCompared;


        /**
         * 本月同比（%）
         */
        public double monthRelative;

        /**
         * 本月量(吨)
         */
        public double sumMonth;
        /**
         * 年度总量(吨)
         */
        public double sumYear;
        /**
         * 同比（%）
         */
        public double yearCompared;

    }

    /**
     * Storage summary with integer counts and a double quantity.
     */
    public static class StorageCapacity {

        public int count;

        public double quantity;

        public int sumCategory;
    }
}
