package com.example.info.sevenparticle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.musicbit.particlely.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each id must exist in the item view with the given type, or binding that holder fails.
 */
public class Categoryparticleadapter$DataObjectHolder_ViewBinding implements Unbinder {

  public Categoryparticleadapter$DataObjectHolder_ViewBinding(Categoryparticleadapter.DataObjectHolder dataObjectHolder, View view) {
    dataObjectHolder.imgCircle = butterknife.b.c_2.c(view, R.id.img_circle, "field 'imgCircle'", CircleImageView.class);
    dataObjectHolder.txtCate = butterknife.b.c_2.c(view, R.id.txt_cate, "field 'txtCate'", TextView.class);
  }
}
