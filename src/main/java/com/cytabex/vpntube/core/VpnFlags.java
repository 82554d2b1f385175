package com.cytabex.vpntube.core;

/**
 * The connection watchdog, with the flags it raises: watchDogEnabled while a hung attempt is being
 * stopped, somethingWentWrong until the main screen has told the user.
 */
public class VpnFlags extends ConnectTask {
    public static volatile boolean watchDogEnabled;
    public static volatile boolean somethingWentWrong;
}
