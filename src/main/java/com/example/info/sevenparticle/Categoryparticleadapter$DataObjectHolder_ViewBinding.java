/*
 * Connects a Categoryparticleadapter.DataObjectHolder to its views: the constructor fills
 * imgCircle and txtCate from the item layout, and unbind drops them again.
 */
package com.example.info.sevenparticle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicbit.particlely.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Categoryparticleadapter$DataObjectHolder_ViewBinding implements Unbinder {
  private Categoryparticleadapter.DataObjectHolder target;

  public Categoryparticleadapter$DataObjectHolder_ViewBinding(Categoryparticleadapter.DataObjectHolder dataObjectHolder, View view) {
    this.target = dataObjectHolder;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    dataObjectHolder.imgCircle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_circle, "field 'imgCircle'", CircleImageView.class);
    dataObjectHolder.txtCate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_cate, "field 'txtCate'", TextView.class);
  }

  @Override
  public void unbind() {
    Categoryparticleadapter.DataObjectHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircle = null;
    target.txtCate = null;
  }
}
