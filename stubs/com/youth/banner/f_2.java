// Stands in for the banner library's page transformer (com.youth.banner, not served); f_2.a slides pages plainly.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * How a banner's pages move while paging; {@link #a} leaves each page as the pager slides it.
 */
public class f_2 implements ViewPager.PageTransformer {

    public static final f_2 a = new f_2();

    @Override
    public void transformPage(View page, float position) {
    }
}
