/*
 * Stand-in for the sectioned-list library's section parameters (the library is served by no
 * registry): the layouts a section inflates for its header and its items. Members carry the names
 * the app's sections call: a() starts a builder, n() sets the header layout, o() the item layout,
 * m() builds.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    /** 0 when the section has no header. */
    final int headerResourceId;
    final int itemResourceId;

    private SectionParameters(Builder builder) {
        headerResourceId = builder.headerResourceId;
        itemResourceId = builder.itemResourceId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private int headerResourceId;
        private int itemResourceId;

        public Builder n(int headerLayout) {
            headerResourceId = headerLayout;
            return this;
        }

        public Builder o(int itemLayout) {
            itemResourceId = itemLayout;
            return this;
        }

        public SectionParameters m() {
            return new SectionParameters(this);
        }
    }
}
