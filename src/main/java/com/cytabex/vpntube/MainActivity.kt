package com.cytabex.vpntube

import android.app.Activity

/** The launcher activity: App hands its class on as the activity that notifications and ads return to. */
class MainActivity : Activity()
