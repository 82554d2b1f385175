// androidx's ViewPager under its renamed name androidx.viewpager.widget.l_2: a view group of
// pages.
package androidx.viewpager.widget

open class l_2(context: android.content.Context) : android.widget.FrameLayout(context)
