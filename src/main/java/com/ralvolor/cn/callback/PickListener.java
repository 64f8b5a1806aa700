/*
 * Callback for picker selections: two indices, or three indices plus a time string.
 */
package com.ralvolor.cn.callback;

public interface PickListener {
    void onPicked(int firstIndex, int secondIndex);

    void onPickedLabel(int firstIndex, int secondIndex, int thirdIndex, String time);

}
