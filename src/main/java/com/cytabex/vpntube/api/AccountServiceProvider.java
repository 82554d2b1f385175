/*
 * Builds and caches one Retrofit AccountService for the backend address that Config reports. It
 * uses the Gson instance from JsonUtils for bodies and RxJava 2 call adapters. Each request passes
 * through an OkHttp interceptor that reads the token from AuthSession when the request is sent, so
 * signing in or out takes effect without rebuilding the service.
 */
package com.cytabex.vpntube.api;

import com.cytabex.vpntube.Config;
import com.cytabex.vpntube.a0.AccountService;
import com.cytabex.vpntube.data.session.AuthSession;
import com.cytabex.vpntube.util.JsonUtils;
import com.cytabex.vpntube.util.StringUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The account service at the backend address of Config (a setting; by default this machine).
 * Requests carry the session's token once there is one. A new address makes a new service.
 */
public final class AccountServiceProvider {
    /**
     * The cached service and the address it was built for; both are written only inside
     * getInstance, under the class lock.
     */
    private static AccountService service;
    private static String serviceUrl;

    private AccountServiceProvider() {
    }

    public static synchronized AccountService getInstance() {
        String url = Config.getBackendUrl();
        // Rebuilds when nothing is cached yet or the configured address has changed; otherwise
        // every call returns the same instance.
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                AuthSession session = AuthSession.getInstance();
                String token = session.getAccessToken();
                if (StringUtils.isEmpty(token)) {
                    return chain.proceed(chain.request());
                }
                // A missing or empty token type falls back to Bearer, so token abc is sent as
                // "Bearer abc".
                String type = StringUtils.isEmpty(session.getTokenType()) ? "Bearer" : session.getTokenType();
                return chain.proceed(chain.request().newBuilder().header("Authorization", type + " " + token).build());
            }).build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AccountService.class);
            serviceUrl = url;
        }
        return service;
    }
}
