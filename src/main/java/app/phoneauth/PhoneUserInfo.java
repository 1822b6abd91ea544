/*
 * Abstract, parcelable user record that is Identifiable. It exposes profile, provider and token
 * data through abstract accessors, and implementations supply the storage and parcel format.
 */
package app.phoneauth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.qh0;

import java.util.List;

public abstract class PhoneUserInfo extends AbstractSafeParcelable implements Identifiable  {

    /**
     * setAnonymous and withProviderData return a PhoneUserInfo, so calls can be chained.
     */
    public abstract PhoneUserInfo setAnonymous(boolean anonymous);

    public abstract PhoneUserInfo withProviderData(List<? extends Identifiable> providerData);

    public abstract void setMetadata(qh0 metadata);

    public abstract UserInfoType getUserInfoType();

    public abstract i3.b_2 getMetadata();
    public abstract List<String> getProviderIds();
    public abstract boolean isAnonymous();
    public abstract String getDisplayName();
    public abstract List<? extends Identifiable> getProviderData();
    public abstract String getEmail();
    public abstract qh0 getTokenInfo();
    public abstract String getUid2();
}
