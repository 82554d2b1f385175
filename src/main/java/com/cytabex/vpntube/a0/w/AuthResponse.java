package com.cytabex.vpntube.a0.w;

/** The backend's answer to a sign-in: the token and its type. */
public class AuthResponse {
    public String accessToken;
    public String tokenType;

    @Override
    public String toString() {
        return "AuthResponse{tokenType='" + tokenType + "'}";
    }
}
