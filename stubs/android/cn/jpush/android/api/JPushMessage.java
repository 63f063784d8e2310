// Stand-in for JPush (cn.jpush.android.api.JPushMessage): the answer to a tag or alias request.
package cn.jpush.android.api;

import java.util.HashSet;
import java.util.Set;

public class JPushMessage {
    private final int sequence;
    private final Set<String> tags;
    private final String alias;

    public JPushMessage(int sequence, Set<String> tags, String alias) {
        this.sequence = sequence;
        this.tags = tags == null ? new HashSet<String>() : tags;
        this.alias = alias;
    }

    /** The sequence number the request was made with. */
    public int getSequence() {
        return sequence;
    }

    /** The device's tags after the request; never null. */
    public Set<String> getTags() {
        return tags;
    }

    public String getAlias() {
        return alias;
    }

    /** 0 is success; the stand-in's requests never fail. */
    public int getErrorCode() {
        return 0;
    }
}
