// Stands in for an ad SDK's renamed side of a view (the first commit lacks it) that a slide
// transition comes from, which `app/animation`'s switch maps sort into cases.
package ad.display

enum class Side { Left, Right, Top, Bottom }
