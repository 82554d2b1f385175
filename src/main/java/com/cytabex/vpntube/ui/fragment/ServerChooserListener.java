package com.cytabex.vpntube.ui.fragment;

/** The server chooser: closes itself and tells its target once a server is chosen. */
public interface ServerChooserListener {
    void dismissAndNotify();
}
