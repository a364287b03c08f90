/*
 * An on-screen numeric keypad: a three-column grid of twelve keys that vibrates briefly on each
 * tap, edits a bound EditText at its cursor, and reports each key to an optional listener.
 */
package com.evtebex.base.ui.view;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.bean.keyboard.SoftKeyboardNumber;
import com.app.base.IdRes2;
import com.app.base.LayoutRes2;
import com.evtebex.base.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class NumberSoftKeyboard extends BaseConstrainLayout {

    private Vibrator mVibrator;

    private OnKeyboardListener mListener;

    private EditText mEdt;

    public NumberSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取键盘按钮列表
     */
    private List<SoftKeyboardNumber> getSoftKeyboardList() {
        // The order fills the 3-column grid as rows 1-2-3, 4-5-6, 7-8-9, then blank, 0, delete.
        List<SoftKeyboardNumber> list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            list.add(new SoftKeyboardNumber(String.valueOf(i)));
        }

        // The blank key has an empty number, so tapping it vibrates and inserts nothing but still
        // reports an empty string to onNumberInput.
        list.add(new SoftKeyboardNumber(""));
        list.add(new SoftKeyboardNumber("0"));
        list.add(new SoftKeyboardNumber("").
                setDeleteButton(true));

        return list;
    }

    /**
     * Key taps change text only after a field is bound here; the field is also given focus.
     */
    public void bindEditText(EditText edt) {
        mEdt = edt;
        mEdt.requestFocus();
    }

    @Override
    public int getLayoutResource() {
        return LayoutRes2.view_number_soft_keyboard;
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        // The service may be null, which the click handler checks before vibrating.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        RecyclerView recyclerView = view.findViewById(IdRes2.recycler_view);
        BaseAdapter<SoftKeyboardNumber> adapter = new BaseAdapter(LayoutRes2.item_number_soft_keyboard);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((item, position) -> {
            if (mVibrator != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // API 26 and later use a one-shot VibrationEffect; older versions use the
                    // millisecond overload, both for 30 ms.
                    mVibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    mVibrator.vibrate(30);
                }
            }


            if (item.isDeleteButton()) {
                if (mEdt != null) {
                    // Delete removes the one character before the selection start; at index 0 or
                    // with no selection (-1) nothing is removed, but the listener is still told.
                    int index = mEdt.getSelectionStart();
                    if (index >= 1) {
                        mEdt.getText().delete(index - 1, index);
                    }
                }
                if (mListener != null) {
                    mListener.onNumberDelete();
                }
            } else {
                if (mEdt != null) {
                    int index = mEdt.getSelectionStart();
                    // With a selected range the number is inserted before it, not in place of it.
                    mEdt.getText().insert(index, item.getNumber());
                }
                if (mListener != null) {
                    mListener.onNumberInput(item.getNumber());
                }
            }
        });

        adapter.updateList(getSoftKeyboardList());

    }

    public void setListener(OnKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnKeyboardListener {
        void onNumberInput(String number);

        void onNumberDelete();
    }

}
