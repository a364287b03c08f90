/*
 * Creates Branch's automatic singleton from the given context at startup; no further Branch setup
 * is done here.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.main.HiNowApp;

import io.branch.referral.Branch;

public class BranchInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        // Branch object initialization
        Branch.getAutoInstance(context);
    }
}
