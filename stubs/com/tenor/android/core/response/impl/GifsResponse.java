/*
 * Stand-in for the Tenor SDK's page of GIF results; next is the position of the following page,
 * "0" when there is none.
 */
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.util.ArrayList;
import java.util.List;

public class GifsResponse {
    private List<Result> results = new ArrayList<>();
    private String next = "0";

    public GifsResponse() {
    }

    public GifsResponse(List<Result> results, String next) {
        this.results = results;
        this.next = next;
    }

    public List<Result> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }
}
