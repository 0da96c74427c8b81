/*
 * Shows a swipeable help walkthrough whose pages come from the HelpScreens resource array. It
 * keeps a "current / total" page counter and switches Prev, Next and Got it on and off to match
 * the selected page. Skip and Got it both close the screen, and they first open MainActivity
 * unless a nonzero "key1" extra was passed.
 */
package mobile.indiatvshowz.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.Globals;

import pages.HelpPagerAdapter;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

  public Button nextButton;
  public Button prevButton;
  public Button skipButton;
  public Button gotItButton;
  public ViewPager viewPager;
  public TextView currentPageText;
  public TextView totalPagesText;
  public HelpPagerAdapter adapter;
  public Globals globals;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.help_activity);

    boolean isIntentFromMainActivity = false;
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isIntentFromMainActivity = extras.getBoolean("isIntentFromMainActivity", false);
    }

    // hide the action bar
    getSupportActionBar().hide();

    globals = (Globals) getApplicationContext();
    // Locks the screen orientation and hides the keyboard, using the app-wide Globals helpers.
    globals.lockScreenOrientation(this);
    globals.hideKeyboard(this);

    nextButton = findViewById(R.id.btn_help_next);
    prevButton = findViewById(R.id.btn_help_prev);
    skipButton = findViewById(R.id.btn_skip);
    gotItButton = findViewById(R.id.btn_got_it);

    nextButton.setOnClickListener(this);
    prevButton.setOnClickListener(this);
    skipButton.setOnClickListener(this);
    gotItButton.setOnClickListener(this);

    currentPageText = findViewById(R.id.tv_current);
    totalPagesText = findViewById(R.id.tv_total);

    // The number of pages is the size of the HelpScreens typed array; the total label is set once
    // from it.
    adapter = new HelpPagerAdapter(this, getResources().obtainTypedArray(R.array.HelpScreens));
    totalPagesText.setText(Integer.toString(adapter.getCount()));

    viewPager = findViewById(R.id.view_pager);
    viewPager.setAdapter(adapter);
    // register the page change listener
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {

        // With a single page, index 0 is both first and last. The first-page branch wins, so Got
        // it stays hidden there.
        if (viewPager.getCurrentItem() == 0) {
          //first page
          prevButton.setVisibility(View.GONE);
          nextButton.setVisibility(View.VISIBLE);
          gotItButton.setVisibility(View.GONE);

        } else if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
          //last page
          prevButton.setVisibility(View.VISIBLE);
          nextButton.setVisibility(View.GONE);
          gotItButton.setVisibility(View.VISIBLE);

        } else {
          //Visible everything except got_it
          prevButton.setVisibility(View.VISIBLE);
          nextButton.setVisibility(View.VISIBLE);
          gotItButton.setVisibility(View.GONE);
        }
        currentPageText.setText(Integer.toString(position + 1));
      }
    });
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {

      case R.id.btn_got_it:
      case R.id.btn_skip:

        // A missing or zero "key1" opens MainActivity. Any other value just finishes, returning to
        // whatever started this screen.
        if (getIntent().getIntExtra("key1", 0) == 0)
          startActivity(new Intent(HelpActivity.this, MainActivity.class));

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
        break;

      case R.id.btn_help_next:
        // The end buttons are hidden on the first and last pages, and ViewPager also clamps an
        // out-of-range index.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        break;

      case R.id.btn_help_prev:
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        break;
    }
  }
}
