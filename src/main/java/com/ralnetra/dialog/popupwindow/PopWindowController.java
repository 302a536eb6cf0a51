/*
 * Builds and shows a drop-down popup that lists an adapter's rows under an anchor view, with an
 * optional rotate animation on an arrow view. Each shorter showPopDownList overload fills in
 * defaults and calls the next one. The chain ends in the overload that takes Animation objects and
 * does the work. It wraps the adapter in a ListView without dividers, unpacks the margin array,
 * builds a PopDown-style PopWindow and shows it against parentView. It returns the popup so the
 * caller can keep it or dismiss it.
 */
package com.ralnetra.dialog.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralnetra.R;

public class PopWindowController {
    /**
     * Sets isArrowImageAnim to true by default.
     */
    public static PopWindow showPopDownList(Activity activity, BaseAdapter adapter, View parentView, View arrowImage,
                                            int[] popWindowMraginsExtends, AdapterView.OnItemClickListener onItemClickListener) {
        return showPopDownList(activity, adapter, parentView, arrowImage, true, popWindowMraginsExtends, onItemClickListener);
    }

    public static PopWindow showPopDownList(Activity activity, BaseAdapter adapter, View parentView, View arrowImage, boolean isArrowImageAnim,
                                            int[] popWindowMraginsExtends, AdapterView.OnItemClickListener onItemClickListener) {
        // The default pair, matched to the final overload's parameters: btn_rotate_anim_1 becomes
        // the show animation and btn_rotate_anim_2 the dismiss animation.
        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.btn_rotate_anim_1);
        Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.btn_rotate_anim_2);
        return showPopDownList(activity, adapter, parentView, arrowImage, animation2, animation1, isArrowImageAnim, popWindowMraginsExtends, onItemClickListener);
    }

    public static PopWindow showPopDownList(Activity activity, BaseAdapter adapter, View parentView, View arrowImage,
                                            int animation2, int animation1, boolean isArrowImageAnim,
                                            int[] popWindowMraginsExtends, AdapterView.OnItemClickListener onItemClickListener) {
        // This overload takes animation resource ids and loads them here from the activity.
        Animation animation2_ = AnimationUtils.loadAnimation(activity, animation2);
        Animation animation1_ = AnimationUtils.loadAnimation(activity, animation1);
        return showPopDownList(activity, adapter, parentView, arrowImage, animation2_, animation1_, isArrowImageAnim, popWindowMraginsExtends, onItemClickListener);
    }

    public static PopWindow showPopDownList(Activity activity, BaseAdapter adapter, View parentView, View arrowImage, Animation showArrowAnimation, Animation dismissArrowAnimation,  boolean isArrowImageAnim,
                                            int[] popWindowMraginsExtends, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(activity);
        // The list fills the popup's width and is only as tall as its rows.
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(null);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(adapter);

        int dimension1 = 0;
        int dimension2 = 0;
        int dimension3 = 0;
        int dimension4 = 0;
        // Copies at most the first four entries in order, leaves missing ones at 0 and ignores
        // extras, e.g. {10, 20} gives 10, 20, 0, 0 and null gives all zeros.
        if (popWindowMraginsExtends!=null){
            for (int i=0;i<popWindowMraginsExtends.length;i++){
                if (i==0){
                    dimension1 = popWindowMraginsExtends[i];
                }else if (i==1){
                    dimension2 = popWindowMraginsExtends[i];
                }else if (i==2){
                    dimension3 = popWindowMraginsExtends[i];
                }else if (i==3){
                    dimension4 = popWindowMraginsExtends[i];
                }
            }
        }

        PopWindow popWindow = new PopWindow.Builder(activity)
                .setStyle(PopWindow.PopWindowStyle.PopDown)
                .setView(listView)
                .setControlViewAnim(arrowImage, showArrowAnimation, dismissArrowAnimation, isArrowImageAnim)
                .setPopWindowMargins(dimension1, dimension2, dimension3, dimension4)
                .create();
        // Shows the popup against parentView before returning it.
        popWindow.show(parentView);

        return popWindow;
    }
}
