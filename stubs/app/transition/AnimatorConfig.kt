// Stands in for the SDK's element transition config under the renamed name
// app.transition.AnimatorConfig: the element's params and whether it animates in or out.
package app.transition

import cn.AdItemParams

class AnimatorConfig(val params: AdItemParams, val animateIn: Boolean)
