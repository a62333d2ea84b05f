package com.paginate.grid;

/**
 * Gives the number of spans a full-width loading row takes.
 */
interface SpanCountProvider {

    int getSpanCount();
}
