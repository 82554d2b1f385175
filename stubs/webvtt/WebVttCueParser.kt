package webvtt

import subtitle.PlainCueParser

/**
 * Stands in for Media3's WebVtt subtitle parser under its renamed name.
 */
class WebVttCueParser(variant: Int) : PlainCueParser(1)
