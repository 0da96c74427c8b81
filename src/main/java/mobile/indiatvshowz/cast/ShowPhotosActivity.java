/*
 * Full-screen viewer over the static AppUtils.photos list. onCreate wires a ViewPager to an
 * adapter that reads that list on every call, then jumps to the requested page. Pages are built
 * lazily as plain ImageViews, which Glide fills from each photo's poster URL, and they are removed
 * from the pager when it discards them. The list has to be filled before this screen opens,
 * because getCount and instantiateItem read it directly.
 */
package mobile.indiatvshowz.cast;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.AppUtils;

/**
 * Full-screen photo viewer: swipes through AppUtils.photos, starting at the extra "index".
 */
public class ShowPhotosActivity extends BaseActivity {
    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photos);
        getSupportActionBar().setTitle("Photos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new PhotoPagerAdapter());
        // This runs after setAdapter, so the pager already has a page count when it moves. A
        // missing extra shows the first photo.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow only finishes, which returns to whichever screen opened the
        // viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One page per photo, each showing the photo's large image.
     */
    public static final class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return AppUtils.photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a plain identity
            // check matches a view to its page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            Glide.with(container.getContext()).load(AppUtils.photos.get(position).getPosterImageUrl()).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object here is the ImageView made in instantiateItem, so removing it undoes that
            // addView.
            container.removeView((View) object);
        }
    }
}
