/*
 * Stand-in for the Tenor SDK's list of trending search terms.
 */
package com.tenor.android.core.response.impl;

import java.util.List;

public class TrendingTermResponse {
    private final List<String> results;

    public TrendingTermResponse(List<String> results) {
        this.results = results;
    }

    public List<String> getTrendingTerms() {
        return results;
    }
}
