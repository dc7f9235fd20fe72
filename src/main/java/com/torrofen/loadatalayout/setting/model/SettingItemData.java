/*
 * Holds the values a row view reads when bound. Colours and sizes use 0 to mean "not set", so
 * BasicItemView keeps the layout's own values for them. Empty strings and null drawables make it
 * hide that part or use a default.
 */
package com.torrofen.loadatalayout.setting.model;

import android.graphics.drawable.Drawable;

public class SettingItemData {

    private String title;
    private String subtitle;
    /**
     * value and iconPadding are set by SettingItemFactory only for detail rows given a non-null
     * value.
     */
    private String value;

    /**
     * These have getters only, so they stay null. Rows then use the default arrow and background
     * and hide the icon.
     */
    private Drawable arrowDrawable, iconDrawable, backgroundDrawable;
    private int titleColor;
    private int subtitleColor;
    /**
     * Whole numbers that BasicItemView applies as sp; values of 0 or less are skipped.
     */
    private int titleSize;
    private int subtitleSize;
    private boolean arrowHidden;

    /**
     * This class has no setter for it, so it stays false.
     */
    private boolean isEditable;
    private int iconPadding;

    public boolean isArrowHidden() {
        return arrowHidden;
    }

    public void setArrowHidden(boolean arrowHidden) {
        this.arrowHidden = arrowHidden;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getSubtitleSize() {
        return subtitleSize;
    }

    public void setSubtitleSize(int subtitleSize) {
        this.subtitleSize = subtitleSize;
    }

    public Drawable getArrowDrawable() {
        return arrowDrawable;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
    }
}
