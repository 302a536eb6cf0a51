/*
 * Declares a fragment type whose list can be reloaded for an integer status.
 */
package com.ralnetra.view.base;

import androidx.fragment.app.Fragment;

public abstract class BaseExamineFragment extends Fragment {

    public abstract void refreshData(int status);
}
