package com.cytabex.vpntube.a0.w;

import java.io.Serializable;

/** A country that the backend offers servers in; devOnly ones are shown to developer builds only. */
public class ServerInfo implements Serializable {
    public String countryCode;
    public boolean devOnly;
}
