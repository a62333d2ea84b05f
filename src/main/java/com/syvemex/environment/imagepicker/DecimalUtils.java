package com.syvemex.environment.imagepicker;

import java.math.BigDecimal;

public class DecimalUtils {

    /**
     * 将价格转化成 BigDecimal类型，可进行四则运算
     *
     * @param price 价格
     * @return 将价格转化成 BigDecimal类型
     */
    public static BigDecimal toBigDecimal(String price) {
        // A null or non-numeric price throws. BigDecimal.valueOf keeps "0.1" as 0.1.
        return BigDecimal.valueOf(Double.valueOf(price));
    }

}
