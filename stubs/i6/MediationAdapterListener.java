package i6;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK's internal mediation adapter listener (AIDL).
 */
public interface MediationAdapterListener {
    void onAdFailedToLoadWithError(i5.AdErrorParcel error) throws RemoteException;

    void onAdFailedToLoadWithMessage(String message, int code) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;
}
