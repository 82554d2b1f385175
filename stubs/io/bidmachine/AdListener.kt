// Stands in for BidMachine's AdListener (an SDK not served): an ad's load and show events.
package io.bidmachine

interface AdListener
