// Compose foundation's text field state (LegacyTextFieldState) under its renamed name n0.r0_2: the
// state that the text selection stand-in (y0.s0_2) keeps as d, with its layout d() and coordinates c().
package n0

typealias r0_2 = y0.s0_2.TextState
