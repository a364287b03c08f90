/*
 * Wraps the Play Billing client for one-time in-app products and reports every outcome through one
 * BillingCallback. connect builds the client with its purchase listener and starts the connection.
 * A successful setup checks feature support, calls onSetupSucceeded and then scans for
 * unacknowledged purchases on a background task. querySkuDetails, launchBillingFlow and
 * consumePurchase each need a ready client; when it is not ready they call connect and return
 * without retrying, so the caller must repeat the request later. endConnection drops the client,
 * so the next connect builds a new one.
 */
package com.evtebex.main.backup;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.CryptoUtil;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.session.AccountManager;

import java.util.List;

public class BillingClientManager {

	/**
	 * The holder's instance() creates the manager, and getInstance hands back whatever the holder
	 * returns.
	 */
	private static Singleton<BillingClientManager> instanceHolder = new Singleton<BillingClientManager>() {

		@Override
		public BillingClientManager instance() {
			return new BillingClientManager();
		}

	};

	/**
	 * The single receiver of all billing events; setListener replaces it, and every call site
	 * checks it for null, so events with no listener are dropped.
	 */
	private BillingCallback listener;

	private BillingClient billingClient;

	/**
	 * 是否正在连接服务
	 */
	private boolean connecting;

	/**
	 * Written only in onBillingSetupFinished, so it reads false until a setup has finished with
	 * code 0 and the feature check has also returned 0.
	 */
	private boolean oneTimePurchaseSupported;

	public static BillingClientManager getInstance() {
		return instanceHolder.getInstance();
	}

	public void setListener(BillingCallback listener) {
		this.listener = listener;
	}

	/**
	 * Builds the client only when none exists, including after endConnection, and keeps reusing it
	 * otherwise. A client that is already connecting or ready is only logged, so repeated calls
	 * are harmless.
	 */
	public void connect() {
		if (billingClient == null) {
			BillingClient.Builder builder = BillingClient.newBuilder(ContextToast.getInstance().getContext());
			builder.enablePendingPurchases();
			// The purchase listener maps response codes to callbacks. On 0 it delivers the
			// purchases. On 1 it calls onPurchaseCanceled and then onSetupError(1), so a listener gets
			// both. On -3 or 2 it only clears the connecting flag and calls nothing. Any other
			// code goes to onSetupError.
			builder.setListener((result, purchases) -> {
				if (result.getResponseCode() == 0) { // OK
					if (listener != null) {
						listener.onPurchasesUpdated(purchases);
					}
				} else if (result.getResponseCode() == 1) { // 用户取消
					if (listener != null) {
						listener.onPurchaseCanceled();
					}
					if (listener != null) {
						listener.onSetupError(1);
					}
				} else if (result.getResponseCode() == -3
						|| result.getResponseCode() == 2) { // 服务超时 / 服务不可用
					connecting = false;
				} else {
					if (listener != null) {
						listener.onSetupError(result.getResponseCode());
					}
				}
			});
			billingClient = builder.build();
		}
		if (this.connecting) {
			LogFacade.error("BillingClientManager", "service is connecting...");
		} else if (billingClient.isReady()) {
			LogFacade.error("BillingClientManager", "service is connected");
		} else {
			startConnection();
		}
	}

	public boolean isOneTimePurchaseSupported2() {
		return oneTimePurchaseSupported;
	}

