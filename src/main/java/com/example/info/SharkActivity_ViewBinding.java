/*
 * Binds SharkActivity's logo ImageView from a root view and throws if it is missing. unbind nulls
 * it, and a second call throws IllegalStateException.
 */
package com.example.info;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.musicbit.particlely.R;

public class SharkActivity_ViewBinding implements Unbinder {
    private SharkActivity target;

    public SharkActivity_ViewBinding(SharkActivity target, View source) {
        this.target = target;
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        SharkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgLogo = null;
    }
}
