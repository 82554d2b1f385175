// Stand-in for Material's BottomSheetDragHandleView (Material is not served): its accessibility
// action clicks it.
package com.google.android.material.bottomsheet

import android.content.Context
import android.view.View

class BottomSheetDragHandleView(context: Context) : View(context) {
    fun c(): Boolean = performClick()
}
