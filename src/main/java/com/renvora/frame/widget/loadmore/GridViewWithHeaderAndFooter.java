/*
 * Wraps the caller's adapter in an inner adapter that lays out headers, items and footers as grid
 * cells. Each header or footer fills the first cell of its own row inside a holder measured to the
 * grid's width, and the other cells in that row get invisible fillers. The header and footer lists
 * belong to the grid, and the wrapper reads them on every call. Because of this, any change to
 * those lists, any change in the inner adapter relayed by the wrapper's observer, and any new
 * column count triggers notifyDataSetChanged.
 */
package com.renvora.frame.widget.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView whose header and footer views each take a whole row above and below the items.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    /**
     * Null until an adapter is set; headers or footers added before that are picked up later,
     * because the wrapper reads the lists directly.
     */
    private HeaderFooterAdapter wrapper;
    /**
     * Starts at 0, so the first measure that reports a different count refreshes the wrapper.
     */
    private int lastColumns;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        changed();
    }

    public void addFooterView(View view) {
        footers.add(view);
        changed();
    }

    /**
     * Notifies even when the view was not in the list.
     */
    public void removeFooterView(View view) {
        footers.remove(view);
        changed();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old wrapper stops observing its adapter, so later changes there no longer refresh
        // this grid.
        if (wrapper != null) {
            wrapper.release();
        }
        // A null adapter clears the grid instead of wrapping null.
        wrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Header rows and item padding are counted in cells of the column count, which can change
        // on measure, so a new count rebuilds the rows.
        if (getNumColumns() != lastColumns) {
            lastColumns = getNumColumns();
            changed();
        }
    }

    private void changed() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /**
     * Never less than 1, so the cell arithmetic below never divides by zero when getNumColumns
     * reports zero or a negative value.
     */
    private int columns() {
        return Math.max(1, getNumColumns());
    }

    /** Holds a header or footer and measures it to the grid's full width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            // The grid measures each child at its column width; measuring to the grid's width
            // minus its padding lets a header or footer span the whole row.
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Headers first, one row each, then the items padded to a whole row, then the footers. */
    private class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final DataSetObserver observer;

        HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // The observer relays the inner adapter's changes to the grid; release unregisters it
            // when the wrapper is replaced.
            adapter.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int itemCells() {
            int count = adapter.getCount();
            // Items are rounded up to whole rows only when there are footers, so the footers start
            // at the first cell of a row: 7 items in 3 columns take 9 cells.
            return footers.isEmpty() ? count : (count + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            // Each header and footer adds a full row of cells: 1 header, 1 footer, 3 columns and 7
            // items give 3 + 3 + 9 = 15.
            return (headers.size() + footers.size()) * columns() + itemCells();
        }

        /** The adapter position, or -1 for a header, footer or filler cell. */
        private int itemPosition(int position) {
            // Item cells begin after the header rows: with 1 header and 3 columns, position 3 is
            // item 0; cells past the adapter's count are filler or footer cells.
            int item = position - headers.size() * columns();
            return item >= 0 && item < adapter.getCount() ? item : -1;
        }

        @Override
        public Object getItem(int position) {
            int item = itemPosition(position);
            return item < 0 ? null : adapter.getItem(item);
        }

        @Override
        public long getItemId(int position) {
            int item = itemPosition(position);
            return item < 0 ? -1 : adapter.getItemId(item);
        }

        @Override
        public boolean isEnabled(int position) {
            int item = itemPosition(position);
            // Header, footer and filler cells cannot be clicked.
            return item >= 0 && adapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = itemPosition(position);
            // Fixed cells use IGNORE_ITEM_VIEW_TYPE, so the grid does not recycle them into item
            // rows.
            return item < 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(item);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = itemPosition(position);
            if (item >= 0) {
                return adapter.getView(item, convertView, parent);
            }
            int headerCells = headers.size() * columns();
            int footerStart = headerCells + itemCells();
            View fixed = null;
            // Only the first cell of a header or footer row gets the view: with 3 columns,
            // positions 0 and 3 are headers 0 and 1, and with footerStart 12, position 15 is
            // footer 1.
            if (position < headerCells && position % columns() == 0) {
                fixed = headers.get(position / columns());
            } else if (position >= footerStart && (position - footerStart) % columns() == 0) {
                fixed = footers.get((position - footerStart) / columns());
            }
            if (fixed == null) {
                // Every other fixed cell is a new invisible view, which keeps the row's cell count
                // without drawing anything.
                View filler = new View(parent.getContext());
                filler.setVisibility(INVISIBLE);
                return filler;
            }
            // A view can have only one parent, so the header or footer is detached from the holder
            // it last sat in before a new holder wraps it.
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            FullWidthLayout holder = new FullWidthLayout(parent.getContext());
            holder.addView(fixed);
            return holder;
        }
    }
}
