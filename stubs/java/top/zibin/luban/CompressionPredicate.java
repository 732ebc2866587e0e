// Stand-in for Luban (top.zibin.luban, not served here): only the members this app calls.
package top.zibin.luban;

/** Whether the file at path is to be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
