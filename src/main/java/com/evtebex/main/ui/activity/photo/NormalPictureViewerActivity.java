/*
 * Shows a list of image URLs in a full-screen swipeable pager with a page counter, optionally tied
 * to a chat message. The static start methods wrap the URLs and a start position in an ImageList,
 * then launch the activity with it and a server message id. onCreate reads these back, falling
 * back to saved state for the list, and setupViewPager feeds the URLs to NormalPhotoViewerAdapter.
 * While the screen is open, it listens for RecallMessageEvent and closes when the recalled message
 * id matches its own.
 */
package com.evtebex.main.ui.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.main.bean.image.ImageList;
import com.evtebex.main.databinding.ActivityNormalPictureViewerBinding;
import com.evtebex.main.event.RecallMessageEvent;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.adapter.NormalPhotoViewerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

public class NormalPictureViewerActivity extends PermissionActivity {
    private ActivityNormalPictureViewerBinding binding;
    private ImageList imageList;
    private String serverMessageId;

    /**
     * Needs binding and imageList set before it runs. The counter text, the adapter contents and
     * the start page all come from imageList.
     */
    private void setupViewPager() {
        BaseAdapter<String> adapter = new NormalPhotoViewerAdapter();
        adapter.setActivityRef(this);
        binding.indicatorTv.setVisibility(View.VISIBLE);
        binding.imageViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Zero-based position plus one, e.g. index 0 of 4 images shows 1/4.
                binding.indicatorTv.setText(position + 1 + "/" + imageList.getImages().size());
            }
        });
        // Staying on page 0 triggers no page change, so the first label is written directly. Other
        // start positions get their label from the callback when setCurrentItem moves the pager.
        if (imageList.getStartPos() == 0) {
            binding.indicatorTv.setText("1/" + imageList.getImages().size());
        }
        binding.imageViewpager.setAdapter(adapter);
        adapter.updateList(imageList.getImages());
        // Passing false jumps to the start page without animating through the earlier pages.
        binding.imageViewpager.setCurrentItem(imageList.getStartPos(), false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and fullscreen flags have to be set before super.onCreate adds any
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        disableScreenRecord();
        StatusBarCompat.translucentStatusBar(this);
        // Swipe-to-close is attached only when the slide_back preference is on (true if it was
        // never set) and the layout is left-to-right.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        imageList = (ImageList) getIntent().getSerializableExtra("image_list");
        serverMessageId = getIntent().getStringExtra("server_message_id");
        // Saved state is consulted only when the intent carried no image_list.
        if (imageList == null && savedInstanceState != null) {
            imageList = (ImageList) savedInstanceState.getSerializable("image_list");
            serverMessageId = getIntent().getStringExtra("server_message_id");
        }
        binding = (ActivityNormalPictureViewerBinding) getViewDataBinding();
        setupViewPager();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageList != null) {
            outState.putSerializable("image_list", imageList);
            outState.putString("server_message_id", serverMessageId);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_normal_picture_viewer;
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRecallMessageEvent(RecallMessageEvent event) {
        logInfo("receiveRecallMessageEvent -> " + event.toString());
        // When the viewer was opened through start or startAtPosition, the id is the empty string.
        // In that case only an event carrying an empty id would close the screen.
        if (event.getServerMessageId().equals(serverMessageId)) {
            finish();
        }
    }

    /**
     * Opens at the first image with an empty message id, by delegating to
     * startAtPositionWithMessage.
     */
    public static void start(Context context, List<String> images) {
        new ImageList().setImages(images);
        startAtPositionWithMessage(context, images, 0, "");
    }

    /**
     * Same as start but with a message id, so recalling that message closes the viewer.
     */
    public static void startWithMessage(Context context, List<String> images, String message) {
        new ImageList().setImages(images);
        startAtPositionWithMessage(context, images, 0, message);
    }

    /**
     * Opens at the zero-based startPos with no message id.
     */
    public static void startAtPosition(Context context, List<String> images, int startPos) {
        ImageList imageList = new ImageList();
        imageList.setImages(images);
        imageList.setStartPos(startPos);
        launch(context, imageList, "");
    }

    public static void startAtPositionWithMessage(Context context,
                                                  List<String> images,
                                                  int startPos,
                                                  String message) {
        ImageList imageList = new ImageList();
        imageList.setImages(images);
        imageList.setStartPos(startPos);
        launch(context, imageList, message);
    }

    /**
     * The message argument is stored under server_message_id, the key that onCreate and the recall
     * handler read. ImageList travels as a Serializable extra and is cast back on arrival.
     */
    public static void launch(Context context, ImageList imageList, String message) {
        Intent intent = new Intent(context, NormalPictureViewerActivity.class);
        intent.putExtra("image_list", imageList);
        intent.putExtra("server_message_id", message);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public String tag() {
        return "NormalPictureViewerActivity";
    }
}
