// Stand-in for myTarget's ImageData (myTarget is not served): an image by its URL.
package com.my.target.common.models

class ImageData(@JvmField val url: String = "")
