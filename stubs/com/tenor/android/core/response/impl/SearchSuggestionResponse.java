/*
 * Stand-in for the Tenor SDK's list of search suggestions.
 */
package com.tenor.android.core.response.impl;

import java.util.List;

public class SearchSuggestionResponse {
    private final List<String> results;

    public SearchSuggestionResponse(List<String> results) {
        this.results = results;
    }

    public List<String> getResults() {
        return results;
    }
}
