package com.example.mvplibrary.mvpbase;

/**
 * Base of every contract's view.
 */
public interface BaseView {

    void dismissLoadingDialog();

    /**
     * The server answered that the user is not logged in.
     */
    void unLogin();
}
