/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.syvemex.environment.entity.yf;

public class YFHandlerNowStorageEntity {

}
