package com.vv.vpn

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.storage.AppodealProviderService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val isPremiumKey = booleanPreferencesKey("is_premium")

/** Whether the user has a paid subscription; billing answers unpaid, so false unless set. */
fun AppodealProviderService.isPremiumFlow(): Flow<Boolean> = data.map { it[isPremiumKey] ?: false }
