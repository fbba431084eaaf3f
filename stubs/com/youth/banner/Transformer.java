// Stands in for the banner library's page transformer (com.youth.banner, not served); Transformer.Default slides pages plainly.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * How a banner's pages move while paging; {@link #Default} leaves each page as the pager slides it.
 */
public class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
