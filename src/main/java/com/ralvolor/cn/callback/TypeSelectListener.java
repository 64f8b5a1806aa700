/*
 * Callback that reports a selected type, with constants TYPE_ONE (1) and TYPE_TWO (2).
 */
package com.ralvolor.cn.callback;

public interface TypeSelectListener {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    void selectType(int type);
}
