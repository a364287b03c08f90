/*
 * Shows three tab pages (friends, fans, follows) in a ViewPager tied to a TabLayout, and opens on
 * the tab named by the "index" intent extra. onCreate does all the setup in a fixed order: the
 * optional slide-back gesture and status bar, the back arrow, the pager adapter, the tab link and
 * then the first tab. The titles array sets both the page count and the valid index range, so a
 * new tab needs a title here and a case in getItem.
 */
package com.evtebex.main.ui.activity.contacts;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.ActivityContactsBinding;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.fragment.contacts.FansFragment;
import com.evtebex.main.ui.fragment.contacts.FollowsFragment;
import com.evtebex.main.ui.fragment.contacts.FriendFragment;

import tv.hinow.mobile.lite.R;

/**
 * Friends, fans and follows as tabs; the "index" extra picks the tab shown first (0 friends,
 * 1 fans, 2 follows).
 */
public class ContactsActivity extends PermissionActivity {

    private ActivityContactsBinding binding;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_contacts;
    }

    @NonNull
    @Override
    public String tag() {
        return "ContactsActivity";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-back is attached only when the "slide_back" preference is on (an unset preference
        // counts as on) and the layout is not right-to-left.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompat.changeToLightStatusBar(this);

        // The base class inflates the layout from getLayoutResource, so this cast holds only while
        // that method returns activity_contacts.
        binding = (ActivityContactsBinding) getViewDataBinding();
        binding.navigationIv.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        final String[] titles = {getString(R.string.contacts_friends), getString(R.string.contacts_fans),
                getString(R.string.contacts_follows)};
        // Only the page on screen is resumed, so each list loads when it is first shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return new FansFragment();
                    case 2:
                        return new FollowsFragment();
                    // Any position other than 1 or 2 falls back to friends, so getItem never
                    // returns null and keeps its @NonNull contract.
                    case 0:
                    default:
                        return new FriendFragment();
                }
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit equal to the page count keeps all three fragments alive once they are created,
        // so switching tabs never rebuilds them.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        int index = getIntent().getIntExtra("index", 0);
        // This applies only on a fresh start, because after recreation the pager restores its own
        // page. Index 0 is already the first page, and out-of-range values such as 3 or -1 are
        // ignored. For example, index 2 opens follows with no scroll animation.
        if (savedInstanceState == null && index > 0 && index < titles.length) {
            binding.viewPager.setCurrentItem(index, false);
        }
    }
}
