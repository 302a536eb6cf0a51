/*
 * Declares a fragment type whose list can be reloaded for a string order type.
 */
package com.ralnetra.view.base;

import androidx.fragment.app.Fragment;

public abstract class BaseOrderFragment extends Fragment {

    public abstract void refreshData(String orderType);
}
