/*
 * Fetches a URL's whole response body as one string, blocking the calling thread.
 */
package com.beltatix.network.v2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class Client {

    public String executeSync(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the entire stream; an empty body throws
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
