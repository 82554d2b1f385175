// Stand-in for the Play services Tasks API's OnSuccessListener (not served).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
