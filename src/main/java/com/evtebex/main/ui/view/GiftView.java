/*
 * A gift picker panel showing the gift list in a four-column grid, the account's diamond balance,
 * a quantity field and a send button. init() must follow initView: it stores the activity weakly,
 * subscribes to account property changes, wires the send button, registers the page states and
 * starts loading through the view model. Choosing a gift enables sending and the quantity field,
 * which opens a popup of preset amounts. Send parses the quantity text and passes it, with the
 * selected gift, to the listener. release() removes the account callback again.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.Gift;
import com.evtebex.main.bean.popup.MenuPopup;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.adapter.GiftAdapter;
import com.evtebex.main.ui.popup.MenuPopupWindow;
import com.evtebex.main.viewmodel.GiftViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import tv.hinow.mobile.lite.R;

public class GiftView extends BaseConstrainLayout {

    private RecyclerView mGiftRV;
    private TextView mGiftNumTV;
    private ConstraintLayout mGiftNumLayout;
    private PageStateView mPageStateView;
    private TextView mDiamondTV;
    private GiftAdapter mGiftAdapter;
    private GiftViewModel mGiftViewModel;
    private WeakReference<BaseActivity> mActRef;
    private OnGiftListener mListener;
    TextView mSendTV;

    /**
     * Kept in a field so release() removes the same instance that init() added.
     */
    private Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int what) {
            // generated data-binding property id
            if (what == 56) {
                mDiamondTV.setText(AccountManager.getInstance().getAccount().getDiamond());
            }
        }
    };

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View root) {
        mGiftRV = root.findViewById(R.id.gift_rv);
        mPageStateView = root.findViewById(R.id.page_state_view);
        mDiamondTV = root.findViewById(R.id.diamond_tv);
        mGiftNumTV = root.findViewById(R.id.gift_num_tv);
        mSendTV = root.findViewById(R.id.send_button);
        mGiftNumLayout = root.findViewById(R.id.gift_num_layout);
    }

    public void init(BaseActivity act, GiftViewModel viewModel, OnGiftListener listener) {
        mActRef = new WeakReference<>(act);
        mGiftViewModel = viewModel;
        mListener = listener;

        AccountManager.getInstance().getAccount().addOnPropertyChangedCallback(mCallback);
        mDiamondTV.setText(AccountManager.getInstance().getAccount().getDiamond());

        mSendTV.setOnClickListener(v -> {
            if (mListener != null) {
                // The quantity field holds one of the preset names, for example "51", which is
                // parsed to 51.
                int num = Integer.parseInt(mGiftNumTV.getText().toString());
                mListener.onGiftSelected(num, mGiftAdapter.getItem(mGiftAdapter.getSelectedPosition()));
            }
        });

        initPageStateView();
        initGiftRV();
        initGiftViewModel();
    }

    public void release() {
        AccountManager.getInstance().getAccount().removeOnPropertyChangedCallback(mCallback);
    }

    private void initGiftRV() {
        mGiftAdapter = new GiftAdapter();
        mGiftAdapter.setNotifyOnChange(true);
        mGiftAdapter.setOnSelectListener((position, gift) -> {
            // The quantity field becomes clickable only after a gift is chosen; each selection
            // sets its listener again.
            mGiftNumLayout.setClickable(true);
            mGiftNumLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showMenuPopupWindow(mSendTV);
                }
            });
            mGiftNumLayout.setBackgroundResource(R.drawable.shape_gift_num_selected);
            mSendTV.setEnabled(true);
            mSendTV.setBackgroundResource(R.drawable.shape_gift_send_selected);
        });

        GridLayoutManager glm = new GridLayoutManager(getContext(), 4);
        // With no item animator, list updates are applied without change animations.
        mGiftRV.setItemAnimator(null);
        mGiftRV.setLayoutManager(glm);
        mGiftRV.setAdapter(mGiftAdapter);
    }

    private void initGiftViewModel() {
        // Observers are tied to the activity's lifecycle; init() stored the activity just before
        // this runs.
        mGiftViewModel.getGiftList().observe(mActRef.get(), giftList -> {
            mGiftAdapter.updateList(giftList);
            mPageStateView.hideLoading();
        });

        mGiftViewModel.getErrorState().observe(mActRef.get(), baseError -> {
            // A state of 1 shows the network error view; any other state shows the server error
            // view.
            if (baseError.getState() == 1) {
                mPageStateView.showNetworkError(baseError.getMsg());
            } else {
                mPageStateView.showServerError(baseError.getMsg());
            }
        });
        mGiftViewModel.loadGiftList();
    }

    private void initPageStateView() {
        // The refresh listener reloads through the same view-model call; init() sets
        // mGiftViewModel before this method runs.
        mPageStateView
                .register(new LoadingView(getContext()).setLoadingMsg(getContext().getString(R.string.common_loading)))
                .register(new NetworkErrorView(getContext()))
                .register(new ServerErrorView(getContext()))
                .register(new EmptyView(getContext()))
                .setOnRefreshListener(() -> mGiftViewModel.loadGiftList());
        // Loading stays visible until the first list arrives and its observer calls hideLoading.
        mPageStateView.showLoading();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_gift;
    }

    final void showMenuPopupWindow(View anchor) {
        // Preset amounts; their names are what the send button later parses as the quantity.
        List<MenuPopup> items = new ArrayList<>();
        items.add(new MenuPopup("1"));
        items.add(new MenuPopup("5"));
        items.add(new MenuPopup("11"));
        items.add(new MenuPopup("51"));
        items.add(new MenuPopup("101"));
        // The picked entry's name is copied into the quantity field after the popup has dismissed
        // itself.
        BasePopupWindow popup = new MenuPopupWindow(getContext(), items, (item, position) -> {
            mGiftNumTV.setText(items.get(position).getName());
        });
        // The popup is shown against the send button, with Gravity.TOP.
        popup.setPopupGravity(Gravity.TOP);
        popup.showPopupWindow(anchor);
    }

    public interface OnGiftListener {
        void onGiftSelected(int num, Gift gift);
    }
}
