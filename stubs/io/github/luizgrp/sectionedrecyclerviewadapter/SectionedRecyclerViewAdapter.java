/*
 * Stand-in for the sectioned-list library's adapter (the library is served by no registry): a
 * RecyclerView adapter over an ordered map of tagged sections; each visible section shows its
 * header row (view type 0) and then its item rows (view type 1). Members carry the names the app
 * calls: h()/g() add a section (at the end / at an index), C() removes all, k() the tag map, s()/t()
 * a section by index / tag, u() the section count, v()/w()/r() the section, row type and item
 * index of a list position, getAdapterForSection() the notifications of one section.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** View types are per section: section order * 2 + row type, so each inflates its own layouts. */
    private final List<Section> typeOwners = new ArrayList<>();

    public void h(String tag, Section section) {
        sections.put(tag, section);
    }

    public void g(int index, String tag, Section section) {
        LinkedHashMap<String, Section> copy = new LinkedHashMap<>(sections);
        sections.clear();
        int i = 0;
        for (Map.Entry<String, Section> entry : copy.entrySet()) {
            if (i++ == index) {
                sections.put(tag, section);
            }
            sections.put(entry.getKey(), entry.getValue());
        }
        if (!sections.containsKey(tag)) {
            sections.put(tag, section);
        }
    }

    public void C() {
        sections.clear();
    }

    public LinkedHashMap<String, Section> k() {
        return new LinkedHashMap<>(sections);
    }

    public Section s(int index) {
        return new ArrayList<>(sections.values()).get(index);
    }

    public Section t(String tag) {
        return sections.get(tag);
    }

    public int u() {
        return sections.size();
    }

    /** Rows a section takes in the list: none while it is hidden. */
    private static int rowsOf(Section section) {
        return section.E() ? section.u() : 0;
    }

    /** The section shown at a list position. */
    public Section v(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int rows = rowsOf(section);
            if (position < start + rows) {
                return section;
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + " is past the list");
    }

    private int sectionStart(Section target) {
        int start = 0;
        for (Section section : sections.values()) {
            if (section == target) {
                return start;
            }
            start += rowsOf(section);
        }
        throw new IllegalArgumentException("section is not in this adapter");
    }

    /** 0 for a header row, 1 for an item row. */
    public int w(int position) {
        Section section = v(position);
        return section.x() && position == sectionStart(section) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /** Index among its section's items of the item row at a list position. */
    public int r(int position) {
        Section section = v(position);
        return position - sectionStart(section) - (section.x() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += rowsOf(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = v(position);
        int owner = typeOwners.indexOf(section);
        if (owner < 0) {
            typeOwners.add(section);
            owner = typeOwners.size() - 1;
        }
        return owner * 2 + w(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = typeOwners.get(viewType / 2);
        boolean header = viewType % 2 == VIEW_TYPE_HEADER;
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.n(view) : section.q(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Section section = v(position);
        if (w(position) == VIEW_TYPE_HEADER) {
            section.L(holder);
        } else {
            section.O(holder, r(position), payloads);
        }
    }

    public SectionAdapter getAdapterForSection(Section section) {
        if (!sections.containsValue(section)) {
            throw new IllegalArgumentException("section is not in this adapter");
        }
        return new SectionAdapter(section);
    }

    /** Change notifications of one section's rows. */
    public class SectionAdapter {
        private final Section section;

        SectionAdapter(Section section) {
            this.section = section;
        }

        private int firstItem() {
            return sectionStart(section) + (section.x() ? 1 : 0);
        }

        /** The header row changed. */
        public void g() {
            if (!section.x()) {
                throw new IllegalStateException("this section has no header");
            }
            notifyItemChanged(sectionStart(section));
        }

        /** All item rows changed, with a payload for a partial bind. */
        public void e(Object payload) {
            notifyItemRangeChanged(firstItem(), section.b(), payload);
        }

        /** All item rows changed. */
        public void d() {
            notifyItemRangeChanged(firstItem(), section.b());
        }

        /** Item rows from start on were removed (the section collapsed). */
        public void k(int start, int count) {
            notifyItemRangeRemoved(firstItem() + start, count);
        }

        /** All item rows were inserted (the section expanded). */
        public void f() {
            notifyItemRangeInserted(firstItem(), section.b());
        }
    }
}
