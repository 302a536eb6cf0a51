/*
 * Shows a loading view whose image spins each time the dialog is shown. Only the one-argument
 * constructor inflates the layout. The other constructors build a bare themed dialog with no
 * content, and show() then skips the animation because the image stays null.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralnetra.R;

public class ProgressGifDialog extends Dialog {
    private Context context;
    private ImageView imageView;//加载框

    public ProgressGifDialog(Context context) {
        this(context, com.ralnetra.R.style.Translucent_NoTitle);
        // context is assigned only after the chained constructor returns, which is still before
        // init() reads it.
        this.context=context;
        this.init();
    }

    public ProgressGifDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ProgressGifDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 初始化控件
     */
    private void init() {
        if (context==null){
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = inflater.inflate(R.layout.loding, null);
        imageView = (ImageView) loadingView.findViewById(R.id.activity_gif_giv);

        setContentView(loadingView);

    }

    @Override
    public void show() {
        super.show();
        // The animation is restarted on every show(), after super.show() has attached the window.
        if (imageView!=null){
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
            imageView.startAnimation(animation);
        }

    }

}
