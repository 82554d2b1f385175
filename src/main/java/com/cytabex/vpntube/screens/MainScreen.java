package com.cytabex.vpntube.screens;

import androidx.fragment.app.Fragment;

import com.cytabex.vpntube.ui.fragment.MainFragment;

import k.a.a.g_2;

/** The main screen, with the error of the start when there was one. */
public class MainScreen extends g_2 {
    private final Throwable error;

    public MainScreen(Throwable error) {
        this.error = error;
    }

    @Override
    public Fragment getFragment() {
        return MainFragment.newInstance(error);
    }
}
