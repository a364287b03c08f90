/*
 * A composite phone-number input: an area-code text, a drop-down arrow image and a number field,
 * looked up in initView and exposed through getters so callers can attach their own handlers. The
 * number field is told not to raise the system soft keyboard when it gains focus.
 */
package com.evtebex.base.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.IdRes2;
import com.app.base.LayoutRes2;
import com.evtebex.base.log.LogFacade;

import java.lang.reflect.Method;

public class PhoneNumberFillInBox extends BaseConstrainLayout {

    private static final String TAG = "PhoneNumberFillInBox";

    private EditText mPhoneNumberEdt;
    private TextView mAreaCodeTV;
    private ImageView mArrowDownIV;

    public PhoneNumberFillInBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getAreaCodeTV() {
        return mAreaCodeTV;
    }

    public ImageView getArrowDownIV() {
        return mArrowDownIV;
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes2.view_phone_number_fill_in_box;
    }

    public EditText getPhoneNumberEdt() {
        return mPhoneNumberEdt;
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        // Runs inside the constructor via BaseConstrainLayout, so these fields are set before any
        // getter can be called.
        mPhoneNumberEdt = view.findViewById(IdRes2.phone_number_edt);

        mAreaCodeTV = view.findViewById(IdRes2.area_code_tv);
        mArrowDownIV = view.findViewById(IdRes2.arrow_down_iv);

        // setShowSoftInputOnFocus is public from API 21; below that it is called by reflection,
        // and any failure there is only logged, leaving the field's keyboard behaviour unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPhoneNumberEdt.setShowSoftInputOnFocus(false);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(mPhoneNumberEdt, false);
            } catch (Exception e) {
                LogFacade.error(TAG, e.getMessage());
            }
        }
    }

}
