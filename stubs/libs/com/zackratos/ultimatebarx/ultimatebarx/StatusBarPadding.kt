// Stand-in for the UltimateBarX library: the view extension the app calls.
@file:JvmName("StatusBarPadding")
package com.zackratos.ultimatebarx.ultimatebarx

import android.view.View

/** Moves the view's content below the transparent status bar. */
fun View.addStatusBarTopPadding() {
    setPadding(paddingLeft, paddingTop + UltimateBarX.statusBarHeight(this), paddingRight, paddingBottom)
}
