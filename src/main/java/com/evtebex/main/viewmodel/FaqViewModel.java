/*
 * Shows an FAQ entry as a question-and-answer dialog over the app's top activity. loadFaqDetail
 * checks the in-memory cache under "faq_" plus the id, and requests the detail from the API only
 * on a miss, caching the result before display. showFaqDialog cleans the question text, renders
 * the answer as HTML in a padded TextView, and offers a button that opens the full FAQ page in a
 * web view.
 */
package com.evtebex.main.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.faq.FaqDetail;
import com.evtebex.main.ui.fragment.webview.WebViewFragment;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import tv.hinow.mobile.lite.R;

public class FaqViewModel extends ViewModel {

    /**
     * A cache hit shows the dialog at once with no request. On a miss the dialog appears only
     * after the request succeeds, and the passed context is handed to the progress subscriber.
     */
    public void loadFaqDetail(Context context, final String faqId) {
        FaqDetail faqDetail = MemoryDataCache.getInstance().get("faq_" + faqId, FaqDetail.class, null);
        if (faqDetail != null) {
            showFaqDialog(faqId, faqDetail);
            return;
        }
        ApiClient.apiService.queryFaqDetail(faqId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FaqDetail>(context) {
                    @Override
                    protected void onSuccess(FaqDetail faqDetail) {
                        // Cached before display, so later calls with the same id skip the network.
                        MemoryDataCache.getInstance().put("faq_" + faqId, faqDetail);
                        showFaqDialog(faqId, faqDetail);
                    }
                });
    }

    /**
     * Does not use the caller's context. It attaches to whatever activity ActivityStack reports as
     * top when the data is ready, which may differ from the one that made the request.
     */
    private void showFaqDialog(final String faqId, final FaqDetail faqDetail) {
        WeakReference<Activity> weakReference = ActivityStack.getInstance().getTopActivity();
        // An AlertDialog needs a live activity, so the method returns silently if the reference,
        // its activity, or that activity's lifecycle is gone.
        if (weakReference == null || weakReference.get() == null || weakReference.get().isDestroyed()) {
            return;
        }
        // The title takes precedence, and the question text is used only when the title is empty.
        String question = TextUtils.isEmpty(faqDetail.getFaq().getTitle()) ? faqDetail.getFaq().getQuestion() :
                faqDetail.getFaq().getTitle();
        //Delete all numbers
        question = Pattern.compile("[\\d]").matcher(question).replaceAll("");
        // With digits already removed, stripping parentheses turns "(3) How to pay" into "() How
        // to pay" and then " How to pay".
        question = question.replaceAll("[()]", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(weakReference.get());
        builder.setTitle("Q: " + question);

        // Paragraph tags are removed so the answer renders inline after the "A: " prefix rather
        // than as separate blocks.
        String content = "<html>A: " + faqDetail.getFaq().getAnswer().replaceAll("<p>", "")
                .replaceAll("</p>", "") + "</html>";
        TextView tvContent = new TextView(weakReference.get());
        tvContent.setText(Html.fromHtml(content));
        tvContent.setGravity(Gravity.START);
        // Locale direction lets the relative padding below mirror for right-to-left languages.
        tvContent.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        int padding = DensityUtil.dp2px(weakReference.get(), 8f);
        // Start padding 20dp, top 8dp, end 16dp, bottom 0, each converted to pixels for the
        // activity's density.
        tvContent.setPaddingRelative(DensityUtil.dp2px(weakReference.get(), 20f), padding,
                DensityUtil.dp2px(weakReference.get(), 16f), 0);
        // Adds 8 extra pixels between lines at a normal multiplier.
        tvContent.setLineSpacing(8f, 1f);
        builder.setView(tvContent);
        builder.setNegativeButton(R.string.common_detail, (dialog, which) ->
                WebViewFragment.open(weakReference.get(), weakReference.get().getString(R.string.faq_base_url, faqId)));
        builder.setPositiveButton(R.string.common_close, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.show();
        // Taps outside do not close the dialog, so it is left through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
