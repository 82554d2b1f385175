// Stands in for an ad SDK's rendering engine's ad view under the renamed name ui.AdView (the view
// that app/ads' runnables hand to an ad element, ads.AdController).
package ui

interface AdView
