/*
 * Checks that the application under Robolectric has the package name com.cytabex.vpntube and that
 * its string resources load, with app_name reading VPN.
 */
package com.cytabex.vpntube

import app.di.TestContainer
import org.robolectric.RuntimeEnvironment
import android.content.Context
import dicontext.AppKoinContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @After
    fun stopContainer() {
        TestContainer.release()
    }

    @Test
    fun appResourcesLoad() {
        val context = RuntimeEnvironment.getApplication() as Context
        assertEquals("com.cytabex.vpntube", context.packageName)
        assertEquals("VPN", context.getString(R.string.app_name))
    }
}
