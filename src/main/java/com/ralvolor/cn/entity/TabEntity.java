/*
 * Immutable text tab. The nested Builder collects the title, and build copies it into a final
 * field, so changing the builder later leaves tabs already built unchanged.
 */
package com.ralvolor.cn.entity;

import com.ralvolor.widgetlibrary.tab.entity.TabEntity2;

/**
 * A text-only tab for CommonTabLayout. It has no icons: both icon ids are 0.
 */
public class TabEntity implements TabEntity2 {

    private final String title;

    private TabEntity(Builder builder) {
        this.title = builder.title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    public static class Builder {

        private String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a new tab. A builder whose title was never set gives a tab titled null.
         */
        public TabEntity build() {
            return new TabEntity(this);
        }
    }
}
