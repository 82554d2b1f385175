package org.zaldetra.yandex.impl

/**
 * Stands in for a renamed type of the Bidon SDK's Yandex adapter (SdkServiceFactory key 13): a
 * plain object.
 */
class StopReason
