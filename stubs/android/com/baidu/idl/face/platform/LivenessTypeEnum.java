// Stand-in for Baidu face liveness (com.baidu.idl.face.platform.LivenessTypeEnum): the liveness
// actions that can be asked for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth
}
