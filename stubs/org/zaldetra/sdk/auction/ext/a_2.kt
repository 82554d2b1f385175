// Stands in for an ad SDK's renamed auction (org.zaldetra.sdk.auction.ext.a_2) that an auction's
// cache controller is built with.
package org.zaldetra.sdk.auction.ext

interface a_2
