/*
 * Holds one page of list rows and the server's total record count.
 */
package com.syvemex.environment.base.http.response;

import java.util.List;

public class ListEntity<T> {
    private List<T> rows;
    private int totalRecords;

    public List<T> getRows() {
        return rows;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
