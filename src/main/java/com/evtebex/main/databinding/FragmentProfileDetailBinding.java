/*
 * Holds the six views of a profile's details tab as final fields, with no bound variables. These
 * are the container for the profile rows, the impression label, arrow and tag container, and the
 * evaluation label and list. The constructor hands the root to ViewDataBinding and stores each
 * view once.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the details tab of a profile: the profile rows, the impression tags with their
 * arrow, and the list of evaluations.
 */
public abstract class FragmentProfileDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView evaluationTv;

    @NonNull
    public final ImageView impressionArrowIv;

    @NonNull
    public final TextView impressionTv;

    @NonNull
    public final LinearLayout profileLayout;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final RecyclerView userEvaluationRv;

    /**
     * Parameters are sorted by id, evaluation_tv first and user_evaluation_rv last. impressionTv
     * and evaluationTv are both TextViews, so swapping them would compile but mix up the fields.
     */
    protected FragmentProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView evaluationTv
            , ImageView impressionArrowIv
            , TextView impressionTv
            , LinearLayout profileLayout
            , LinearLayout tagsLayout
            , RecyclerView userEvaluationRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evaluationTv = evaluationTv;
        this.impressionArrowIv = impressionArrowIv;
        this.impressionTv = impressionTv;
        this.profileLayout = profileLayout;
        this.tagsLayout = tagsLayout;
        this.userEvaluationRv = userEvaluationRv;
    }
}
