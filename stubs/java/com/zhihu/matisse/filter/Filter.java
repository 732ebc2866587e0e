// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
package com.zhihu.matisse.filter;

/**
 * A rule a picked file must pass to be returned by Matisse.obtainPathResult.
 */
public abstract class Filter {

    public static final int K = 1024;

    public abstract boolean accept(String path);
}
