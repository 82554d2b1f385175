// Stand-in for a renamed myTarget SDK class (myTarget is not served): an ad request's settings.
package com.my.target

class h6_2
