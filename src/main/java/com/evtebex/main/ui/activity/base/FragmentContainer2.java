/*
 * Opens a single page from FragmentFactory inside a toolbar screen, chosen by a string tag carried
 * in the launching Intent. The static starters pack the tag and an optional list of typed
 * key/value items into the Intent. onCreate hands the toolbar views to the base class and installs
 * the factory; buildArguments then turns those items into the Bundle given to showFragment. When
 * no fragment comes back for the tag the activity finishes at once, and results of activities
 * started on this activity are forwarded to the hosted page.
 */
package com.evtebex.main.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evtebex.base.bean.bundle.FragmentBooleanBundle;
import com.evtebex.base.bean.bundle.FragmentBundle;
import com.evtebex.base.bean.bundle.FragmentIntBundle;
import com.evtebex.base.bean.bundle.FragmentLongBundle;
import com.evtebex.base.bean.bundle.FragmentSerializableBundle;
import com.evtebex.base.bean.bundle.FragmentStringBundle;
import com.evtebex.base.ui.activity.FragmentContainer;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.ActivityFragmentContainerBinding;
import com.evtebex.main.fragment.factory.FragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.hinow.mobile.lite.R;

/**
 * Hosts one page of FragmentFactory under the toolbar, chosen by its tag. The page's arguments
 * travel in the Intent as typed key/value bundles and are turned into the fragment's arguments.
 */
public class FragmentContainer2 extends FragmentContainer {

    /**
     * Intent keys shared by the starters and by onCreate and buildArguments; renaming one side
     * alone would open the page without its tag or its arguments.
     */
    private static final String EXTRA_FRAGMENT_TAG = "fragment_tag";
    private static final String EXTRA_FRAGMENT_BUNDLE = "fragment_bundle";

    /**
     * Assigned in onCreate from the base class's binding and null before that, so nothing may
     * touch it earlier.
     */
    private ActivityFragmentContainerBinding binding;

    public static void start(Context context, String tag, FragmentBundle.IFragmentBundle... bundles) {
        // A null varargs array becomes a null list, which startWithBundleList treats like an empty
        // one: no bundle extra is put.
        startWithBundleList(context, tag, bundles == null ? null : Arrays.asList(bundles));
    }

    public static void startWithBundleList(Context context, String tag, List<FragmentBundle.IFragmentBundle> bundles) {
        Intent intent = new Intent(context, FragmentContainer2.class);
        intent.putExtra(EXTRA_FRAGMENT_TAG, tag);
        if (bundles != null && !bundles.isEmpty()) {
            // The items are copied into a new ArrayList, so later changes to the caller's list do
            // not reach the Intent.
            intent.putExtra(EXTRA_FRAGMENT_BUNDLE, new FragmentBundle(new ArrayList<>(bundles)));
        }
        // Started from an application context (e.g. a notification or a service) there is no task
        // to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openFragment(Context context, String tag, FragmentBundle.IFragmentBundle bundle) {
        // The single bundle becomes a one-element varargs array; a null bundle gives a list
        // holding one null, which buildArguments skips.
        start(context, tag, bundle);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public int getContainerViewId() {
        return R.id.fragment_container;
    }

    @NonNull
    @Override
    public String tag() {
        return "FragmentContainer2";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast matches the layout named by getLayoutResource; a different layout there would
        // break it.
        binding = (ActivityFragmentContainerBinding) getViewDataBinding();

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
        StatusBarCompat.changeToLightStatusBar(this);

        registerToolbar(binding.toolbar);
        registerNavigationIV(binding.navigationIv);
        registerSubNavigationIV(binding.subNavigationIv);
        registerTitleTV(binding.titleTv);
        registerSubMenuIV(binding.subMenuIv);
        registerMenuIV(binding.menuIv);
        // Every page gets a back button; a page may replace it with its own (e.g. a close icon).
        setNavigation(R.drawable.selector_topbar_back_black, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });

        // Installed before showFragment below, which is given only the tag and the arguments.
        setFragmentFactory(FragmentFactory.getInstance());
        String fragmentTag = getIntent().getStringExtra(EXTRA_FRAGMENT_TAG);
        logInfo("onCreate -> " + fragmentTag);
        // When showFragment returns null nothing is hosted, so the activity closes rather than
        // leaving an empty toolbar screen.
        if (showFragment(fragmentTag, buildArguments()) == null) {
            finish();
        }
    }

    /**
     * The Intent's key/value bundles as the fragment's arguments; null when there are none.
     */
    private Bundle buildArguments() {
        // Absent when the starter got a null or an empty list.
        FragmentBundle fragmentBundle = (FragmentBundle) getIntent().getSerializableExtra(EXTRA_FRAGMENT_BUNDLE);
        if (fragmentBundle == null || fragmentBundle.getList() == null) {
            return null;
        }
        Bundle args = new Bundle();
        // Each item is put by its runtime type, and a later item with the same key overwrites an
        // earlier one because Bundle keeps one value per key. Example: ("id", 5 as int) followed
        // by ("id", "x" as string) leaves id = "x".
        for (FragmentBundle.IFragmentBundle item : fragmentBundle.getList()) {
            if (item instanceof FragmentIntBundle) {
                args.putInt(((FragmentIntBundle) item).getKey(), ((FragmentIntBundle) item).getValue());
            } else if (item instanceof FragmentLongBundle) {
                args.putLong(((FragmentLongBundle) item).getKey(), ((FragmentLongBundle) item).getValue());
            } else if (item instanceof FragmentStringBundle) {
                args.putString(((FragmentStringBundle) item).getKey(), ((FragmentStringBundle) item).getValue());
            } else if (item instanceof FragmentBooleanBundle) {
                args.putBoolean(((FragmentBooleanBundle) item).getKey(), ((FragmentBooleanBundle) item).getValue());
            } else if (item instanceof FragmentSerializableBundle) {
                args.putSerializable(((FragmentSerializableBundle) item).getKey(), ((FragmentSerializableBundle) item).getValue());
            } else if (item != null) {
                logError("buildArguments -> unknown bundle " + item);
            }
        }
        // An empty item list yields an empty Bundle, not null.
        return args;
    }

    /**
     * Results of activities the hosted page started through this activity (sign-in SDKs start
     * them on the activity) are handed on to the page. Request codes above 16 bits belong to
     * fragments' own launches, which the FragmentManager already delivers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getFragment();
        // Example: a plain activity request code such as 2011 has its upper 16 bits clear and is
        // forwarded; 0x00010005 has them set and is not.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
