package com.cytabex.vpntube.util;

import com.google.gson.Gson;

/** The one Gson instance that the app parses and writes its JSON with. */
public final class JsonUtils {
    public static final Gson gson = new Gson();

    private JsonUtils() {
    }
}
