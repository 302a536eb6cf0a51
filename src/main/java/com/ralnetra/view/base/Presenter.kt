/*
 * Click contract shared by the base activity, fragment and bottom sheet classes.
 */
package com.ralnetra.view.base

import android.view.View

interface Presenter : View.OnClickListener {
    override fun onClick(v: View)

}
