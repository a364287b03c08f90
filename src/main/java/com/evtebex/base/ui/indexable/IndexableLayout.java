/*
 * Builds a sectioned, letter-indexed RecyclerView over an IndexableAdapter. The adapter's items go
 * through RealAdapter.rebuild, which derives a sort key per entity, sorts the entities, inserts a
 * title row before each section, and records the section titles and the title positions. The
 * IndexBar shows those titles, and a touch on it goes through onIndexTouched to scrollToSection.
 * updateSticky runs on every scroll and is posted after each rebuild or jump; it reads the first
 * visible row's section and binds a separate title holder that floats over the list.
 */
package com.evtebex.base.ui.indexable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.indexable.database.DataObserver;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A–Z indexed list. The adapter's items are sorted by their index field into sections A to Z,
 * with everything that does not start with a Latin letter under "#" at the end; each section gets a
 * title row. A letter bar on the end side jumps to a section, optionally showing the letter in a
 * centre overlay, and the current section's title can stay pinned at the top (sticky, on by
 * default).
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Section for keys that are empty or whose first character is not A–Z after upper-casing;
     * ROW_ORDER always sorts it after the letter sections.
     */
    private static final String OTHER_SECTION = "#";

    /**
     * View types returned by RealAdapter.getItemViewType: a row with a null entity is a title, any
     * other row is content.
     */
    private static final int TYPE_TITLE = 1;

    private static final int TYPE_CONTENT = 2;

    private final RecyclerView mRecyclerView;

    private final IndexBar mIndexBar;

    /**
     * Created by setOverlayStyle_Center; while it is null, touching the index bar still scrolls
     * but shows no overlay.
     */
    private TextView mCenterOverlay;

    private boolean mStickyEnable = true;

    /**
     * Title holder created by the adapter and added as a child of this layout, not of the
     * RecyclerView; it is reused for every section and dropped when the adapter changes or sticky
     * is disabled.
     */
    private RecyclerView.ViewHolder mStickyHolder;

    /**
     * Section currently bound to mStickyHolder; setting it to null forces the next updateSticky to
     * rebind, even when the section name is unchanged.
     */
    private String mStickyTitle;

    private IndexableAdapter<?> mAdapter;

    /**
     * Wraps mAdapter and is null exactly when mAdapter is null; every method that reads rows
     * returns early on null.
     */
    private RealAdapter<?> mRealAdapter;

    /**
     * Registered with the current IndexableAdapter: setData rebuilds and scrolls back to the top,
     * while notifyDataSetChanged rebuilds and keeps the scroll position.
     */
    private final DataObserver mDataObserver = new DataObserver() {
        @Override
        public void onInit() {
            rebuild(true);
        }

        @Override
        public void onChanged() {
            rebuild(false);
        }
    };

    public IndexableLayout(@NonNull Context context) {
        this(context, null);
    }

    public IndexableLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        // Each scroll step recomputes which section is pinned and how far the next title pushes
        // it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateSticky();
            }
        });
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the RecyclerView, so it draws above the list and gets touches first within
        // its bounds; it stays hidden until setLetters receives at least one section.
        mIndexBar = new IndexBar(context);
        mIndexBar.setVisibility(GONE);
        addView(mIndexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        // Detaching from the old adapter first means its later setData or notify calls no longer
        // rebuild this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataObserver(mDataObserver);
        }
        // The sticky holder came from the old adapter, so it is removed rather than rebound.
        removeSticky();
        mAdapter = adapter;
        // A null adapter empties the list, and setLetters with an empty list sets the index bar to
        // GONE.
        if (adapter == null) {
            mRealAdapter = null;
            mRecyclerView.setAdapter(null);
            mIndexBar.setLetters(Collections.emptyList());
            return;
        }
        // Only a LinearLayoutManager gets the pinned title and the offset jumps, so one is
        // installed when the caller has set none.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RealAdapter<T> realAdapter = new RealAdapter<>(adapter);
        mRealAdapter = realAdapter;
        adapter.registerDataObserver(mDataObserver);
        mRecyclerView.setAdapter(realAdapter);
        // Building immediately means items already set before setAdapter appear without another
        // setData call.
        rebuild(true);
    }

    /**
     * Shows the touched letter of the index bar in a box in the middle of the list.
     */
    public void setOverlayStyle_Center() {
        // Repeated calls keep the first overlay.
        if (mCenterOverlay != null) {
            return;
        }
        TextView overlay = new TextView(getContext());
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(8));
        overlay.setBackground(background);
        overlay.setVisibility(GONE);
        int size = (int) dp(64);
        // Added after the list and the index bar, and the sticky holder always goes in at index 1,
        // so this box draws above all of them.
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
        mCenterOverlay = overlay;
    }

    /**
     * Whether the title of the section at the top stays pinned while scrolling.
     */
    public void setStickyEnable(boolean enable) {
        // Disabling removes the holder, so re-enabling later creates a fresh one from the adapter
        // on the next update.
        mStickyEnable = enable;
        if (enable) {
            updateSticky();
        } else {
            removeSticky();
        }
    }

    private void rebuild(boolean toTop) {
        if (mRealAdapter == null) {
            return;
        }
        mRealAdapter.rebuild();
        // The bar copies mSectionTitles, so a later rebuild that clears that list does not change
        // the bar until setLetters runs again.
        mIndexBar.setLetters(mRealAdapter.mSectionTitles);
        if (toTop) {
            mRecyclerView.scrollToPosition(0);
        }
        // The title is reset because the first row's section may now hold different data. The
        // update is posted so it runs after the RecyclerView has laid out the new rows, when
        // findFirstVisibleItemPosition reflects them.
        mStickyTitle = null;
        mRecyclerView.post(this::updateSticky);
    }

    private void scrollToSection(String section) {
        if (mRealAdapter == null) {
            return;
        }
        Integer position = mRealAdapter.mTitlePositions.get(section);
        // A section with no title row is not in the map, and the touch is then ignored.
        if (position == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // Offset 0 puts the title row at the very top; plain scrollToPosition may stop with the
        // row only just visible, at the bottom, when scrolling down.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        // Posted because the layout for the jump has not happened yet.
        mRecyclerView.post(this::updateSticky);
    }

    private void removeSticky() {
        if (mStickyHolder != null) {
            removeView(mStickyHolder.itemView);
            mStickyHolder = null;
        }
        mStickyTitle = null;
    }

    private void updateSticky() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // In these cases the holder is only hidden, not removed, so it can be shown again without
        // being recreated.
        if (!mStickyEnable || mRealAdapter == null || mRealAdapter.getItemCount() == 0
                || !(layoutManager instanceof LinearLayoutManager)) {
            if (mStickyHolder != null) {
                mStickyHolder.itemView.setVisibility(GONE);
            }
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION occurs before the first layout; the size check guards against a position
        // left over from before the rows shrank.
        if (first == RecyclerView.NO_POSITION || first >= mRealAdapter.getItemCount()) {
            return;
        }
        if (mStickyHolder == null) {
            // Created on first need here; setAdapter and setStickyEnable(false) drop the holder,
            // so a new one is made on the next update.
            mStickyHolder = mAdapter.onCreateTitleViewHolder(this);
            // above the list, below the index bar and the overlay
            addView(mStickyHolder.itemView, 1);
        }
        String section = mRealAdapter.mRows.get(first).section;
        // Binding only when the section changes avoids rebinding the holder on every scrolled
        // pixel.
        if (!section.equals(mStickyTitle)) {
            mStickyTitle = section;
            mAdapter.onBindTitleViewHolder(mStickyHolder, section);
        }
        View sticky = mStickyHolder.itemView;
        sticky.setVisibility(VISIBLE);
        // the next section's title pushes the pinned one up
        float translation = 0;
        // Example: with a sticky height of 40 px and the next title's top at 25 px, translation is
        // -15, so the pinned title moves up 15 px and meets the incoming title edge to edge. Once
        // that top reaches 40 px or more, translation stays 0.
        int next = first + 1;
        if (next < mRealAdapter.getItemCount() && mRealAdapter.mRows.get(next).entity == null) {
            View nextView = linearLayoutManager.findViewByPosition(next);
            // A null view means the next row is not laid out, so the pinned title is left
            // unshifted.
            if (nextView != null && nextView.getTop() < sticky.getHeight()) {
                translation = nextView.getTop() - sticky.getHeight();
            }
        }
        sticky.setTranslationY(translation);
    }

    /**
     * IndexBar calls this once per new letter under the finger, so a slide jumps once per letter
     * rather than once per move event.
     */
    private void onIndexTouched(String section) {
        scrollToSection(section);
        if (mCenterOverlay != null) {
            mCenterOverlay.setText(section);
            mCenterOverlay.setVisibility(VISIBLE);
        }
    }

    private void onIndexReleased() {
        if (mCenterOverlay != null) {
            mCenterOverlay.setVisibility(GONE);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Latin form of an index field: trimmed, accents removed.
     */
    static String sortKeyOf(String field) {
        if (field == null) {
            return "";
        }
        // NFD splits an accented letter into its base letter and combining marks, and \p{M} strips
        // the marks, so "Émile" becomes "Emile" and falls under E; a null field gives an empty
        // key, which lands in "#".
        return Normalizer.normalize(field.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }

    static String sectionOf(String sortKey) {
        if (sortKey.isEmpty()) {
            return OTHER_SECTION;
        }
        char c = Character.toUpperCase(sortKey.charAt(0));
        // Only the first character decides, with case folded, so "apple" and "Apple" both go to A,
        // while "3d" goes to "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER_SECTION;
    }

    /**
     * One row of the flat list. A title row uses its section as sortKey and -1 as
     * originalPosition, because no item stands behind it.
     */
    private static class Row<T> {
        final String section;
        final String sortKey;
        /**
         * null for a title row
         */
        final T entity;
        /**
         * Index into getItems() at the last rebuild; it is passed to the click listeners as
         * originalPosition.
         */
        final int originalPosition;

        Row(String section, String sortKey, T entity, int originalPosition) {
            this.section = section;
            this.sortKey = sortKey;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    /**
     * Orders by section first, with "#" last and letters alphabetical, then by sort key ignoring
     * case; for example, keys "beta", "Alpha" and "9lives" come out as Alpha, beta, 9lives.
     */
    private static final Comparator<Row<?>> ROW_ORDER = (a, b) -> {
        if (!a.section.equals(b.section)) {
            if (OTHER_SECTION.equals(a.section)) {
                return 1;
            }
            if (OTHER_SECTION.equals(b.section)) {
                return -1;
            }
            return a.section.compareTo(b.section);
        }
        return String.CASE_INSENSITIVE_ORDER.compare(a.sortKey, b.sortKey);
    };

    /**
     * The RecyclerView adapter: title and content rows built from the IndexableAdapter's items.
     */
    private static class RealAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final IndexableAdapter<T> mAdapter;

        /**
         * Flat list shown by the RecyclerView: each section's title row followed by that section's
         * content rows, one section after another.
         */
        final List<Row<T>> mRows = new ArrayList<>();

        /**
         * Section names in display order, handed to the index bar.
         */
        final List<String> mSectionTitles = new ArrayList<>();

        /**
         * Maps each section to the position of its title row in mRows; it serves index jumps and
         * detects the first row of each section while building.
         */
        final Map<String, Integer> mTitlePositions = new HashMap<>();

        RealAdapter(IndexableAdapter<T> adapter) {
            mAdapter = adapter;
        }

        /**
         * Rebuilds all three structures from scratch and reports a full data change, so no
         * item-level animations run.
         */
        void rebuild() {
            mRows.clear();
            mSectionTitles.clear();
            mTitlePositions.clear();
            List<T> items = mAdapter.getItems();
            if (items != null) {
                List<Row<T>> contents = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    T entity = items.get(i);
                    // Null items are skipped but still use up an index, so originalPosition keeps
                    // matching getItems().
                    if (entity == null) {
                        continue;
                    }
                    String sortKey = sortKeyOf(entity.getFieldIndexBy());
                    // The derived key is written back into every entity on each rebuild.
                    entity.setFieldPinyinIndexBy(sortKey);
                    contents.add(new Row<>(sectionOf(sortKey), sortKey, entity, i));
                }
                // stable: equal keys keep the caller's order
                Collections.sort(contents, ROW_ORDER);
                // Sorting by section first keeps each section's rows contiguous, so one title goes
                // in the first time a section appears. For example, sorted sections A, A, C give
                // the rows title A, A1, A2, title C, C1, with A recorded at 0 and C at 3.
                for (Row<T> row : contents) {
                    if (!mTitlePositions.containsKey(row.section)) {
                        mTitlePositions.put(row.section, mRows.size());
                        mSectionTitles.add(row.section);
                        mRows.add(new Row<>(row.section, row.section, null, -1));
                    }
                    mRows.add(row);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            // Listeners are read at click time, so setting them after the holders exist still
            // takes effect.
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener<T> listener = mAdapter.getOnItemContentClickListener();
                // The position is read when the click happens because holders are recycled across
                // rows; rowAt returns null for NO_POSITION or a stale index, and the click is then
                // dropped.
                Row<T> row = rowAt(holder.getBindingAdapterPosition());
                if (listener != null && row != null) {
                    listener.onItemClick(v, row.originalPosition, holder.getBindingAdapterPosition(), row.entity);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                IndexableAdapter.OnItemContentLongClickListener<T> listener = mAdapter.getOnItemContentLongClickListener();
                Row<T> row = rowAt(holder.getBindingAdapterPosition());
                // Returns false when no listener handled the long press, so it is not consumed.
                return listener != null && row != null
                        && listener.onItemLongClick(v, row.originalPosition, holder.getBindingAdapterPosition(), row.entity);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row<T> row = mRows.get(position);
            if (row.entity == null) {
                mAdapter.onBindTitleViewHolder(holder, row.section);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.entity);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        /**
         * @return the content row at position, null for a title or a stale position
         */
        private Row<T> rowAt(int position) {
            if (position < 0 || position >= mRows.size()) {
                return null;
            }
            Row<T> row = mRows.get(position);
            return row.entity == null ? null : row;
        }
    }

    /**
     * Vertical strip of section letters; touching or sliding over it jumps to the section.
     */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private final List<String> mLetters = new ArrayList<>();

        /**
         * Preferred height per letter, used only for measuring; drawing and hit testing divide the
         * actual height by the letter count instead.
         */
        private final float mItemHeight;

        private final int mBarWidth;

        /**
         * Index of the letter under the finger, drawn darker; -1 means no letter is touched.
         */
        private int mSelected = -1;

        IndexBar(Context context) {
            super(context);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
            mItemHeight = dp(16);
            mBarWidth = (int) dp(20);
            int vertical = (int) dp(4);
            setPadding(0, vertical, 0, vertical);
        }

        /**
         * Copies the letters and clears the selection, and hides the bar when there are no
         * sections; it requests layout because the bar's height depends on the letter count.
         */
        void setLetters(List<String> letters) {
            mLetters.clear();
            mLetters.addAll(letters);
            mSelected = -1;
            setVisibility(mLetters.isEmpty() ? GONE : VISIBLE);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Example: 26 letters at 16 dp each plus 4 dp of padding above and below asks for 424
            // dp, which resolveSize trims when the parent offers less.
            int height = (int) (mItemHeight * mLetters.size()) + getPaddingTop() + getPaddingBottom();
            int width = mBarWidth + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        private float itemHeight() {
            // onDraw and onTouchEvent both return early on an empty list, so the letter count is
            // never zero here.
            return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.size();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mLetters.isEmpty()) {
                return;
            }
            float itemHeight = itemHeight();
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float x = getWidth() / 2f;
            for (int i = 0; i < mLetters.size(); i++) {
                mPaint.setColor(i == mSelected ? 0xFF333333 : 0xFF999999);
                // Centres each letter in its slot: ascent is negative, so subtracting half of
                // ascent plus descent moves the baseline below the slot centre.
                float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
                canvas.drawText(mLetters.get(i), x, y, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the ancestor views from taking over the gesture as a scroll while the
                    // finger slides along the bar.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mSelected = -1;
                    // fall through
                case MotionEvent.ACTION_MOVE: {
                    // Example: with 20 px slots and 4 px of top padding, y = 50 gives index 2;
                    // touches above or below the letters clamp to the first or last letter.
                    int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                    index = Math.max(0, Math.min(index, mLetters.size() - 1));
                    // Only a change of letter scrolls the list; moves within one slot do nothing.
                    if (index != mSelected) {
                        mSelected = index;
                        invalidate();
                        onIndexTouched(mLetters.get(index));
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing clears the highlight and hides the overlay; the list stays at the
                    // last section jumped to.
                    mSelected = -1;
                    invalidate();
                    onIndexReleased();
                    return true;
                default:
                    return true;
            }
        }
    }
}
