/*
 * A Retrofit interface for the backend's account and server calls. Its paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates it. Sign-in and sign-up both
 * post Credentials as the body.
 */
package com.cytabex.vpntube.a0;

import com.cytabex.vpntube.a0.u.Credentials;
import com.cytabex.vpntube.a0.w.AuthResponse;
import com.cytabex.vpntube.a0.w.ServerInfo;
import com.cytabex.vpntube.api.model.ConnectionHistoryEntry;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The account endpoints of the backend. */
public interface AccountService {

    @POST("api/v2/auth/sign-in")
    Observable<AuthResponse> login(@Body Credentials credentials);

    @POST("api/v2/auth/sign-up")
    Observable<Credentials> register(@Body Credentials credentials);

    /**
     * The Observable is cold: each subscription makes a new request and emits one list.
     */
    @GET("api/v1/servers")
    Observable<ArrayList<ServerInfo>> getServers();

    /**
     * A Single gives one response or an error.
     */
    @POST("api/v1/connection-history")
    Single<ConnectionHistoryEntry> sendHistory(@Body ConnectionHistoryEntry entry);
}
