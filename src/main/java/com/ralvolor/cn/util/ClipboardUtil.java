package com.ralvolor.cn.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the primary clip as plain text.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    private static ClipboardManager manager() {
        return (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The text of the first clip item, or null when the clipboard is empty.
     */
    public static CharSequence getText() {
        ClipboardManager cm = manager();
        if (cm == null || !cm.hasPrimaryClip()) return null;
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        return clip.getItemAt(0).coerceToText(AppContext.getContext());
    }

    public static void setText(CharSequence text) {
        ClipboardManager cm = manager();
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
