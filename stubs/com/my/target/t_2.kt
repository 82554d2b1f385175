// Stand-in for a renamed myTarget SDK class (myTarget is not served): loaded ads data.
package com.my.target

class t_2
