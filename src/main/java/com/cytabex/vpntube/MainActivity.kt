package com.cytabex.vpntube

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.home.VpnHomeScreen
import app.screens.SplashScreen
import app.theme.AppTheme
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The launcher activity: the app's theme around the navigator, which starts at the splash step
 * on top of the home screen.
 * App also hands its class on as the activity that notifications and ads return to.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme.Content {
                Navigator(listOf(VpnHomeScreen(), SplashScreen())) { CurrentScreen() }
            }
        }
    }
}
