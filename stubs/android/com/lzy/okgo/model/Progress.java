// Stand-in for OkGo (com.lzy.okgo): upload/download progress. Never reported by this stand-in.
package com.lzy.okgo.model;

public class Progress {
}
