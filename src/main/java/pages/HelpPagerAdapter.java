/*
 * Pages a help tour of images, one page per entry in the given typed array. Each page is a new
 * ImageView added to the container and later removed by the same object.
 */
package pages;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One help page per drawable of the given array, each shown as a full-size image.
 */
public final class HelpPagerAdapter extends PagerAdapter {
    public final Context context;
    public final TypedArray screens;

    public HelpPagerAdapter(Context context, TypedArray screens) {
        this.context = context;
        this.screens = screens;
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so an empty array gives no pages.
        return screens.length();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each call decodes the drawable afresh, so a page that is rebuilt loads its image again.
        page.setImageDrawable(screens.getDrawable(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        // instantiateItem returns the view itself as the page key, so identity is enough.
        return view == page;
    }
}
