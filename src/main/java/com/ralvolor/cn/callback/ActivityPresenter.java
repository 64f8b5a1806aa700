package com.ralvolor.cn.callback;

import android.os.Bundle;

/**
 * Lifecycle calls that a BaseActivity passes on to its registered presenter.
 */
public interface ActivityPresenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();
}
