/*
 * Waits for a click that the parent listener passes on as a single click, reads the SKU at the
 * activity adapter's selected position, and hands it to the activity's buy dialog.
 */
package com.evtebex.main.ui.activity.money;

import android.view.View;

import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.vip.VipSku;

class BuyVipClickListener extends SingleClickListener {

  final BuyVipActivity activity;

  BuyVipClickListener(BuyVipActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onSingleClick(View view) {
    activity.showBuyDialog(((VipSku) activity.skuAdapter.getItem(activity.skuAdapter.getSelectedPosition())));
  }
}
