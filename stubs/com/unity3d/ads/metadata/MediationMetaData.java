// Stands in for Unity Ads' MediationMetaData (an SDK not served): the values that are set, kept in
// memory, and handed over on commit.
package com.unity3d.ads.metadata;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MediationMetaData {
    public final Context context;
    public final Map<String, Object> values = new HashMap<>();
    public final Map<String, Object> committed = new HashMap<>();

    public MediationMetaData(final Context context) {
        this.context = context;
    }

    public void setOrdinal(final int ordinal) {
        values.put("ordinal", ordinal);
    }

    public void setMissedImpressionOrdinal(final int ordinal) {
        values.put("missedImpressionOrdinal", ordinal);
    }

    public void commit() {
        committed.putAll(values);
    }
}
