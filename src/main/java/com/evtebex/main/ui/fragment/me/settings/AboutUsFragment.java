/*
 * Builds the About Us settings screen from five rows, one for each policy document. Each row gets
 * a label and an arrow, and a single-click listener that opens a document URL, read from string
 * resources, in a browser through BrowserOpener. The binding is taken in onViewCreated and the
 * rows are wired right after.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.base.util.BrowserOpener;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.databinding.FragmentAboutUsBinding;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;

import tv.hinow.mobile.lite.R;

public class AboutUsFragment extends SlideBackFragment2 {
    /**
     * Binding for the About Us layout. It is set in onViewCreated, and setupItems depends on it.
     */
    private FragmentAboutUsBinding binding;

    private void setupItems() {
        // setKey and showArrow return the item, so the calls chain into setOnClickListener.
        // SingleClickListener is used so a double tap does not open the document twice.
        binding.privacyPolicyItem.setKey(R.string.settings_privacy_policy).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The URL is read when the row is clicked, not when the screen is built.
                BrowserOpener.open(getContext(), getString(R.string.privacy_policy_pdf));
            }
        });
        binding.paymentPolicyItem.setKey(R.string.settings_payment_policy).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BrowserOpener.open(getContext(), getString(R.string.payment_policy_pdf));
            }
        });
        binding.exchangeAgreementItem.setKey(R.string.settings_exchange_agreement).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BrowserOpener.open(getContext(), getString(R.string.exchange_agreement_pdf));
            }
        });
        binding.communityConventionItem.setKey(R.string.settings_community_convention).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BrowserOpener.open(getContext(), getString(R.string.community_convention_pdf));
            }
        });
        binding.termsOfServiceItem.setKey(R.string.settings_terms_of_service).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                BrowserOpener.open(getContext(), getString(R.string.terms_of_service_pdf));
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setMainTitle(R.string.settings_about_us);
        // The binding is read after super.onViewCreated and must be set before setupItems, which
        // uses it.
        binding = (FragmentAboutUsBinding)getViewDataBinding();
        setupItems();
    }

    @Override
    public int getLayoutResource() { return R.layout.fragment_about_us; }

    @NonNull
    @Override
    public String tag() {
        return "AboutUsFragment";
    }
}
