/*
 * Flattens sections into one RecyclerView position list, with each shown section being a header
 * followed by its items. getItemCount rebuilds a map from header positions to section indexes. The
 * header test, getSectionInfo, view types, binding and the span lookup all read that map, so they
 * depend on getItemCount having run for the current data. Subclasses supply the counts and the
 * binding, and headers fill the whole row in both grid and staggered layouts.
 */
package com.torlarex.apptools.adapter;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.List;

public abstract class GridSectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    // Maps adapter positions of section headers to their section index
    private final ArrayMap<Integer, Integer> sectionIndexes = new ArrayMap<>();
    private GridLayoutManager gridLayoutManager;
    /**
     * Read only by getItemCount; while false, a section with no items gets neither a header nor
     * any positions.
     */
    private boolean showEmptySections;


    public final boolean isSectionHeader(int position) {
        return sectionIndexes.get(position) != null;
    }

    public final void setGridLayoutManager(GridLayoutManager lm) {
        gridLayoutManager = lm;
        if (lm == null) {
            return;
        }
        // Headers take every column; items take whatever getItemSpanSize returns, which is one
        // column by default.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isSectionHeader(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                int[] info = getSectionInfo(position);
                // Subtracting the section index plus one removes the headers up to this one, which
                // gives the index among all items when no section is hidden. With sections of 3
                // and 2 items, position 6 gives 6 - 2 = 4.
                int positionInSection = position - (info[0] + 1);
                return getItemSpanSize(gridLayoutManager.getSpanCount(), info[0], info[1], positionInSection);
            }
        });
    }

    // Returns the section index and the offset from that section's header
    private int[] getSectionInfo(int position) {
        synchronized (sectionIndexes) {
            Integer sectionIndex = -1;
            // ArrayMap keeps its keys sorted by hash, and an Integer hashes to its value, so
            // header positions arrive in ascending order and the loop stops on the last header
            // before position.
            for (Integer index : sectionIndexes.keySet()) {
                if (position > index) {
                    sectionIndex = index;
                } else {
                    break;
                }
            }
            // With headers at 0 and 4, position 6 gives section 1 and offset 1.
            return new int[]{sectionIndexes.get(sectionIndex), position - sectionIndex - 1};
        }
    }

    @Override
    public final int getItemCount() {
        sectionIndexes.clear();
        int counter = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int numberOfItemsInSection = getItemCountForSection(section);
            if (showEmptySections || numberOfItemsInSection > 0) {
                // Each header takes the next free position and its items follow, so sections of 3
                // and 2 items put headers at 0 and 4 for a total of 7.
                sectionIndexes.put(counter, section);
                counter += numberOfItemsInSection + 1;
            }
        }
        return counter;
    }

    @Deprecated
    @Override
    public final int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            return getHeaderViewType(sectionIndexes.get(position));
        }
        int[] info = getSectionInfo(position);
        int positionInSection = position - (info[0] + 1);
        return getSectionItemViewType(info[0], info[1], positionInSection);
    }

    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
        // Grid params are swapped for new full-width staggered params so that setFullSpan can be
        // called; staggered params are edited in place.
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }
        if (isSectionHeader(position)) {
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
            onBindHeaderViewHolder(holder, sectionIndexes.get(position));
        } else {
            // Reset because holders are recycled, and a holder that last showed a header would
            // otherwise keep the full row.
            if (layoutParams != null) {
                layoutParams.setFullSpan(false);
            }
            int[] info = getSectionInfo(position);
            int positionInSection = position - (info[0] + 1);
            onBindItemViewHolder(holder, info[0], info[1], positionInSection);
        }
        if (layoutParams != null) {
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Deprecated
    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // The library default calls the two-argument overload above, so payloads are ignored.
        super.onBindViewHolder(holder, position, payloads);
    }

    public abstract int getSectionCount();

    public abstract int getItemCountForSection(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindItemViewHolder(VH holder, int section, int position, int positionInSection);

    public int getSectionItemViewType(int section, int position, int positionInSection) {
        return -1;
    }

    public int getHeaderViewType(int section) {
        return -2;
    }

    protected int getItemSpanSize(int totalSpanSize, int section, int relativePosition, int positionInSection) {
        return 1;
    }
}
