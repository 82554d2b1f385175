package com.cytabex.vpntube.common;

/** A screen that handles the back key itself. */
public interface BackHandler {
    void onBackPressed();
}
