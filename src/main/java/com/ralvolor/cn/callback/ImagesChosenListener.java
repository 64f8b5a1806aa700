/*
 * Callback that delivers chosen photo strings, an integer type, and the fragment involved.
 */
package com.ralvolor.cn.callback;

import android.support.annotation.NonNull;

import com.ralvolor.cn.base.ui.BaseFragment;

import java.util.ArrayList;

public interface ImagesChosenListener {
    void onImagesChosen(@NonNull ArrayList<String> photos, int type, BaseFragment fragment);
}
