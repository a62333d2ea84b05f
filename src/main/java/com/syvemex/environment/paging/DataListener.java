package com.syvemex.environment.paging;

import java.util.List;

/**
 * onEmpty and onData are separate outcomes, and items arrive as strings.
 */
public interface DataListener {

    void onEmpty();

    void onData(List<String> data);

}
