package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

// Stand-in for RichText's RichTextConfig: holds the HTML until it is put into a TextView.
public class RichTextConfig {
    public static class RichTextConfigBuild {
        private final String html;

        RichTextConfigBuild(String html) {
            this.html = html;
        }

        public void into(TextView textView) {
            textView.setText(Html.fromHtml(html == null ? "" : html));
        }
    }
}
