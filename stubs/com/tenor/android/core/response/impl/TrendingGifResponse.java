/*
 * Stand-in for the Tenor SDK's page of trending GIFs.
 */
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.util.List;

public class TrendingGifResponse extends GifsResponse {
    public TrendingGifResponse(List<Result> results, String next) {
        super(results, next);
    }
}
