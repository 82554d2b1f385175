/*
 * Request content made of headers, body bytes and a content type. The fields are final, but the
 * map and array are stored as given, with no copy.
 */
package com.appodeal.ads.network.httpclients;

import java.util.Map;

public final class HttpRequestData implements RequestContent
{

    public final Map headers;
    public final byte[] body;
    public final String contentType;


    public HttpRequestData(final Map headers, final byte[] body, final String contentType)
    {
	this.headers = headers;
	this.body = body;
	this.contentType = contentType;
    }

}
