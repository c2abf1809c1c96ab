/*
 * Builds ViewPager pages, each showing an image, a heading and a description taken from three
 * parallel resource-ID arrays at the same position. instantiateItem inflates a page, fills it,
 * adds it to the container and returns the page view itself as the page key. isViewFromObject and
 * destroyItem depend on that key.
 */
package com.albevel.expandsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.albevel.expandsales.R;
import com.google.android.material.textview.MaterialTextView;

public class SlideAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;

    public SlideAdapter(Context context) {
        this.context = context;
    }

    int[] images = new int[0];
    int[] headings = new int[0];
    int[] descriptions = new int[0];

    @Override
    public int getCount() {
        // The page count comes from headings alone, so images and descriptions must have at least
        // as many entries, or instantiateItem reads past their end.
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(View view,Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == (ConstraintLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slides_layout,container,false);

        ImageView imgView =  view.findViewById(R.id.slider_image);
        MaterialTextView tvHeading =  view.findViewById(R.id.slider_heading);
        MaterialTextView tvDesc = view.findViewById(R.id.slider_desc);

        imgView.setImageResource(images[position]);
        tvHeading.setText(headings[position]);
        tvDesc.setText(descriptions[position]);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,Object object) {
        // The cast requires the slide layout's root to be a ConstraintLayout; any other root type
        // throws ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }
}
