package com.cytabex.vpntube.ads;

/** An activity that hosts the ads host of its screens. */
public interface CoreProvider {
    CoreManager getCoreManager();
}