	/**
	 * Asks for product details of type "inapp". A non-zero code delivers null to
	 * onSkuDetailsLoaded, a null result is only logged and the listener hears nothing, and a null
	 * or empty id list returns with no callback.
	 */
	public void querySkuDetails(final List<String> skuIdList) {
		if (billingClient == null || !billingClient.isReady()) {
			connect();
			return;
		}
		if (skuIdList == null || skuIdList.isEmpty()) {
			return;
		}
		SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
		builder.setSkusList(skuIdList);
		builder.setType("inapp");
		billingClient.querySkuDetailsAsync(builder.build(), (result, skuDetails) -> {
			if (result != null) {
				LogFacade.info("BillingClientManager", "billingResult -> code(" + result.getResponseCode() + "),msg(" + result.getDebugMessage() + ")");
				if (result.getResponseCode() == 0) { // 请求成功
					if (listener != null) {
						listener.onSkuDetailsLoaded(skuDetails);
					}
				} else {
					if (listener != null) {
						listener.onSkuDetailsLoaded((List<SkuDetails>) null);
					}
				}
			} else {
				LogFacade.error("BillingClientManager", "querySkuDetailsAsync -> billingResult is null");
			}
		});
	}

	/**
	 * Opens the purchase screen for one product. The returned code is only logged; the purchase
	 * outcome arrives later through the listener set in connect. A null skuDetails returns
	 * silently.
	 */
	public void launchBillingFlow(Activity activity, final SkuDetails skuDetails) {
		// The listener hears onNotConnected before the reconnect starts, and the purchase is
		// not retried.
		if (billingClient == null || !billingClient.isReady()) {
			if (listener != null) {
				listener.onNotConnected();
			}
			connect();
			return;
		}
		if (skuDetails == null) {
			return;
		}
		BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
		builder.setSkuDetails(skuDetails);

		// The account id sent with the flow is CryptoUtil.md5Hex of the current user id, not the
		// raw id.
		builder.setObfuscatedAccountId(CryptoUtil.md5Hex(AccountManager.getInstance().getUserId()));

		BillingFlowParams flowParams = builder.build();
		BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
		LogFacade.info("BillingClientManager", "launchBillingFlow result -> code(" + result.getResponseCode() + "),msg(" + result.getDebugMessage() + ")");
	}

	/**
	 * Consumes a purchase by its token so the item can be bought again; sku is used only in log
	 * lines. An empty token returns at once, and the consume result is only logged, with no
	 * callback.
	 */
	public void consumePurchase(final String sku, String purchaseToken) {
		if (billingClient == null || !billingClient.isReady()) {
			connect();
			return;
		}
		if (TextUtils.isEmpty(purchaseToken)) {
			return;
		}
		final ConsumeParams.Builder builder = ConsumeParams.newBuilder();
		builder.setPurchaseToken(purchaseToken);

		final ConsumeParams consumeParams = builder.build();
		LogFacade.info("BillingClientManager", "start consumeAsync(" + sku + ")");

		billingClient.consumeAsync(consumeParams, (result, outToken) -> {
			if (result != null) {
				LogFacade.error("BillingClientManager", "consumeAsync(" + sku + ") result -> code(" + result.getResponseCode() + "),msg(" + result
						.getDebugMessage() + ")");
			} else {
				LogFacade.error("BillingClientManager", "consumeAsync(" + sku + ") -> billingResult is null");
			}
		});
	}

	/**
	 * After this, billingClient is null, so the next connect or request rebuilds the client with a
	 * fresh purchase listener. The connecting flag is left as it is.
	 */
	public void endConnection() {
		if (this.billingClient != null) {
			this.billingClient.endConnection();
			this.billingClient = null;
		}
	}

