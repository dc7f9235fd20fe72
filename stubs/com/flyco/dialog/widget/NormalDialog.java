/*
 * Any button click closes the AlertDialog, while the library's dialog closes by itself only when
 * the clicked button has no listener.
 */
package com.flyco.dialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

// Stand-in for FlycoDialog's NormalDialog: a two-button AlertDialog; the animations are not run.
public class NormalDialog {
    private final Context context;
    private String title, content, leftText, rightText;
    private float titleTextSize;
    private int titleTextColor, contentTextColor;
    private OnBtnClickL left, right;
    private AlertDialog dialog;

    public NormalDialog(Context context) {
        this.context = context;
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog btnText(String... texts) {
        leftText = texts[0];
        rightText = texts[1];
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        titleTextSize = sp;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        contentTextColor = color;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet anim) {
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet anim) {
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        left = listeners[0];
        right = listeners[1];
    }

    public void show() {
        SpannableString t = new SpannableString(title);
        if (titleTextColor != 0) t.setSpan(new ForegroundColorSpan(titleTextColor), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span's size is in dp, so unlike the library's sp title size it does not follow the
        // font scale.
        if (titleTextSize > 0) t.setSpan(new AbsoluteSizeSpan((int) titleTextSize, true), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString c = new SpannableString(content);
        if (contentTextColor != 0) c.setSpan(new ForegroundColorSpan(contentTextColor), 0, c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog = new AlertDialog.Builder(context).setTitle(t).setMessage(c)
                .setNegativeButton(leftText, (d, w) -> { if (left != null) left.onBtnClick(); })
                .setPositiveButton(rightText, (d, w) -> { if (right != null) right.onBtnClick(); })
                .show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
