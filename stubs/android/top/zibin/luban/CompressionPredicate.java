// Stand-in for Luban (top.zibin.luban): decides whether a picture is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {

    /**
     * false: the original file is handed back unchanged.
     */
    boolean apply(String path);
}
