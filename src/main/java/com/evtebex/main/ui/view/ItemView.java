/*
 * A settings-style row with a key label and, when asked for, a description, a value, an arrow and
 * a toggle switch. Each optional part is inflated from its own ViewStub the first time a setter
 * needs it. Setters return the row so calls can be chained. Every lookup goes through the root
 * stored by initView, so initView must have run before any setter.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.bitvale.switcher.SwitcherX;
import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.base.util.DensityUtil;

import tv.hinow.mobile.lite.R;

public class ItemView extends BaseConstrainLayout {

    private View mView;
    private ImageView mArrowIV;
    private TextView mDescTV;
    private TextView mKeyTV;
    private TextView mValueTV;
    private SwitcherX mSwitcher;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns an empty string until setValue has inflated the value label; otherwise it returns
     * the label text with surrounding whitespace trimmed.
     */
    public String getValue() {
        if (mValueTV != null) {
            return mValueTV.getText().toString().trim();
        }
        return "";
    }

    /**
     * Does nothing if showArrow was never called, because only showArrow inflates the arrow stub.
     */
    public ItemView hideArrow() {
        if (mArrowIV != null) {
            mArrowIV.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        mView = view;

        // 16 dp converted to pixels, applied to top and bottom only; left and right padding stay
        // zero.
        int verticalPadding = DensityUtil.dp2px(context, 16.0F);
        setPadding(0, verticalPadding, 0, verticalPadding);
    }

    public ItemView setDesc(String desc) {
        // Inflating removes the stub from the hierarchy, so a second lookup by the stub id would
        // find nothing. The inflated view is therefore kept in the field and reused on later
        // calls.
        if (mDescTV == null) {
            ViewStub stub = mView.findViewById(R.id.desc_viewstub);
            if (stub != null) {
                mDescTV = (TextView) stub.inflate();
            }
        }
        if (mDescTV != null) {
            mDescTV.setText(desc);
        }
        return this;
    }

    public ItemView setKey(String key) {
        if (mKeyTV == null) {
            // The key label is a plain child of the layout, not a stub, so it is looked up once
            // and then cached.
            mKeyTV = mView.findViewById(R.id.key_tv);
        }
        mKeyTV.setText(key);

        return this;
    }

    /**
     * No effect until showSwitcher has inflated the switch. The second argument is true here,
     * while showSwitcher passes false for the initial state.
     */
    public ItemView setSwitcherChecked(boolean checked) {
        if (mSwitcher != null) {
            mSwitcher.setChecked(checked, true);
        }
        return this;
    }

    public ItemView setSwitcherClickable(boolean clickable) {
        if (mSwitcher != null) {
            mSwitcher.setClickable(clickable);
        }
        return this;
    }

    public ItemView setValue(String value) {
        if (mValueTV == null) {
            ViewStub stub = mView.findViewById(R.id.value_viewstub);
            if (stub != null) {
                mValueTV = (TextView) stub.inflate();
            }
        }
        if (mValueTV != null) {
            mValueTV.setText(value);
        }
        return this;
    }

    public ItemView showArrow() {
        if (mArrowIV == null) {
            ViewStub stub = mView.findViewById(R.id.arrow_viewstub);
            if (stub != null) {
                mArrowIV = (ImageView) stub.inflate();
            }
        }
        if (mArrowIV != null) {
            mArrowIV.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * The checked value is applied only on the call that inflates the switch; later calls leave
     * its state unchanged.
     */
    public ItemView showSwitcher(boolean checked) {
        if (mSwitcher == null) {
            ViewStub stub = mView.findViewById(R.id.switcher_viewstub);
            if (stub != null) {
                mSwitcher = (SwitcherX) stub.inflate();
                mSwitcher.setChecked(checked, false);
            }
        }
        return this;
    }

    /**
     * Resolves the string resource through the view's context and delegates to the String
     * overload, as the other int overloads below do.
     */
    public ItemView setKey(@StringRes int keyId) {
        return setKey(getContext().getString(keyId));
    }

    public ItemView setDesc(@StringRes int descId) {
        return setDesc(getContext().getString(descId));
    }

    public ItemView setValue(@StringRes int valueId) {
        return setValue(getContext().getString(valueId));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_item;
    }
}
