/*
 * Builds the general settings screen with three rows: app language, clearing the chat list and
 * clearing the picture cache. On view creation the rows get their labels and click listeners, the
 * message view model is obtained, the language row is filled with the current language's local
 * name, and the cache size is computed as a background task whose formatted result is written into
 * the cache row. Each row's click opens a dialog. Confirming either switches the language and
 * relaunches the main screen, wipes chat users and unread counts and announces this over EventBus,
 * or empties the image caches and resets the size shown.
 */
package com.evtebex.main.ui.fragment.me.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.task.TaskExecutor;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.settings.Language;
import com.evtebex.main.backup.StorageUtil;
import com.evtebex.main.databinding.FragmentGeneralBinding;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.ChatUserEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.LocaleHelper;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.SlideBackFragment2;
import com.evtebex.main.viewmodel.MessageViewModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class GeneralFragment extends SlideBackFragment2 {
    /**
     * Taken from the base class's data binding in onViewCreated and null before that; every
     * handler and the cache task reach the rows through it.
     */
    private FragmentGeneralBinding binding;
    /**
     * Scoped to this fragment and used only by the clear-chat-list confirm action to mark every
     * message read.
     */
    private MessageViewModel messageViewModel;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_general;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setMainTitle(R.string.settings_general);
        binding = (FragmentGeneralBinding) getViewDataBinding();
        setupItemClicks();

        // Safe to run after setupItemClicks, because the listeners read messageViewModel only when
        // tapped, by which time it is assigned.
        initViewModel();

        //init default value
        DeviceUtil.loadLanguageList(data -> {
            // A null list leaves the language row without a value.
            if (data != null) {
                for (Language item : data) {
                    // The app's current language is compared by exact string equality against each
                    // entry's official name, and the row shows that entry's local name.
                    if (item.getOfficialName().equals(DeviceUtil.getAppLanguage())) {
                        binding.languageLayout.setValue(item.getLocalName());
                        // Stops at the first match; if no entry matches, the row value is left
                        // unset.
                        return;
                    }
                }
            }
        });

        // Runs on every view creation, so the size is recomputed each time the screen is rebuilt.
        calculateCacheSize();
    }

    private void calculateCacheSize() {
        TaskExecutor.getInstance().execute(new TaskExecutor.Task<String>() {
            @Override
            protected void onPostExecute(String result) {
                binding.clearPictureCacheLayout.setValue(result);
            }

            @Override
            protected String doInBackground() {
                // Both sizes start at zero, so a null directory or a thrown exception simply
                // contributes nothing to the total.
                long frescoCacheSize = 0L;
                long pictureCacheSize = 0L;
                // One try covers both directories, so an exception while sizing the image
                // directory skips the picture directory too and leaves its size at 0.
                try {
                    File frescoCacheDir = StorageUtil.getImageDir();
                    if (frescoCacheDir != null) {
                        frescoCacheSize = FileUtil.getFolderSize(frescoCacheDir);
                        GeneralFragment.this.logInfo("frescoCacheSize(" + frescoCacheSize + " byte)");
                    }
                    File pictureCacheFile = StorageUtil.getPictureDir();
                    if (pictureCacheFile != null) {
                        pictureCacheSize = FileUtil.getFolderSize(pictureCacheFile);
                        GeneralFragment.this.logInfo("pictureCacheSize(" + pictureCacheSize + " byte)");
                    }
                } catch (Exception e) {
                    GeneralFragment.this.logError("calculateCacheSize -> " + e.getMessage());
                }
                // The two byte counts are added before formatting, so the row shows one combined
                // figure, and "0" bytes is what gets formatted when both directories are missing.
                return FileUtil.formatFileSize(frescoCacheSize + pictureCacheSize);
            }
        });
    }

    @Override
    @NonNull
    public String tag() {
        return "GeneralFragment";
    }

    private void setupItemClicks() {
        binding.languageLayout.setKey(R.string.settings_language).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showLanguageDialog();
            }
        });
        binding.clearChatListLayout.setKey(R.string.settings_clear_chat_list).showArrow().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showClearChatListDialog();
            }
        });
        binding.clearPictureCacheLayout.setKey(R.string.settings_clear_picture_cache).showArrow()
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showClearPictureCacheDialog();
                    }
                });
    }

    private void showLanguageDialog() {
        DeviceUtil.loadLanguageList(data -> {
            if (data != null) {
                // Names are copied in list order, so the clicked index `which` maps straight back
                // to the same Language in data.
                String[] languages = new String[data.size()];
                for (int i = 0, size = data.size(); i < size; i++) {
                    languages[i] = data.get(i).getLocalName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.settings_language);
                builder.setItems(languages, (dialog, which) -> {
                    // The item is captured as final so the confirm handler of the nested dialog
                    // acts on the language picked here.
                    final Language item = data.get(which);
                    AlertDialog.Builder builder12 = new AlertDialog.Builder(getContext());
                    builder12.setTitle(R.string.common_tips);
                    builder12.setMessage(getString(R.string.settings_change_language_tip,
                            item.getLocalName()));
                    builder12.setNegativeButton(R.string.common_cancel, (dialog12, which1) -> dialog12.dismiss());
                    builder12.setPositiveButton(R.string.common_confirm, (dialog1, which12) -> {
                        dialog1.dismiss();
                        // Choosing the language already in use just closes the dialog and nothing
                        // else happens.
                        if (!item.getOfficialName().equals(DeviceUtil.getAppLanguage())) {
                            //change current language
                            MmkvDataPref.getInstance().put("app_language", item.getOfficialName());
                            MemoryDataCache.getInstance().put("app_language", item.getOfficialName());
                            // Without an attached activity the locale is not pushed to the
                            // Application, but the stores above are already updated.
                            if (getActivity() != null) {
                                LocaleHelper.setAppLanguage(getActivity().getApplication(),
                                        item.getOfficialName());
                            }
                            //clear all activities
                            ActivityStack.getInstance()
                                    .removeAllActivityExcept(getBaseActivity().getActRef());
                            //restart main
                            Navigator.openMainWithLoginDialog(getContext(), false);
                            //close current fragment
                            finish();
                        }
                    });
                    builder12.show();
                });
                builder.show();
            }
        });
    }

    private void initViewModel() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    }

    private void showClearChatListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.settings_clear_chat_list_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
            // Messages are marked read before the chat users are deleted, while those records
            // still exist.
            messageViewModel.setAllMessageRead(null, false);
            //delete data
            ChatUserRepository.getInstance().deleteAllChatUsers();
            //clear unread count
            ChatUserRepository.getInstance().clearUnreadCount();
            //update data
            EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
            //update unread msg
            EventBus.getDefault().post(new TotalUnreadNumberEvent(ChatUserRepository.getInstance().getTotalUnreadNumber()));
            //alert success
            toast(R.string.settings_successfully_cleared);
        });
        builder.show();
    }

    /**
     * Deletes depth first: children go before their parent, because a directory can only be
     * deleted once it is empty.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child's result is ignored; only the top-level delete decides the returned
                // value, so a failed child makes the parent delete fail too.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    private void showClearPictureCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.settings_clear_picture_cache_tip);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
            // Fresco drops its memory and disk caches before the picture directory, including the
            // directory itself, is deleted.
            Fresco.getImagePipeline().clearCaches();

            File file = StorageUtil.getPictureDir();
            if (file != null) {
                boolean result = deleteRecursively(file);
                logInfo("delete pictureCacheFile " + (result ? "success" : "failed"));
            }
            // The row is set to "0KB" directly instead of recomputing, whether or not the delete
            // succeeded.
            binding.clearPictureCacheLayout.setValue("0KB");
            //alert success
            toast(R.string.settings_successfully_cleared);
        });
        builder.show();
    }
}
