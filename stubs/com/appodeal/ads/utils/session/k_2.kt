// Stands in for the Appodeal SDK's session manager under its renamed name: the sessions it has
// counted.
package com.appodeal.ads.utils.session

class k_2 {
    var sessionCount = 0
}
