/*
 * Builds a GET URL by parsing a base URL and appending query parameters in call order.
 */
package com.beltatix.network.v2;

import android.net.Uri;

public class RequestBuilder {

    private final Uri.Builder builder;

    public RequestBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public void addRequestParam(String name, String value) {
        // The value is percent-encoded, and a repeated name is added again rather than replaced.
        builder.appendQueryParameter(name, value);
    }

    public String createGet() {
        return builder.build().toString();
    }
}
