/*
 * Presents a bottom, full-width sheet of mask effects in a four-column grid, fed by the
 * activity-scoped AiyaEffectViewModel. Each loaded list is checked against disk: an effect counts
 * as downloaded (state 1) when mask/<name>/meta.json exists under the storage root. Tapping the
 * clear item or a downloaded effect selects it and reports it to the MaskListener. Tapping an
 * undownloaded one (state -1) downloads its zip with FileDownloader, checks that every entry stays
 * inside mask, unzips it and marks the item 1. attach must be called before initViews, since
 * observeViewModel reads the activity reference.
 */
package com.evtebex.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import com.evtebex.base.download.DownloadListener;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.dialog.BaseDialog;
import com.evtebex.base.util.FileUtil;
import com.evtebex.main.backup.StorageUtil;
import com.evtebex.main.bean.aiya.AiyaEffect;
import com.evtebex.main.databinding.DialogMaskBinding;
import com.evtebex.main.ui.adapter.MaskAdapter;
import com.evtebex.main.ui.view.EmptyView;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.AiyaEffectViewModel;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import tv.hinow.mobile.lite.R;

public class MaskDialog extends BaseDialog {

    private DialogMaskBinding binding;
    /**
     * Held weakly so the dialog does not keep the activity alive; the activity owns the ViewModel
     * and is the lifecycle owner of both observers.
     */
    private WeakReference<BaseActivity> activity;
    private AiyaEffectViewModel viewModel;
    private MaskAdapter adapter;
    private MaskListener listener;

    public MaskDialog(@NonNull Context context) {

        super(context, R.style.BaseDialog_BottomAnimation);
    }

    @Override
    public int getLayoutResource() {

        return R.layout.dialog_mask;
    }

