package com.cytabex.vpntube.a0.u;

/** The e-mail and password of a sign-in or sign-up, sent as JSON. */
public class Credentials {
    public String email;
    public String password;

    @Override
    public String toString() {
        return "Credentials{email='" + email + "'}";
    }
}
