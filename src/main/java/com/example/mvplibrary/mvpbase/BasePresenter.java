package com.example.mvplibrary.mvpbase;

/**
 * Base of every contract's presenter. detach() drops the view when its screen goes away.
 */
public interface BasePresenter {

    void detach();
}
