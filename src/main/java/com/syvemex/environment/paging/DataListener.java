package com.syvemex.environment.paging;

import java.util.List;

/**
 * The outcome of a permission request: onGranted when all are granted, onDenied with the denied
 * ones.
 */
public interface DataListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);

}
