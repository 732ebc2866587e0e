// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
package com.zhihu.matisse.engine;

/**
 * Loads the pictures of the picking grid; the system picker draws its own, so nothing is asked of it.
 */
public interface ImageEngine {
}