	/**
	 * Starts a connection only when a client exists, no connection is marked in progress and the
	 * client is not ready yet.
	 */
	private void startConnection() {
		if (this.billingClient != null && !this.connecting && !this.billingClient.isReady()) {
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult result) {
					LogFacade.error("BillingClientManager", "onBillingSetupFinished -> code(" + result.getResponseCode() + "),msg(" + result.getDebugMessage() + ")");
					if (result.getResponseCode() == 0) {
						// Setup can succeed while this feature check fails. That case still ends
						// in onOneTimePurchaseUnsupported, and the flag stays false.
						BillingResult responseCode = billingClient.isFeatureSupported("inAppItemsOnVr");
						// The feature check returns a BillingResult; only code 0 counts as
						// supported.
						oneTimePurchaseSupported = responseCode.getResponseCode() == 0;
						if (oneTimePurchaseSupported) { // 如果是一次性商品，检查是否有遗落的订单
							// onSetupSucceeded is sent before the lost-order scan is queued, so
							// the listener learns that billing is ready before any
							// onLostOrderFound.
							if (listener != null) {
								//标记支付已开启
								listener.onSetupSucceeded();
							}
							// 检查是否有未处理的商品（掉单）
							checkLostOrders();
						} else {
							if (listener != null) {
								listener.onOneTimePurchaseUnsupported();
							}
						}
					} else {
						// Clearing the flag lets the next connect call try startConnection again.
						connecting = false;
						// A timeout sends onSetupError(-3) first, and then onOneTimePurchaseUnsupported like every
						// other failure.
						if (result.getResponseCode() == -3) { // 服务超时
							if (listener != null) {
								listener.onSetupError(result.getResponseCode());
							}
						}
						oneTimePurchaseSupported = false;
						if (listener != null) {
							listener.onOneTimePurchaseUnsupported();
						}
					}
					LogFacade.info("BillingClientManager", "isOneTimePurchaseSupported(" + oneTimePurchaseSupported + ")");
				}

				@Override
				public void onBillingServiceDisconnected() {
					LogFacade.error("BillingClientManager", "onBillingServiceDisconnected");
					// Try to restart the connection on the next request to
					// Google Play by calling the startConnection() method.
					connecting = false;
				}
			});
		}
	}

	/**
	 * Runs on a ThreadExecutor task, so onLostOrderFound is called from inside doInBackground.
	 * Readiness is checked again because the client may have been ended or nulled after the task
	 * was queued. Each returned purchase with state 1 that is not acknowledged is reported once
	 * per scan; acknowledged and pending purchases are only logged.
	 */
	private void checkLostOrders() {
		ThreadExecutor.getInstance().execute(new ThreadExecutor.VoidTask() {
			@Override
			protected Void doInBackground() {
				if (billingClient == null || !billingClient.isReady()) {
					LogFacade.error("BillingClientManager", "checkLostOrder -> mBillingClient is not ready");
					return null;
				}
				Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
				LogFacade.info("BillingClientManager",
						"checkLostOrder -> code(" + result.getBillingResult().getResponseCode() + "),msg(" + result.getBillingResult().getDebugMessage() + ")");
				List<Purchase> purchaseList = result.getPurchasesList();
				if (purchaseList == null || purchaseList.isEmpty()) {
					LogFacade.info("BillingClientManager", "not find lost order");

				} else {
					for (Purchase purchase : purchaseList) {
						LogFacade.info("BillingClientManager",
								"checkLostOrder -> sku(" + purchase.getSkus() + "),purchaseState(" + purchase.getPurchaseState() + "),time(" + purchase.getPurchaseTime() + ")");
						// 1: 已购买
						if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
							LogFacade.error("BillingClientManager", "find lost order -> " + purchase.getSkus());
							if (listener != null) {
								listener.onLostOrderFound(purchase);
							}
						}
					}
				}
				return null;
			}

		});
	}

	/**
	 * Receives all billing events. onSetupError can arrive together with onPurchaseCanceled or
	 * onOneTimePurchaseUnsupported, as traced in the listeners above.
	 */
	public interface BillingCallback {

		void onSetupError(int responseCode); // 支付出错，返回错误码

		void onPurchaseCanceled(); // 用户取消支付

		void onPurchasesUpdated(List<Purchase> purchases); // 支付成功

		void onLostOrderFound(Purchase purchase); // 找到遗失订单

		void onSkuDetailsLoaded(List<SkuDetails> skuDetails); // 查询skuDetails结果，失败时为null

		void onNotConnected(); // 发起支付时服务未就绪

		void onSetupSucceeded(); // 支付开启成功

		void onOneTimePurchaseUnsupported(); // 支付开启失败或不支持
	}

}
