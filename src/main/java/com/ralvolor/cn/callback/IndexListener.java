/*
 * Callback for a changed position, with constants MODE_SINGLE (1) and MODE_MULTI (2).
 */
package com.ralvolor.cn.callback;

public interface IndexListener {
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;

    void onIndexChanged(int position);
}
