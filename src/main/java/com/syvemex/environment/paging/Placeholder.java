/*
 * An empty interface with no members, so implementing it requires nothing.
 */
package com.syvemex.environment.paging;

public interface Placeholder {
}