    @Override
    public int getLocation() {

        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {

        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @NonNull
    @Override
    public String tag() {

        return "MaskDialog";
    }

    @Override
    public void initViews() {

        binding = (DialogMaskBinding)getViewDataBinding();
        setupStatusViews();
        setupAdapter();
        observeViewModel();
    }

    public void attach(BaseActivity a, MaskListener l) {

        activity = new WeakReference<>(a);
        listener = l;
    }

    private void setupStatusViews() {

        // A refresh from an error or empty state reloads through the ViewModel, and the effects
        // observer then hides the loading view and fills the grid.
        binding.pageStateView
                .register(new LoadingView(getContext()).setLoadingMsg(getContext().getString(R.string.common_loading)))
                .register(new NetworkErrorView(getContext()))
                .register(new ServerErrorView(getContext()))
                .register(new EmptyView(getContext()))
                .setOnRefreshListener(() -> viewModel.loadEffects());

        binding.pageStateView.showLoading();
    }

    private void setupAdapter() {

        adapter = new MaskAdapter();
        adapter.setSelectOnClick(false);
        adapter.setNotifyOnChange(true);
        // Items become selected only through the explicit selectItem calls below, so only the
        // clear item and downloaded effects are selected; a tap on an item in state 0, whose
        // download has started, matches no branch and is ignored.
        adapter.setOnSelectListener((position, t) -> {

            AiyaEffect effect = (AiyaEffect)t;
            if (effect.getIcon().equals("ic_clear")) {
                // 清除
                adapter.selectItem(position);
                if (listener != null) {
                    listener.onClearSelected();
                }
            } else if (effect.getState() == 1) {
                // 已下载
                adapter.selectItem(position);
                if (listener != null) {
                    listener.onEffectSelected(effect);
                }
            } else if (effect.getState() == -1) {
                // 未下载
                effect.setState(0);
                adapter.notifyItemChanged(position);
                downloadEffect(effect);
            }
        });

        binding.maskRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With no item animator, notifyItemChanged updates a cell in place without the default
        // change animation.
        binding.maskRecyclerView.setItemAnimator(null);
        binding.maskRecyclerView.setAdapter(adapter);
    }

    /**
     * Rewrites each item's state in place and returns the same list. The clear item is always 1
     * and keeps its selection. Every other item is reset to -1 and unselected, then raised to 1
     * with a local path if its meta.json exists; a name resolving outside mask stays at -1.
     */
    private List<AiyaEffect> markDownloadedEffects(List<AiyaEffect> list) {

        String path = StorageUtil.getRootDir().getAbsolutePath();
        for (AiyaEffect effect : list) {
            if (effect.getIcon().equals("ic_clear")) {
                effect.setState(1);
                continue;
            }
            effect.setState(-1);
            effect.setSelected(false);
            if (!isInsideDir(new File(path + "/mask"), new File(path + "/mask/" + effect.getName()))) {
                continue;
            }
            String output = path + "/mask/" + effect.getName() + "/meta.json";
            File file = new File(output);
            if (file.exists()) {
                effect.setState(1);
                effect.setLocalPath(output);
            }
        }

        return list;
    }

    /**
     * The zip is saved as a file named .zip inside the effect's own folder but extracted into mask
     * itself, so the later lookup relies on the archive producing <name>/meta.json.
     */
    private void downloadEffect(AiyaEffect effect) {

        logInfo("download " + effect.getName() + ".zip url(" + effect.getUrl() + ")");

        final String masks = StorageUtil.getRootDir().getAbsolutePath();
        // Rejects names like ../x, and an empty name, whose folder resolves to mask itself; the
        // state goes back from 0 to -1 and the whole list redraws.
        if (!isInsideDir(new File(masks + "/mask"), new File(masks + "/mask/" + effect.getName()))) {
            logInfo("download " + effect.getName() + ".zip failed -> invalid name");
            effect.setState(-1);
            adapter.notifyDataSetChanged();
            return;
        }
        final String out = masks + "/mask/" + effect.getName() + "/.zip";
        BaseDownloadTask task = FileDownloader.getImpl().create(effect.getUrl());
        task.setPath(out);
        // With forceReDownload off, FileDownloader may reuse an already completed file at this
        // path instead of fetching it again.
        task.setForceReDownload(false);
        task.setListener(new DownloadListener() {

            @Override
            protected void connected(@NonNull BaseDownloadTask task, @NonNull String url, boolean supportRanges, int soFarBytes, int totalBytes) {

                logInfo(effect.getName() + ".zip size(" + FileUtil.formatFileSize(totalBytes) + ")");
            }

            @Override
            protected void completed(@NonNull BaseDownloadTask task) {

                try {
                    logInfo("download " + effect.getName() + ".zip success");
                    // Every entry is checked before extraction, so one entry resolving outside
                    // mask aborts both the unzip and the state update.
                    checkZipEntries(new File(out), new File(masks + "/mask"));
                    FileUtil.unzipFile(new File(out), masks + "/mask");
                    logInfo("unzip " + effect.getName() + ".zip success");
                    int size = adapter.getItemCount();
                    // The item is looked up by id in the adapter's current list rather than
                    // through the captured object, because the effects observer may have replaced
                    // the list since the tap; the first non-empty matching id wins.
                    for (int i = 0;i < size;i ++) {
                        AiyaEffect t = adapter.getItem(i);
                        if (!TextUtils.isEmpty(t.getId()) && t.getId().equals(effect.getId())) {
                            t.setState(1);
                            t.setLocalPath(masks + "/mask/" + effect.getName() + "/meta.json");
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    logInfo("unzip " + effect.getName() + ".zip failed -> " + e.getMessage());
                }
            }
        });

        task.start();
    }

    /**
     * Compares canonical paths, so .. segments are resolved first, and requires the base plus a
     * separator as a prefix. With base /r/mask, /r/mask/a passes, while /r/mask2/a and /r/mask
     * itself fail. An IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {

        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static void checkZipEntries(File zip, File dest) throws IOException {

        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!isInsideDir(dest, new File(dest, entry.getName()))) {
                    throw new IOException("invalid zip entry " + entry.getName());
                }
            }
        }
    }

    private void observeViewModel() {

        viewModel = new ViewModelProvider(activity.get()).get(AiyaEffectViewModel.class);
        // Error state 1 shows the network error view; any other value shows the server error view,
        // each with the state's message.
        viewModel.getErrorState().observe(activity.get(), errorState -> {
            if (errorState.getState() == 1) {
                binding.pageStateView.showNetworkError(errorState.getMsg());
            } else {
                binding.pageStateView.showServerError(errorState.getMsg());
            }
        });

        viewModel.getEffects().observe(activity.get(), effectList -> {
            binding.pageStateView.hideLoading();
            adapter.updateList(markDownloadedEffects(effectList));
        });

        viewModel.loadEffects();
    }

    public interface MaskListener {

        void onClearSelected();
        void onEffectSelected(AiyaEffect effect);
    }
}
