// Stand-in for OkGo (com.lzy.okgo): cache modes. Only NO_CACHE is used; no cache is kept.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
