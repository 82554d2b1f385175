// The StartIo adapter's ad source types under the renamed name org.zaldetra.sdk.adapter.AdSource.
package org.zaldetra.sdk.adapter

interface AdSource {
    interface Banner : AdSource
}
