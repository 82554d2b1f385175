/*
 * Resumption frame for BaseHttpClient.enqueue_tZkwj4A. On resume it stores the incoming value,
 * sets the sign bit of label and calls enqueue_tZkwj4A on client again with itself as
 * continuation. A COROUTINE_SUSPENDED return is passed back unchanged, and any other value is
 * wrapped in a new n_2. The receiver, method, url, codec, gzip and handler fields are not written
 * in this class.
 */
package com.appodeal.ads.network.httpclients;

import com.appodeal.ads.network.HttpClient;
import com.appodeal.ads.network.NetworkResponseHandler;

import com.appodeal.ads.adapters.iab.utils.DolbyVisionCodec;

import ep.a_2;

import fp.c_2;

import kotlin.coroutines.Continuation;

import app.util.types.n_2;

public final class EnqueueContinuation extends c_2 {

    public final BaseHttpClient client;
    public BaseHttpClient receiver;
    public HttpClient.Method method;
    public String url;
    public DolbyVisionCodec codec;
    public boolean gzip;
    public NetworkResponseHandler handler;
    public Object result;
    public int label;
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every argument except this frame is null, zero or false.
        final Object value = this.client.enqueue_tZkwj4A(null, null, null, 0L, 0L, null, false, null, this);
        if (value == a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        // Only reached when the call finished without suspending.
        return new n_2(value);
    }

    public EnqueueContinuation(final BaseHttpClient client, final Continuation continuation) {
        super(continuation);
        this.client = client;
    }
}
