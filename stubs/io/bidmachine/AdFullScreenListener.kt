// Stands in for BidMachine's AdFullScreenListener (an SDK not served): a full-screen ad's close event.
package io.bidmachine

interface AdFullScreenListener
